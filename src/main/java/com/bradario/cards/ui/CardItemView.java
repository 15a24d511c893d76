/*
 * Equip-slot widget that shows a card: the card is turned into slot parameters, then image, grade
 * and grade colour are always drawn, while count and upgrade level appear only when above zero.
 */
package com.bradario.cards.ui;

import game.deck.Card;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.test.params.SlotParams;

public class CardItemView extends EquipSlot {
    public CardItemView(String bgRegion) {
        super(bgRegion);
    }

    public void setCard(Card card){
        SlotParams sl = DarkUtils.getSlotParamsFromCard(card);
        ShowImage(sl.sprite);
        ShowGrade(sl.grade);
        ShowColor(sl.gradeColor);
        if(sl.count>0) ShowCount(sl.count);
        if(sl.upgradeLevel>0) ShowLevel((int) sl.upgradeLevel);
    }
    public CardItemView(Card card, float x, float y) {
        super("", x, y);
        setCard(card);

    }
    /**
     * Uses an empty background region before drawing the card.
     */
    public CardItemView(Card card) {
        this("");
        setCard(card);

    }
}
