/*
 * Shows the menu avatar image with a name label over its lower-left corner. The group takes the
 * avatar's size, and setLabelText changes the name shown.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;

public class AvatarHeader extends BaseGroup {
    public UiImage avatar = new UiImage("menu_avatar");
    public InteractiveLabel nameLabel = UiFactory.createLabel("666");

    public AvatarHeader() {
        sizeToActor(avatar);

        addActor(avatar);
        nameLabel.setAlignment(Align.center);
        // The label's bottom-left corner goes 8 to the right of the avatar's left edge and 3 below
        // its bottom.
        nameLabel.setPosition(avatar.getX(Align.bottomLeft) + 8, avatar.getY(Align.bottom) - 3, Align.bottomLeft);
        addActor(nameLabel);
    }

    public void setLabelText(String name) {
        nameLabel.setText(name);
    }
}
