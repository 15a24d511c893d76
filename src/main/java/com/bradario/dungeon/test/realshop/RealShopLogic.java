/*
 * Static catalog and purchase flow for the in-app shop. A static block fills in default rewards,
 * default prices and one PurchaseModel per id. init() builds a PurchaseData for each id in
 * PURCHASE_IDS order, binds it to that id's model and applies the store price and the
 * remote-config reward. executePurchase asks the model's check() before calling
 * ActionResolver.purchase, and completePurchase runs the model's reward and saves the game. init()
 * must run before completePurchase, because completePurchase reads the purchases map.
 */
package com.bradario.dungeon.test.realshop;

import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.flyeffect.FlyCollectEffect;
import com.bradario.dungeon.test.translation.Tr;

import java.util.HashMap;

/** purchase model for each item. Only default value or help information. Create separate
 * PurchaseModel for update behavior or purchase completed reward */
public class RealShopLogic {
    /**
     * Keyed by purchase id; used when no remote config is present.
     */
    public static HashMap<String, Long> REWARD_DEFAULT = new HashMap<>();
    public static HashMap<String, String> PRICE_DEFAULT = new HashMap<>();
    public static HashMap<String, PurchaseModel> PURCHASE_MODELS=new HashMap<>();


    /**
     * Every listed product is consumable, so each one can be bought more than once.
     */
    public static InAppProduct[] ALL_PRODUCTS = {new InAppProduct("hash_purchase0", OfferType.CONSUMABLE),
            new InAppProduct("hash_purchase1", OfferType.CONSUMABLE),
            new InAppProduct("hash_purchase2", OfferType.CONSUMABLE),
            new InAppProduct("hash_purchase3", OfferType.CONSUMABLE),

    };
    public static String[] PURCHASE_IDS={
            "hash_purchase0",
            "hash_purchase1",
            "hash_purchase2",
            "hash_purchase3"
    };

    static{
        REWARD_DEFAULT.put("hash_purchase0", 200L);
        REWARD_DEFAULT.put("hash_purchase1", 600L);
        REWARD_DEFAULT.put("hash_purchase2", 2000L);
        REWARD_DEFAULT.put("hash_purchase3", 10000L);

        PRICE_DEFAULT.put("hash_purchase0", "2$");
        PRICE_DEFAULT.put("hash_purchase1", "5$");
        PRICE_DEFAULT.put("hash_purchase2", "10$");
        PRICE_DEFAULT.put("hash_purchase3", "33$");

        //create purchase model
        PURCHASE_MODELS.put("hash_purchase0", createHashPurchaseModel());
        PURCHASE_MODELS.put("hash_purchase1", createHashPurchaseModel());
        PURCHASE_MODELS.put("hash_purchase2", createHashPurchaseModel());
        PURCHASE_MODELS.put("hash_purchase3", createHashPurchaseModel());
    }


    /**
     * Base model: run() does nothing and check() refuses, so an id without an overriding model
     * cannot be bought through executePurchase.
     */
    public static class PurchaseModel implements Runnable {
        PurchaseData purchaseData;
        Runnable runnable;

        public void init(PurchaseData purchaseData, Runnable runnable){
            init(purchaseData);
            this.runnable = runnable;
        }

        /**
         * Binds the data whose reward run() will grant; each id shares one model instance, so each
         * createPurchase rebinds it to the newest PurchaseData.
         */
        public void init(PurchaseData purchaseData){
            this.purchaseData= purchaseData;
        }

        @Override
        public void run() {

        }

        /**@return true if can purchase*/
        boolean check(){
            return false;
        }
    }


    /**
     * All four ids use this model: run() reads the reward at call time, adds that many hashes,
     * turns ads off, refreshes any open shop view and shows a message with a fly-in effect.
     */
    private static PurchaseModel createHashPurchaseModel() {
        return new PurchaseModel() {
            @Override
            public void run() {
                GameManager.getInstance().getInventoryModel().addHashes(purchaseData.reward);
                GameManager.getInstance().setNoAds(true);
                RealShopView.update();
                CommonUI.getInstance().getMessage().show(Tr.get("hash_added"));
                FlyCollectEffect.create("crystal", CommonUI.getInstance().hashesWidget);
            }

            @Override
            boolean check(){
                return true;
            }
        };
    }

    /**
     * OrderedMap keeps insertion order, and RealShopView uses that order to lay out its cells.
     */
    public static OrderedMap<String, PurchaseData> purchases = new OrderedMap<>();
    private static PurchaseData createPurchase(String purchaseId){
        PurchaseData purchaseData=new PurchaseData();
        purchaseData.purchaseId = purchaseId;
        // The price comes from ActionResolver, with the PRICE_DEFAULT entry passed as the
        // fallback.
        purchaseData.price = ActionResolver.getPriceSave(purchaseId, PRICE_DEFAULT.get(purchaseId));
        //set complete runnable
        purchaseData.completeRunnable = PURCHASE_MODELS.get(purchaseId);
        purchaseData.completeRunnable.init(purchaseData);
        //set reward
        IRemoteConfig remoteConfig = FakeRemoteConfig.getRemoteConfig();
        // An id missing from REWARD_DEFAULT makes this unboxing throw NullPointerException.
        purchaseData.reward = REWARD_DEFAULT.get(purchaseId);
        // A non-null remote config replaces the default; its int is widened to long, so 600
        // becomes 600L.
        if(remoteConfig!=null) purchaseData.reward = remoteConfig.getInt(purchaseId);

        return purchaseData;
    }

    public static void executePurchase(String purchaseId){
        // An id not in PURCHASE_MODELS throws NullPointerException here.
        if(PURCHASE_MODELS.get(purchaseId).check()){
            ActionResolver.purchase(purchaseId);
        }
    }

    public static void init(){
        // Clearing first makes repeated init() calls rebuild the map rather than duplicate its
        // entries.
        purchases.clear();
        for(String purchase : PURCHASE_IDS){
            putPurchase(purchase);
        }
    }

    private static void putPurchase(String purchaseId){
        purchases.put(purchaseId, createPurchase(purchaseId));
    }


    public static void completePurchase(String purchaseId){
        // Runs the model bound during the last init(), so the reward granted is the one in that
        // PurchaseData.
        purchases.get(purchaseId).completeRunnable.run();
        GameManager.saveGame();
    }
}
