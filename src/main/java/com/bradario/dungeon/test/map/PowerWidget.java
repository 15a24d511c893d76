/*
 * Shows a power value as an icon with a left-aligned label 5 units to its right. Its size is fixed
 * once in the constructor, and setPower only swaps the text.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class PowerWidget extends DarkGroup {
    public DarkImage powerIcon = new DarkImage("power");
    /**
     * The ten-digit placeholder sets the label width measured below, so the widget's size fits ten
     * digits.
     */
    public Label powerLabel = new Label("9999999999", LabelStyles.showcard_gothicoutline25);

    public PowerWidget() {
        setSize(powerIcon.getWidth() + powerLabel.getWidth(), powerIcon.getHeight());

        powerIcon.setPosition(0, getCenterY(), Align.left);
        powerLabel.setAlignment(Align.left);
        powerLabel.setPosition(powerIcon.getX(Align.right) + 5f, powerIcon.getY(Align.center), Align.left);

        addActor(powerIcon);
        addActor(powerLabel);
    }

    public void setPower(String p){
        powerLabel.setText(p);
    }
}
