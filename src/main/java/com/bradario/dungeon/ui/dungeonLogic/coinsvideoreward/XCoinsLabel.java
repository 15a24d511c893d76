/*
 * A marker for the reward indicator: a text label with a 6 by 64 vertical bar standing on top of
 * it, sized to hold both and tinted as one.
 */
package com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class XCoinsLabel extends DarkGroup {
    DarkLabel coinLabel = UIBuilder.createLabelWhite25Outline("X2");
    DarkImage line = UIBuilder.createWhitePixel(6, 64);

    public XCoinsLabel(String coins) {
        coinLabel.setText(coins);
        coinLabel.pack();
        // The height is the label plus the bar, and the width follows the label, so a wider text
        // gives a wider marker.
        setSize(coinLabel.getWidth(), coinLabel.getHeight() + line.getHeight());

        coinLabel.setPosition(getCenterX(), 0, Align.bottom);

        coinLabel.setPosition(getCenterX(), 0, Align.bottom);
        line.setPosition(getCenterX(), coinLabel.getY(Align.top), Align.bottom);
        addActor(line);
        addActor(coinLabel);
    }

    @Override
    public void setColor(Color color) {
        coinLabel.setColor(color);
        line.setColor(color);
    }
}
