/*
 * Provides the base group for reward cells: a frame image sized to the widget and centred in it,
 * plus a small translated bonus badge that stays detached until addBonus places it at the top-left
 * corner, inset 4 pixels.
 */
package com.bradario.dungeon.ui.rewardicon;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.gifts.TextBadge;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.StringKeys;

/**
 * A widget that draws a frame with the given size
 */
public class FramedWidget extends BaseGroup {
    public TextBadge bonusBadge = TextBadge.createSmall(Translator.translate("bonus"), 80, 25);
    public UiImage frame;

    public FramedWidget(float w, float h) {
        super(w, h);

        frame = new UiImage(StringKeys.rewardCellKey, 10, 10, 10, 10, w, h);
        frame.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(frame);
    }

    public FramedWidget addBonus() {
        addActor(bonusBadge);
        bonusBadge.setPosition(4, getHeight() - 4, Align.topLeft);
        return this;
    }

}
