/*
 * Holds the shop catalogue in static state and turns a store purchase into a reward. A static
 * block fills three lookup tables keyed by the four product ids: price, price label and handler.
 * reloadPurchases builds one PurchaseItem per id from them, in productIds order, and binds each
 * id's handler to its new item. completePurchase runs that handler and saves the game, so
 * reloadPurchases must have run first.
 */
package com.bradario.dungeon.purchase;

import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.ValueStore;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.effects.FloatingTexts;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.util.GameServices;

import java.util.HashMap;

public class PurchaseManager {
    /**
     * offers requested from the store
     */
    public static ProductOffer[] offers = new ProductOffer[]{
            new ProductOffer("hash_purchase0", OfferType.CONSUMABLE),
            new ProductOffer("hash_purchase1", OfferType.CONSUMABLE),
            new ProductOffer("hash_purchase2", OfferType.CONSUMABLE),
            new ProductOffer("hash_purchase3", OfferType.CONSUMABLE),
    };

    /**
     * product ids for game
     */
    public static String[] productIds = new String[]{
            offers[0].id,
            offers[1].id,
            offers[2].id,
            offers[3].id,
    };

    /**
     * map productId <-> price
     */
    public static HashMap<String, Long> prices = new HashMap<>();

    /**
     * map productId <-> price label
     */
    public static HashMap<String, String> priceLabels = new HashMap<>();

    /**
     * map productId <-> handler
     */
    public static HashMap<String, PurchaseHandler> handlers = new HashMap<>();

    /**
     * Items rebuilt by reloadPurchases, keyed by product id; OrderedMap keeps productIds order,
     * which the shop window follows when laying out cells.
     */
    public static OrderedMap<String, PurchaseItem> purchases = new OrderedMap<>();

    static {
        // Base prices are also the reward amounts added to the wallet; buildPurchase may replace
        // them with values from ValueStore.
        prices.put(offers[0].id, 200L);
        prices.put(offers[1].id, 600L);
        prices.put(offers[2].id, 2000L);
        prices.put(offers[3].id, 10000L);

        priceLabels.put(offers[0].id, "2$");
        priceLabels.put(offers[1].id, "5$");
        priceLabels.put(offers[2].id, "10$");
        priceLabels.put(offers[3].id, "33$");

        // Each id gets its own handler instance, because a handler remembers the single item it
        // was last bound to.
        handlers.put(offers[0].id, createRewardHandler());
        handlers.put(offers[1].id, createRewardHandler());
        handlers.put(offers[2].id, createRewardHandler());
        handlers.put(offers[3].id, createRewardHandler());
    }

    /**
     * Precondition: productId must already be in purchases, loaded by reloadPurchases; saving
     * afterwards persists the wallet change made by the handler.
     */
    public static void completePurchase(String productId) {
        purchases.get(productId).handler.run();
        GameData.saveGame();
    }


    /**
     * Creates a handler that rewards the player for the bought offer.
     */
    private static PurchaseHandler createRewardHandler() {
        return new PurchaseHandler() {
            @Override
            public void run() {
                // The reward equals the bound item's price, e.g. 200 for hash_purchase0 unless
                // ValueStore overrides it; purchase is set by buildPurchase.
                GameData.getInstance().getWallet().add(purchase.price);
                GameData.getInstance().setSoundOn(true);
                PurchaseWindow.refreshIfOpen();
                OverlayManager.get().getToast()
                        .show(Translator.translate("hash_added"));
                FloatingTexts.spawn("crystal", OverlayManager.get().missionsButton);
            }

            @Override
            boolean isConsumable() {
                return true;
            }
        };
    }

    /**
     * create an instance with data of given item
     * load the price, product id and handler
     */
    private static PurchaseItem buildPurchase(String productId) {
        PurchaseItem item = new PurchaseItem();
        item.productId = productId;
        // The hard-coded label for this id, such as "5$", is passed as the second argument.
        item.title = GameServices.getStringSafely(productId, priceLabels.get(productId));
        item.handler = handlers.get(productId);
        // Rebinding on every reload makes the handler reward with the latest item's price.
        item.handler.setPurchase(item);

        ValueProvider priceProvider = ValueStore.getInstance();
        item.price = prices.get(productId);
        // When ValueStore has an instance, its readInt value replaces the map price, widened from
        // int to long.
        if (priceProvider != null) {
            item.price = priceProvider.readInt(productId);
        }
        return item;
    }

    public static void finishPurchase(String productId) {
        // Only consumable handlers start a store purchase; the base PurchaseHandler reports false,
        // the reward handlers true.
        boolean consumable = handlers.get(productId).isConsumable();
        if (consumable) GameServices.startPurchase(productId);
    }

    public static void reloadPurchases() {
        // Clearing first drops items whose ids are no longer listed before each id is rebuilt.
        purchases.clear();
        for (String productId : productIds) {
            loadPurchase(productId);
        }
    }

    private static void loadPurchase(String productId) {
        PurchaseItem item = buildPurchase(productId);
        purchases.put(productId, item);
    }


    /**
     * The base handler does nothing when run and is non-consumable; the shop's handlers override
     * both.
     */
    public static class PurchaseHandler implements Runnable {
        PurchaseItem purchase;

        public void setPurchase(PurchaseItem purchase) {
            this.purchase = purchase;
        }

        boolean isConsumable() {
            return false;
        }

        @Override
        public void run() {
        }
    }
}
