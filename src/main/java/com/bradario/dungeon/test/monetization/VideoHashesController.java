/*
 * A rewarded-video button that grants hashes, built like the bitcoin variant except that the
 * amount depends only on the remote factor. Completing the video adds the reward card, fixed at
 * construction, to the deck and shows it. Closing the video asks for another one to load.
 */
package com.bradario.dungeon.test.monetization;

import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.videomanager.VideoManager;

public class VideoHashesController extends VideoBtnController {


    public static String FACTOR_KEY = "video_hash_factor";

    public VideoHashesController() {
        super("crystal");
        rewardCard = CardFabric.MaterialCard("hash", calcHashForVideoReward());
        VideoManager.add(this);
    }


    @Override
    protected void ShowVideoRequest() {
        ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
            @Override
            public String getRewardId() {
                return getButtonId();
            }

            @Override
            protected void onClose() {
                RequestVideo();
            }

            @Override
            protected void onReward() {
                gameManager.deck.addCards(rewardCard);
                MainMenuController.ins().rewardController.show(rewardCard);
            }
        });
    }

    public int calcHashForVideoReward() {
        // Truncates toward zero, so a factor of 2.9 gives 2, and any factor below 1 gives 0.
        return (int) (getFactor() * 1);
    }

    @Override
    protected String getButtonId() {
        return "video_hashes";
    }

    @Override
    protected String getButtonText() {
        return "+" + calcHashForVideoReward();
    }


    @Override
    protected String getFactorKey() {
        return FACTOR_KEY;
    }
}
