/*
 * Drives a reward button that appears after enough play time has built up. The static updateTime
 * adds each frame's time to a stored counter until it reaches TIME_TO_SHOW, which sets a shared
 * flag. init must be called with the button first: it reads the threshold from remote config,
 * wires the listeners and hides the button, and tryShowVideoman then loads a rewarded video and
 * reveals the button only when the load succeeds. Clicking the button picks a random free reward
 * card and opens the confirmation window, where yes plays the video and its reward callback adds
 * that card to the deck. Declining, being rewarded or calling destroy resets the counter so the
 * cycle starts over.
 */
package com.bradario.dungeon.test.videoman;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.roulette.RouletteModel;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.PoofActor;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.fx.ExplosionActor;
import com.bradario.dungeon.test.newmenu.MenuButton;
import com.bradario.dungeon.tutorial.TutorialController;

import game.deck.Card;

public class VideomanController {
    public VideomanWindow window = new VideomanWindow();

    public GameManager gameManager = GameManager.getInstance();

    private Card rewardCard;

    private MenuButton videomanButton;

    /**
     * Threshold in the same units as the tpf passed to updateTime; updateRemote overwrites it from
     * the "videoman_time" remote key whenever a remote config is available.
     */
    public static int TIME_TO_SHOW = 290;

    /**
     * Static so that updateTime, which has no instance, and every controller share one flag; once
     * it is true, updateTime stops adding time until resetCurrentTime clears it.
     */
    private static boolean canShow;

    /**
     * Per instance, and true only after a video has loaded and the button was revealed; reset does
     * nothing while it is false.
     */
    private boolean showed = false;

    private static float getCurrentTime() {
        return GameManager.getInstance().getKeeper().loadFloat("videoman_time", 0f);
    }

    private void initButton() {
        videomanButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The card is chosen at click time and kept in rewardCard, so onReward grants the
                // same card the window showed.
                rewardCard = (Card) new RouletteModel().getFreeRewards().random();
                window.cardItemView.setCard(rewardCard);
                window.show();
            }
        });
        window.noButton.addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                reset();
                window.hide();
            }
        });
        window.yesButton.addCaptureListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                // Nothing is granted here; the card is added only in videoRewardRequest.onReward.
                ActionResolver.showVideoReward(videoRewardRequest);
            }
        });
    }

    private void initLogic() {
        videomanButton.setVisible(false);
        tryShowVideoman();
    }

    private void reset() {
        // This guard stops a button that was never shown from playing the poof effect and clearing
        // the stored time, so calling destroy on such a screen keeps the progress.
        if (showed) {
            PoofActor.create(videomanButton.getX(Align.center), videomanButton.getY(Align.center));
            videomanButton.setVisible(false);
            resetCurrentTime();
        }
    }

    private void resetCurrentTime() {
        saveCurrentTime(0f);
        canShow = false;
        showed = false;
    }

    private static void saveCurrentTime(float time) {
        GameManager.getInstance().getKeeper().saveFloat("videoman_time", time);
    }

    private void updateRemote() {
        IRemoteConfig remoteConfig = FakeRemoteConfig.getRemoteConfig();
        if (remoteConfig != null) {
            TIME_TO_SHOW = remoteConfig.getInt("videoman_time");
        }
    }

    /**
     * Each call reads and writes the keeper while canShow is false; for example, with TIME_TO_SHOW
     * 290 and 289.9 stored, a tpf of 0.2 saves 290.1 and sets canShow, and later calls leave
     * storage alone.
     */
    public static void updateTime(float tpf) {
        if (!canShow) {
            float currentTime = getCurrentTime() + tpf;
            saveCurrentTime(currentTime);
            canShow = currentTime >= TIME_TO_SHOW;
        }
    }

    public void destroy() {
        reset();
    }

    public void init(MenuButton videomanButton) {
        this.videomanButton = videomanButton;
        updateRemote();
        initButton();
        initLogic();
    }

    public void tryShowVideoman() {
        // All three checks must pass: enough time has built up, no button is already showing, and
        // TutorialController.lessState(2) is false.
        if (canShow && !showed && !TutorialController.lessState(2)) {
            ActionResolver.loadVideoReward(new DarkVideoRewardRequest() {
                @Override
                protected void onVideoLoaded(boolean isLoaded) {
                    if (isLoaded) {
                        ExplosionActor.create(videomanButton.getX(Align.center), videomanButton.getY(Align.center));
                        videomanButton.setVisible(true);
                        showed = true;
                    }
                }
            });
        }
    }

    /**
     * Created with the instance, so onReward works on this controller's rewardCard, window and
     * button.
     */
    private DarkVideoRewardRequest videoRewardRequest = new DarkVideoRewardRequest() {

        @Override
        public String getRewardId() {
            return "VIDEOMAN_REWARD";
        }

        @Override
        protected void onReward() {
            gameManager.deck.addCards(rewardCard);
            MainMenuController.ins().rewardController.show(rewardCard);
            reset();
            window.hide();
        }
    };
}
