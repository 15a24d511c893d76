/*
 * Button background with a LabelWithIcon price centered on it. The private constructor builds the
 * layout, and each public constructor then passes the coin flag or card name to the label.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class ButtonWithPrice extends DarkGroup {
    public DarkImage back = new DarkImage("upgrade_btn");
    public LabelWithIcon price = new LabelWithIcon(true);

    private ButtonWithPrice() {
        addActor(back);
        addActor(price);
        // Both children ignore touches, so input lands on the group itself.
        back.setTouchable(Touchable.disabled);
        price.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
        price.setTouchable(Touchable.disabled);
        // The group takes the background's size so its bounds match the visible button.
        setSize(back.getWidth(), back.getHeight());
    }

    public void setIcon(String icon) {
       price.set(icon);
    }

    public void setPriceText(String text) {
        price.setText(text);
    }


    public ButtonWithPrice(boolean isCoins) {
        this();
        price.set(isCoins);
    }

    public ButtonWithPrice(String card, boolean isCoins) {
        this();
        price.set(card,isCoins);
    }

}
