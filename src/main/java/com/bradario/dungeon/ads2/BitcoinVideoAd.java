/*
 * Offers a video reward of the "bitcoin" material, sized as the inventory's reward base times the
 * multiplier read under video_bit_factor. Claiming builds a VideoRewardHandler and hands it to
 * GameServices.restorePurchases. A rewarded result toggles the pause through showVideo, while a
 * failed result adds the prebuilt reward card to the deck and shows it on the resource bar.
 */
package com.bradario.dungeon.ads2;

import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.videoads.VideoRewardHandler;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.GameServices;

public class BitcoinVideoAd extends VideoRewardBase {
    /**
     * Static, so it is already set when the base constructor calls getFactorKey, which happens
     * before this constructor's body runs.
     */
    public static String bitFactorKey = "video_bit_factor";

    public BitcoinVideoAd() {
        super("bitcoin");
        // Built after super returns, so the amount uses the multiplier that the base constructor
        // has already loaded.
        reward = ItemFactory.createMaterial("bitcoin", getReward());
    }

    @Override
    protected void onRewardClaimed() {
        VideoRewardHandler callback = new VideoRewardHandler() {
            @Override
            public String getProvider() {
                return getCoinType();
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
        return bitFactorKey;
    }

    /**
     * The cast truncates toward zero: a reward base of 10 with multiplier 1.25 gives 12.5,
     * returned as 12.
     */
    public int getReward() {
        return (int) (GameData.getInstance().getInventory().rewardBase.getValue() * getMultiplier());
    }

    protected String getCoinType() {
        return "video_coins";
    }
}
