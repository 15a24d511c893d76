/*
 * Builds a menu button from either a static image or an animated skeleton, with a text label under
 * it. Both creation paths set image first and then call init, which sizes the group to the image
 * and adds the label.
 */
package com.bradario.dungeon.test.newmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class MenuButton extends DarkGroup {


    public Actor image;
    private DarkLabel label = UIBuilder.createLabelWhite25Outline("MENU");

    /**
     * Leaves image null, so init must not run until image is set, as skeleton() does.
     */
    public MenuButton() {
    }

    public MenuButton(String key, String name) {
        image = new DarkImage(key);
        init(name);
    }

    public static MenuButton skeleton(String skeletonName, String name) {
        MenuButton button = new MenuButton();
        SpineSkeletonActor spineSkeletonActor = SpineSkeletonActor.create(skeletonName);
        button.image = spineSkeletonActor;
        spineSkeletonActor.playAnimation("idle", true);
        button.init(name);
        return button;
    }

    public void init(String name) {
        // The group takes the image's size, so centring the label on getWidth()/2 centres it under
        // the image.
        setSize(image);
        addActor(image);

        label.setText(name);
        label.setTouchable(Touchable.enabled);
        label.setAlignment(Align.center);
        // The label's top edge sits at y = 10, so most of the label hangs below the group's bottom
        // edge.
        label.setPosition(getWidth() / 2, 10, Align.top);

        addActor(label);
    }

    public void setSkeletonFlipX(boolean newFlipX) {
        // Only buttons built through skeleton() hold a SpineSkeletonActor. On a DarkImage-based
        // button this cast throws ClassCastException.
        SpineSkeletonActor skeletonActor = (SpineSkeletonActor) image;
        skeletonActor.setFlipX(newFlipX);
    }

}
