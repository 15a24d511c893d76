/*
 * The base cell for reward widgets: a background image filling the given size, plus a bonus
 * sticker that is created up front but only attached by Bonus().
 */
package com.bradario.dungeon.ui.dungeonLogic.widget;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.gifts.Sticker;
import com.bradario.dungeon.test.translation.Tr;

public class RewardWidget extends DarkGroup {
    public DarkImage back;
    public Sticker sticker;

    public RewardWidget(float w, float h) {
        super(w, h);
        sticker = Sticker.RedSticker15(Tr.get("bonus"), 80, 25);
        back = new DarkImage(Strings.REWARD_CELL, 10, 10, 10, 10, w, h);
        back.setPosition(getCenterX(), getCenterY(), Align.center);
        addActor(back);
    }

    /**
     * Pins the sticker's top-left corner 4 in from the widget's top-left and returns this for
     * chaining.
     */
    public RewardWidget Bonus() {
        addActor(sticker);
        sticker.setPosition(4, getHeight() - 4, Align.top | Align.left);
        return this;
    }
}
