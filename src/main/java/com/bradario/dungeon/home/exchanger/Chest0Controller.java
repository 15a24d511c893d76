/*
 * A chest in the exchanger that is paid for in the "bitcoin" material. Opening it charges the
 * current coin price and grants one random item whose grade is drawn from a fixed chance table.
 * update() recomputes the price so that the card and its view show the current value, and
 * getWidget() rebuilds the chest panel around that price view.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

public class Chest0Controller extends ChestController {
    /**
     * Maps each grade to its chance weight: grade 1 at 85, grade 2 at 10 and grade 3 at 4. The
     * same map feeds both the item generator and the star-chance text, so the two always agree.
     */
    private static OrderedMap<Integer, Float> GRADES = new OrderedMap<>();

    static {
        GRADES.put(1, 85f);
        GRADES.put(2, 10f);
        GRADES.put(3, 4f);
    }

    private Card priceCard = CardFabric.MaterialCard("bitcoin", Balance.calcCoinsChestPrice());
    private CardItemView priceCardView = new CardItemView(priceCard);

    public ThingModel generateItem() {
        // The generator picks a random raised item id, and GradeChances(GRADES) decides the grade.
        return ThingGenerator.create().RandomRaisedId().GradeChances(GRADES).build();
    }

    @Override
    public ExchangerChestItemWidget getWidget() {
        // The chance description is written into conditionTable before clear() runs, so it relies
        // on clear() leaving that table untouched.
        DarkUtils.createStarsChancesDescription(GRADES, chestWidget.conditionTable);
        chestWidget.clear();
        chestWidget.addTop();
        chestWidget.add(priceCardView);
        chestWidget.addBottom();
        return chestWidget;
    }

    public void init() {
        chestWidget.ChestTexture("common_chest");
        chestWidget.take.addListener(openListener);
    }

    @Override
    public void onOpenClick() {
        // The item is granted only when buyFor succeeds. It charges priceCard.count of the card's
        // material, so the amount set in update() is what the player pays.
        if (GameManager.getInstance().buyFor(priceCard.id, priceCard.count)) {
            takeReward();
        }
    }

    @Override
    public void update() {
        super.update();
        // The same Card instance is mutated and passed back to the view, so the price shown and
        // the price charged stay in step.
        priceCard.count = Balance.calcCoinsChestPrice();
        priceCardView.setCard(priceCard);
    }
}
