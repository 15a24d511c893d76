/*
 * A rewarded-video button that grants bitcoin. The reward card is built once in the constructor
 * from the hero's bitcoin price times the remote factor. Watching the video to the end adds that
 * card to the deck and shows it in the reward view. Closing the video asks for the next one to
 * load.
 */
package com.bradario.dungeon.test.monetization;

import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;

public class VideoBitcoinsController extends VideoBtnController {


    public static String FACTOR_KEY = "video_bit_factor";


    public VideoBitcoinsController() {
        super("bitcoin");
        rewardCard = CardFabric.MaterialCard("bitcoin", calcCoinsForVideoReward());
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

    public int calcCoinsForVideoReward() {
        // The product is truncated toward zero, so a price of 10 with factor 2.5 gives 25, and 10
        // with factor 0.15 gives 1.
        return (int) (GameManager.getInstance().getHero().passiveSkillSystem.getBitcoinPrice() * getFactor());
    }

    @Override
    protected String getButtonId() {
        return "video_coins";
    }

    @Override
    protected String getButtonText() {
        return "+" + calcCoinsForVideoReward();
    }

    @Override
    protected String getFactorKey() {
        return FACTOR_KEY;
    }
}
