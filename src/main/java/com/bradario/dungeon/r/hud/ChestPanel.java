/*
 * Shows a chest button with a small badge on its top-right corner and a count label centered on
 * that badge. setCount shows or hides the badge and label together and sets the count text, and
 * setChestText swaps the button texture.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class ChestPanel extends BaseGroup {

    public UiImage chestButton = new UiImage("menu_chest_btn"), countIcon = UiFactory.createAlarmDot();
    public Label versionLabel = new Label("vers", Fonts.defaultStyle);

    public ChestPanel() {
        sizeToActor(chestButton);
        addActor(chestButton);

        addActor(countIcon);
        addActor(versionLabel);

        countIcon.setOrigin(Align.center);
        countIcon.setTouchable(Touchable.disabled);
        // Uses the panel size that sizeToActor took from the chest image, so the badge's top-right
        // corner sits on the panel's top-right corner.
        countIcon.setPosition(getWidth(), getHeight(), Align.topRight);

        versionLabel.setTouchable(Touchable.disabled);
        versionLabel.setAlignment(Align.center);
        // Centers the label on the badge, so this line must run after the badge has been placed.
        versionLabel.setPosition(countIcon.getX(Align.center), countIcon.getY(Align.center), Align.center);

        setCount(0);
    }

    public void setCount(int count) {
        // Any count of zero or below hides both badge and label, but the text is still written:
        // setCount(3) shows "3", and setCount(0) hides it while storing "0".
        boolean visibility = count > 0;
        countIcon.setVisible(visibility);
        versionLabel.setVisible(visibility);
        versionLabel.setText(count + "");
    }

    public void setChestText(String textName) {
        chestButton.setTextureName(textName);
    }
}
