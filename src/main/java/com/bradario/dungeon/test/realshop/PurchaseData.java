/*
 * Holds one shop item's id, display price and reward; complete() runs its attached PurchaseModel
 * when one is set.
 */
package com.bradario.dungeon.test.realshop;

public class PurchaseData{
    public String purchaseId = "hash_purchase0";
    public String price="test"; //for UI rendering
    public long reward = 0; //reward for this purchase
    public RealShopLogic.PurchaseModel completeRunnable=null;

    public void complete(){
        if(completeRunnable!=null){
            completeRunnable.run();
        }
    }
}
