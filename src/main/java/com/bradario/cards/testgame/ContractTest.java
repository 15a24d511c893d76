/*
 * Builds a trade offer of one item card priced at 100 bitcoin plus 10 hash. It fills a Contract
 * with seller and buyer decks from the card factory and that offer, then completes it. The
 * contract is printed after init, after fill and after complete, so each stage can be compared.
 */
package com.bradario.cards.testgame;

import com.bradario.cards.Contract;
import com.bradario.cards.ExchangeItem;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.customcards.CardFabric;

public class ContractTest {
    public static void testContract() {
        DarkUtils.println("==>> testContract()");
        ExchangeItem exchangeItem = new ExchangeItem();
        exchangeItem.goodsDeck.addCards(CardFabric.ItemCard("dragon_sword"));
        exchangeItem.priceDeck.addCards(
                CardFabric.MaterialCard("bitcoin", 100L),
                CardFabric.MaterialCard("hash", 10L)
        );
        DarkUtils.println("create ExchangeItem: " + exchangeItem);

        Contract contract = new Contract();
        DarkUtils.println(">>>>>>>>>>>>>>>>>>>>>>>>>> contract after init: ", contract);
        contract.sellerDeck = CardFabric.sellerDeck();
        contract.buyerDeck = CardFabric.buyerDeck();
        contract.exchangeItem = exchangeItem;
        DarkUtils.println(">>>>>>>>>>>>>>>>>>>>>>>>>> contract after fill: ", contract);
        // complete() is called only after sellerDeck, buyerDeck and exchangeItem have all been
        // assigned above.
        contract.complete();
        DarkUtils.println(">>>>>>>>>>>>>>>>>>>>>>>>>> contract after complete: ", contract);
    }

}
