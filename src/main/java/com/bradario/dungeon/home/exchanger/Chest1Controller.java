/*
 * The hash-priced chest in the exchanger. It follows the same flow as the coin chest: a
 * grade-chance table drives both the generated item and the star description, and the price card
 * is refreshed on update(). This chest pays through buyForHashes, and its chance table adds grade
 * 4.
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

public class Chest1Controller extends ChestController {
    private static OrderedMap<Integer, Float> GRADES = new OrderedMap<>();

    static {
        // Grade weights: 85, 10, 4, and 1 for grade 4. The generator and the star-chance
        // description both read this map.
        GRADES.put(1, 85f);
        GRADES.put(2, 10f);
        GRADES.put(3, 4f);
        GRADES.put(4, 1f);
    }

    private Card priceCard = CardFabric.MaterialCard("hash", Balance.calcHashChestPrice());
    private CardItemView priceCardView = new CardItemView(priceCard);

    public ThingModel generateItem() {
        return ThingGenerator.create().RandomRaisedId().GradeChances(GRADES).build();
    }

    @Override
    public ExchangerChestItemWidget getWidget() {
        DarkUtils.createStarsChancesDescription(GRADES, chestWidget.conditionTable);
        chestWidget.clear();
        chestWidget.addTop();
        chestWidget.add(priceCardView);
        chestWidget.addBottom();
        return chestWidget;
    }

    public void init() {
        // Unlike the coin chest, init() sets no chest texture here, so the widget keeps whatever
        // texture it already holds.
        chestWidget.take.addListener(openListener);
    }

    @Override
    public void onOpenClick() {
        // Only the count is charged here; the card's id does not enter the purchase.
        if (GameManager.getInstance().buyForHashes(priceCard.count)) {
            takeReward();
        }
    }

    @Override
    public void update() {
        super.update();
        // The price is recalculated on every update before the view is refreshed, so a price that
        // has changed since the last update is shown before the next tap.
        priceCard.count = Balance.calcHashChestPrice();
        priceCardView.setCard(priceCard);
    }
}
