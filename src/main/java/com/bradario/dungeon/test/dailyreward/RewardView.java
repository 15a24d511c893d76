/*
 * Draws one 128 by 180 cell of the reward table: a 128-pixel card image, a day label along the top
 * and a marker image over the card's centre. The constructor lays these out once; update then
 * switches the enabled flag and the marker by state and sets the card again.
 */
package com.bradario.dungeon.test.dailyreward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

/** Класс описывает, как нарисовать одну из наград. Отрисовка зависит от {@link DailyRewardState}
 * {@link #update(Card, DailyRewardState)}. */
public class RewardView extends DarkGroup {
    private Label dayLabel = UIBuilder.createLabelWhite25Outline("Day 1");
    private DarkImage used = new DarkImage("swallow");
    private CardItemView cardItemView;

    public RewardView(Card card, int day) {
        super(128, 180);

        cardItemView = new CardItemView(card, 128, 128);
        dayLabel.setAlignment(Align.center);
        dayLabel.setPosition(getWidth() / 2, getHeight(), Align.top);
        // The translated word is joined directly to the day number, which runs from 1.
        dayLabel.setText(Tr.get("DAY") + day);
        // Placed after the card view exists, so its centre can be used.
        used.setPosition(cardItemView.getCenterX(), cardItemView.getCenterY(), Align.center);
        addActor(cardItemView);
        addActor(dayLabel);
        addActor(used);
    }

    public void update(Card card, DailyRewardState state) {
        // OPENED is enabled without the marker, COMPLETED is enabled with it, and SOON is disabled
        // without it.
        if (state == DailyRewardState.OPENED) {
            setEnabled(true);
            used.setVisible(false);
        } else if (state == DailyRewardState.COMPLETED) {
            setEnabled(true);
            used.setVisible(true);
        } else if (state == DailyRewardState.SOON) {
            setEnabled(false);
            used.setVisible(false);
        }

        cardItemView.setCard(card);
    }
}
