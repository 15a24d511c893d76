package com.bradario.dungeon.android.purchases;

import com.badlogic.gdx.utils.i0_2;
import com.badlogic.gdx.utils.j0_2;

public class TransactionData {
    public String orderId;
    public String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String purchaseToken;
    public boolean acknowledged;

    public TransactionData(String json) {
        i0_2 reader = new i0_2();
        j0_2 root = reader.r(json);

        orderId = root.y("orderId", "null");
        packageName = root.y("packageName", "null");
        productId = root.y("productId", "null");
        purchaseTime = root.v("purchaseTime", 0l);
        purchaseState = root.u("purchaseState", 0);
        purchaseToken = root.y("purchaseToken", "null");
        acknowledged = root.p("acknowledged", false);
    }

    @Override
    public String toString() {
        return "TransactionData{" +
                "orderId='" + orderId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", productId='" + productId + '\'' +
                ", purchaseTime=" + purchaseTime +
                ", purchaseState=" + purchaseState +
                ", purchaseToken='" + purchaseToken + '\'' +
                ", acknowledged=" + acknowledged +
                '}';
    }
}
