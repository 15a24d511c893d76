/*
 * Callback for telling a caller that a named mediation source failed to load for a request.
 */
package com.bradario.dungeon.android.mymediations;

import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;

public interface MediationAdListener {
    void onAdFailedToLoad(String mediationSource, DarkVideoRewardRequest request);
}
