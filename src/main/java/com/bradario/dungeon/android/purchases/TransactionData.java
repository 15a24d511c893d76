/*
 * Parses a store purchase JSON string with libGDX's JsonReader into one public field per key, and
 * prints the fields back in toString.
 */
package com.bradario.dungeon.android.purchases;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class TransactionData {
    public String orderId;
    public String packageName;
    public String productId;
    public long purchaseTime;
    public int purchaseState;
    public String purchaseToken;
    public boolean acknowledged;

    public TransactionData(String json) {
        JsonReader reader = new JsonReader();
        JsonValue root = reader.parse(json);

        // Each missing key falls back to a default: the text "null" for strings, 0 for numbers and
        // false for acknowledged. So parsing {"orderId":"A1"} leaves productId as the four-letter
        // string "null", not a Java null.
        orderId = root.getString("orderId", "null");
        packageName = root.getString("packageName", "null");
        productId = root.getString("productId", "null");
        purchaseTime = root.getLong("purchaseTime", 0l);
        purchaseState = root.getInt("purchaseState", 0);
        purchaseToken = root.getString("purchaseToken", "null");
        acknowledged = root.getBoolean("acknowledged", false);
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
