/*
 * Reads the device's active SIM subscriptions through the subscription system service and turns
 * each one into a SubscriptionItem with its country code, network code, roaming flag and carrier
 * name. The service call goes through SystemServiceHelper, which is given the service name, an
 * action description and the manager name.
 */
package com.yandex.metrica.impl.telephony;

import android.annotation.TargetApi;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.yandex.metrica.DoNotInline;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

@DoNotInline
@TargetApi(23)
public final class SubscriptionHelper {

    public static final SubscriptionHelper INSTANCE = new SubscriptionHelper();

    private SubscriptionHelper() {
    }

    public static final List<SubscriptionItem> getActiveSubscriptions(Context context) {
        List list = (List) SystemServiceHelper.callSystemService(
                (SubscriptionManager subscriptionManager) -> subscriptionManager.getActiveSubscriptionInfoList(),
                context, "telephony_subscription_service", "getting active subcription info list", "SubscriptionManager");
        // A null result from the service call gives an empty list, so callers never receive null.
        if (list == null) {
            return CollectionsKt.emptyList();
        }
        // Sizes the result to the input list's size, since a List is always a collection and the
        // default of 10 is not used.
        List<SubscriptionItem> arrayList = new ArrayList<SubscriptionItem>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (SubscriptionInfo subscriptionInfo : (Iterable<SubscriptionInfo>) list) {
            // True only when getDataRoaming() returns 1; any other value means not roaming.
            boolean isNetworkRoaming = subscriptionInfo.getDataRoaming() == 1;
            CharSequence carrierName = subscriptionInfo.getCarrierName();
            // On API 29 and above, the codes come from SubscriptionInfoCompat; below that, the int
            // getters are boxed. A null carrier name stays null.
            arrayList.add(new SubscriptionItem(SystemServiceHelper.isApiLevelAtLeast(29) ? SubscriptionInfoCompat.getMcc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMcc()), SystemServiceHelper.isApiLevelAtLeast(29) ? SubscriptionInfoCompat.getMnc(subscriptionInfo) : Integer.valueOf(subscriptionInfo.getMnc()), isNetworkRoaming, carrierName != null ? carrierName.toString() : null));
        }
        return arrayList;
    }
}
