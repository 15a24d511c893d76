/*
 * Draws one reward day as a 128 by 180 group: the card image at the bottom, a day caption at the
 * top and an icon centred over the card, which setState shows or hides according to the day's
 * state.
 */
package com.bradario.dungeon.r.dailyreward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;
import game.cards.model.Card;
import common.content.cards.view.CardActor;

/**
 * Ячейка с наградой номером дня
 */
public class DayCell extends BaseGroup {
    private Label dayLabel = UiFactory.createLabel("Day 1");
    private UiImage icon = new UiImage("swallow");
    private CardActor rewardView;

    public DayCell(Card card, int dayNumber) {
        super(128, 180);
        rewardView = new CardActor(card, 128, 128);

        dayLabel.setAlignment(Align.center);
        dayLabel.setPosition(getWidth() / 2, getHeight(), Align.top);
        // The number is appended directly to the translated word, so any spacing must come from
        // the translation.
        dayLabel.setText(Translator.translate("DAY") + dayNumber);

        icon.setPosition(rewardView.getHalfWidth(), rewardView.getHalfHeight(), Align.center);
        addActor(rewardView);
        addActor(dayLabel);
        addActor(icon);
    }

    public void setState(Card card, DayState state) {
        // Only completed days show the icon; days not yet reached are disabled.
        if (state == DayState.OPENED) {
            setEnabled(true);
            icon.setVisible(false);

        } else if (state == DayState.COMPLETED) {
            setEnabled(true);
            icon.setVisible(true);
        } else if (state == DayState.SOON) {
            setEnabled(false);
            icon.setVisible(false);
        }
        rewardView.setCard(card);
    }
}
