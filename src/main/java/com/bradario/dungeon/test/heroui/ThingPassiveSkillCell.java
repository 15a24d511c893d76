package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

/**
 * Square cell of SIZE with the passive skill icon centred and "+value" in the bottom-right corner.
 */
public class ThingPassiveSkillCell extends DarkGroup {
    static float SIZE = 60;
    DarkImage back;
    DarkImage icon;
    Label valueLabel;

    public ThingPassiveSkillCell(String sprite, float value) {
        back = new DarkImage("cell_round");
        icon = new DarkImage(sprite);
        // The int cast truncates, so 2.7 shows as "+2".
        valueLabel = new Label("+" + (int) value, LabelStyles.showcard_gothicoutline25);

        back.setSize(SIZE, SIZE);
        icon.setSizeIn(SIZE, SIZE);
        setSize(SIZE, SIZE);
        // The back sits at 0,0 with size SIZE, so its center is the cell's center.
        icon.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
        valueLabel.setAlignment(Align.bottomRight);
        valueLabel.setPosition(back.getX(Align.right) - 5, back.getY() + 5, Align.bottomRight);
        addActor(back);
        addActor(icon);
        addActor(valueLabel);
    }
}
