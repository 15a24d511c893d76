/*
 * A reward cell with one icon centred over the background and a count label along its bottom edge.
 * Static factories build 173 by 173 coin or experience cells, and each setter returns this so
 * calls can be chained.
 */
package com.bradario.dungeon.ui.dungeonLogic.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class SimpleWidget extends RewardWidget {
    protected DarkLabel countLabel;
    protected DarkImage icon;

    public SimpleWidget(float w, float h) {
        super(w, h);
        icon = new DarkImage("bitcoin_icon");
        // Uses the background's centre and bottom, which match the widget's because the base class
        // centres back on it.
        icon.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
        countLabel = UIBuilder.createLabelWhite25Outline("");
        countLabel.setAlignment(Align.bottom);
        countLabel.setPosition(back.getX(Align.center), back.getY(Align.bottom), Align.bottom);
        addActor(icon);
        addActor(countLabel);
    }

    public static SimpleWidget create(float w, float h) {
        return new SimpleWidget(w, h);
    }

    /**
     * bitcoin_icon is already the constructor default; createExpWidget swaps in exp_icon the same
     * way.
     */
    public static SimpleWidget createCoinWidget(long coins) {
        return SimpleWidget.create(173, 173).setText(coins + "").setIcon("bitcoin_icon");
    }

    public static SimpleWidget createExpWidget(long coins) {
        return SimpleWidget.create(173, 173).setText(coins + "").setIcon("exp_icon");
    }

    public SimpleWidget setIcon(String icon) {
        this.icon.set(icon);
        return this;
    }

    public SimpleWidget setIconColor(Color c) {
        this.icon.setColor(c);
        return this;
    }

    public SimpleWidget setText(String text) {
        countLabel.setText(text);
        return this;
    }
}
