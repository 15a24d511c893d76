/*
 * Builds a square reward cell that shows an icon centred in the inherited frame, with a value
 * label pinned to the frame's bottom centre. The static factories make 173-pixel cells for coins
 * or experience and turn the long count into text. The setters return the widget so calls can be
 * chained.
 */
package com.bradario.dungeon.ui.rewardicon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class CoinIconWidget extends FramedWidget {

    protected UiImage icon;
    protected InteractiveLabel valueLabel;

    public CoinIconWidget(float w, float h) {
        super(w, h);

        // The icon starts with the coin texture, so cells built through create() show it until
        // setIcon swaps the texture.
        icon = new UiImage("bitcoin_icon");
        valueLabel = UiFactory.createLabel("");

        icon.setPosition(frame.getX(Align.center), frame.getY(Align.center), Align.center);
        valueLabel.setAlignment(Align.bottom);
        // Anchoring by the label's bottom keeps text of any length centred above the frame's lower
        // edge.
        valueLabel.setPosition(frame.getX(Align.center), frame.getY(Align.bottom), Align.bottom);

        addActor(icon);
        addActor(valueLabel);
    }

    public static CoinIconWidget create(float w, float h) {
        return new CoinIconWidget(w, h);
    }

    public static CoinIconWidget createCoin(long count) {
        CoinIconWidget iconWidget = CoinIconWidget.create(173, 173);
        iconWidget.setValueText(count + "")
                .setIcon("bitcoin_icon");
        return iconWidget;
    }

    public static CoinIconWidget createExp(long count) {
        CoinIconWidget iconWidget = CoinIconWidget.create(173, 173);
        iconWidget.setValueText(count + "")
                .setIcon("exp_icon");
        return iconWidget;
    }

    public CoinIconWidget setIcon(String iconName) {
        this.icon.setTextureName(iconName);
        return this;
    }

    public CoinIconWidget setIconColor(Color iconColor) {
        this.icon.setColor(iconColor);
        return this;
    }

    public CoinIconWidget setValueText(String text) {
        valueLabel.setText(text);
        return this;
    }
}
