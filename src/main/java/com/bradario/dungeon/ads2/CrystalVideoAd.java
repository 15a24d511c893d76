/*
 * Follows the same flow as the bitcoin offer but for the "hash" material, with a fixed base of one
 * scaled by the video_hash_factor multiplier. The claim handler reports getHashType as its
 * provider. On failure the prebuilt reward card goes to the deck and the resource bar; on success
 * showVideo toggles the pause.
 */
package com.bradario.dungeon.ads2;

import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.GameServices;

public class CrystalVideoAd extends VideoRewardBase {
    public static String hashFactorKey = "video_hash_factor";

    public CrystalVideoAd() {
        super("crystal");
        // The card's amount is fixed here, using the multiplier as it stands at construction.
        reward = ItemFactory.createMaterial("hash", getReward());
        PauseManager.add(this);
    }

    @Override
    protected void onRewardClaimed() {
        VideoRewardHandler callback = new VideoRewardHandler() {
            @Override
            public String getProvider() {
                return getHashType();
            }

            @Override
            protected void onRewarded() {
                showVideo();
            }

            @Override
            protected void onFailed() {
                game.deck.add(reward);
                MainHud.getInstance().resourceBar.showReward(reward);
            }
        };
        GameServices.restorePurchases(callback);
    }

    @Override
    protected String getRewardText() {
        return "+" + getReward();
    }

    @Override
    protected String getFactorKey() {
        return hashFactorKey;
    }

    /**
     * The cast truncates, so a multiplier of 2.7 yields 2 and any multiplier below 1 yields 0.
     */
    public int getReward() {
        return (int) (1 * getMultiplier());
    }

    protected String getHashType() {
        return "video_hashes";
    }
}
