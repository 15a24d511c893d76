/*
 * A 60-pixel round cell showing a skill icon with its amount as "+N" in the bottom-right corner.
 * The amount is cast to int, so 2.9 shows "+2" and -0.5 shows "+0".
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class ThingPassiveSkillCell extends DarkGroup {
    static float cellSize = 60;
    DarkImage background;
    DarkImage icon;
    Label amountLabel;

    public ThingPassiveSkillCell(String textureName, float amt) {
        background = new DarkImage("cell_round");
        icon = new DarkImage(textureName);
        amountLabel = new Label("+" + (int) amt, LabelStyles.showcard_gothicoutline25);

        background.setSize(cellSize, cellSize);
        icon.setSizeIn(cellSize, cellSize);
        setSize(cellSize, cellSize);
        // The background stays at 0,0, so its centre is 30,30 and the icon is centred in the cell.
        icon.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
        amountLabel.setAlignment(Align.bottomRight);
        // The label's bottom-right corner goes 5 pixels in from the right and bottom edges, at
        // 55,5.
        amountLabel.setPosition(background.getX(Align.right) - 5, background.getY() + 5, Align.bottomRight);
        addActor(background);
        addActor(icon);
        addActor(amountLabel);
    }
}
