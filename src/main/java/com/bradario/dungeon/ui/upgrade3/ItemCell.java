package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

/**
 * Square cell of cellSize with the icon centered and "+amount" in the bottom-right corner.
 */
public class ItemCell extends BaseGroup {
    static float cellSize = 60;
    UiImage background;
    UiImage icon;
    Label amountLabel;

    public ItemCell(String textureName, float amt) {
        background = new UiImage("cell_round");
        icon = new UiImage(textureName);
        // The int cast truncates, so 2.7 shows as "+2".
        amountLabel = new Label("+" + (int) amt, Fonts.defaultStyle);

        background.setSize(cellSize, cellSize);
        icon.fitSize(cellSize, cellSize);
        setSize(cellSize, cellSize);
        // The background sits at 0,0 with size cellSize, so its center is the cell's center.
        icon.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
        amountLabel.setAlignment(Align.bottomRight);
        amountLabel.setPosition(background.getX(Align.right) - 5, background.getY() + 5, Align.bottomRight);
        addActor(background);
        addActor(icon);
        addActor(amountLabel);
    }
}
