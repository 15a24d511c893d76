/*
 * Draws an upgrade button with a currency label centered on it. Both children ignore touches, so a
 * touch inside the panel lands on the panel group itself. The public constructor runs the private
 * one and then sets the icon order.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

public class UpgradePanel extends BaseGroup {
    public UiImage upgradeButton = new UiImage("upgrade_btn");
    public CurrencyLabel currencyLabel = new CurrencyLabel(true);

    /**
     * Private so that callers must go through the constructor that sets the icon order.
     */
    private UpgradePanel(){
        addActor(upgradeButton);
        addActor(currencyLabel);
        upgradeButton.setTouchable(Touchable.disabled);
        currencyLabel.setPosition(upgradeButton.getX(Align.center), upgradeButton.getY(Align.center), Align.center);
        currencyLabel.setTouchable(Touchable.disabled);
        // The panel takes the button's size, which is the area that can be touched.
        setSize(upgradeButton.getWidth(), upgradeButton.getHeight());
    }

    /**
     * The string is passed on as the icon's texture name through setIconText, not as label text.
     */
    public void setBitcoinText(String text){
        currencyLabel.setIconText(text);
    }

    public void setText(String text){
        currencyLabel.setText(text);
    }

    public UpgradePanel(boolean iconFirst){
        this();
        // setIconFirst resets the icon texture to the default name.
        currencyLabel.setIconFirst(iconFirst);
    }
}
