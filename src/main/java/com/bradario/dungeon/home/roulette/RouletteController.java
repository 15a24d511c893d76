/*
 * Runs the reward roulette: a 3x3 grid of reward cards is dealt in, then a frame steps over them
 * and stops on one card, which is added to the deck. The free spin appears every
 * BATTLE_COUNT_TO_OPEN battles. Accepting its prize clears freeReward and opens a second roulette
 * with bigger rewards, which is spun only after a rewarded video. The controller registers itself
 * with VideoManager so load callbacks can switch the roll button on and off while that video-gated
 * roulette is shown.
 */
package com.bradario.dungeon.home.roulette;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.FakeRemoteConfig;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.IRemoteConfig;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.rating.GameStatistics;
import com.bradario.dungeon.test.reward.RewardController;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.videomanager.IVideoLoader;
import com.bradario.dungeon.test.videomanager.VideoManager;

import game.deck.Card;

import com.bradario.cards.ui.CardItemView;

import com.badlogic.gdx.math.MathUtils;

public class RouletteController implements IVideoLoader {

    /**
     * Время анимации.
     */
    private static final float ANIMATION_SPEED = 0.1f;
    /**
     * Сколько раз будет пошелкиваться рулетка во время анимации.
     */
    private static final DarkLimit ANIMATION_FRAMES = new DarkLimit(20, 30);

    /**
     * Через сколько битв открывается рулетка.
     */
    public static int BATTLE_COUNT_TO_OPEN = 4;

    public RouletteModel rouletteModel = new RouletteModel();
    public RouletteWindow window = new RouletteWindow(700, 700);
    public Array<Card> currentRewards = new Array<>();
    public Array<CardItemView> views = new Array<>();

    /**
     * Set to false once the free prize is accepted, and back to true when the free roulette opens.
     */
    public boolean freeReward = true;

    public RouletteController() {
        VideoManager.add(this);
    }

    private void enableButtons(boolean b) {
        window.frame.setVisible(!b);
        window.yesButton.setEnabled(b);
        window.noButton.setEnabled(b);
    }

    private void startAnimationTake() {
        enableButtons(false);
        // The frame visits cards in order and wraps around, so the winner is (frames - 1) %
        // currentRewards.size. With 9 rewards and 20 frames the last step is 19 % 9 = 1, the
        // second card.
        int frames = MathUtils.random(ANIMATION_FRAMES.min, ANIMATION_FRAMES.max);
        SequenceAction action = Actions.sequence();
        int nextAction = 0;
        for (int i = 0; i < frames; i++) {
            // No delay before the first step, so the frame jumps to card 0 at once.
            if (i > 0) {
                action.addAction(Actions.delay(ANIMATION_SPEED));
            }

            nextAction = i % currentRewards.size;
            final int finalNextAction = nextAction;
            action.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    CardItemView card = views.get(finalNextAction);
                    window.frame.setPosition(card.getX(Align.center), card.getY(Align.center), Align.center);
                    SoundManager.ins().playSound(AssetPath.SWITCH);
                }
            }));
        }
        final int finalNextAction = nextAction;
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                SoundManager.ins().playSound(AssetPath.SWITCH);
                // Three gold/white flashes of 0.1 s each (0.6 s in all) mark the winner before the
                // reward is granted.
                window.frame.addAction(Actions.sequence(Actions.color(Color.GOLD, 0.1f), Actions
                        .color(Color.WHITE, 0.1f), Actions.color(Color.GOLD, 0.1f), Actions.color(Color
                        .WHITE, 0.1f), Actions.color(Color.GOLD, 0.1f), Actions.color(Color.WHITE,
                        0.1f), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        takeReward(finalNextAction);
                    }
                })));
            }
        }));
        window.addAction(action);
    }

    private void takeReward(int id) {
        SoundManager.ins().playSound(AssetPath.POSITIVE);
        Card card = currentRewards.get(id);
        GameManager.getInstance().deck.addCards(new Card[]{card});
        // The listener is set after show and is replaced on every take, so only the current spin's
        // OK click is handled.
        MainMenuController.ins().rewardController.show(new Card[]{card});

        MainMenuController.ins().rewardController.setListener(new RewardController.Listener() {
            @Override
            public void okClicked() {
                // After the free prize the same window is refilled with the video rewards instead
                // of closing. After a video prize the window closes.
                if (freeReward) {
                    freeReward = false;
                    showVideo();
                } else {
                    window.hide();
                }
            }
        });
    }


    /**
     * Обновляет разыгрываемые призы и показывает их на экране.
     */
    private void updateUI() {
        // Shuffling the fresh reward array changes where each prize lands in the grid on every
        // spin.
        currentRewards.shuffle();
        // clear() also detaches the frame, which is why it is added back below after the card
        // views; being added last keeps it drawn above them.
        window.rewardsTable.clear();
        views.clear();
        SequenceAction action = Actions.sequence();
        enableButtons(false);
        window.frame.setVisible(false);
        int row = RouletteModel.ROW;
        for (int i = 0; i < currentRewards.size; i++) {
            Card addCard = currentRewards.get(i);
            CardItemView view = new CardItemView(addCard);
            window.rewardsTable.addActor(view);
            // Each view starts outside the grid at the top-right anchor and slides into its cell,
            // one card every 0.1 s.
            view.setPosition(-130, -130, Align.topRight);

            action.addAction(Actions.delay(0.1f));
            int finalI = i;
            action.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Index to grid cell with ROW 3: card 4 goes to column 1, row 1, at x = 1 *
                    // (width + 5) and y = 1 * (height + 5). y grows upward in scene2d, so row 0 is
                    // the bottom row.
                    int column = finalI % row;
                    int r = finalI / row;
                    view.addAction(Actions.moveTo(column * (view.getWidth() + 5), r * (view.getHeight() + 5), 0.1f));
                }
            }));

            if ((i + 1) % row == 0) {
                window.rewardsTable.row();
            }
            views.add(view);
        }

        // Buttons stay disabled until the last card has moved in, so a spin cannot start on a grid
        // that is still animating.
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                enableButtons(true);
            }
        }));
        window.addAction(action);

        window.rewardsTable.addActor(window.frame);

        // Listeners are cleared first because updateUI runs for every roulette shown; otherwise
        // one click would trigger several spins.
        window.yesButton.clearListeners();
        window.yesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (freeReward) {
                    startAnimationTake();
                } else {
                    ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
                        @Override
                        public String getRewardId() {
                            return "roulette";
                        }

                        @Override
                        protected void onClose() {
                            // Closing the video, whether it was finished or skipped, starts
                            // loading the next one, which reaches onVideoLoadStart/onVideoLoadEnd.
                            VideoManager.loadVideo();
                        }

                        @Override
                        protected void onReward() {
                            startAnimationTake();
                        }
                    });
                }
            }
        });
        window.videoRewardIcon.setVisible(!freeReward);
    }

    /**
     * Показывает бесплатную рулетку каждые {@link #BATTLE_COUNT_TO_OPEN} битв.
     */
    public void check5Battles() {
        // Clamping to 1 keeps a player with 0 battles from matching, since 0 % n is 0. With the
        // value 4, the free roulette opens after battles 4, 8, 12 and so on.
        int battleCount = Math.max(1, GameStatistics.getBattleCount());
        if (battleCount % BATTLE_COUNT_TO_OPEN == 0) {
            DarkUtils.log("battle count: " + battleCount);
            showFree();
        }
    }

    @Override
    public String getId() {
        return "Rullete";
    }

    /**
     * The remote value must be read before the check so the battle interval is current.
     */
    public void init() {
        updateRemote();
        check5Battles();
    }

    @Override
    public void onVideoLoadEnd(boolean videoLoad) {
        // While the free spin is shown the roll button needs no video, so load state must not
        // disable it.
        if (freeReward) return;
        window.yesButton.setEnabled(videoLoad);
        window.yesButton.setText(Tr.get(videoLoad ? "roll" : "no_video"));
    }

    @Override
    public void onVideoLoadStart() {
        if (freeReward) return;
        window.yesButton.setEnabled(false);
        window.yesButton.setText(Tr.get("loading"));
    }

    private void updateRemote() {

        IRemoteConfig remoteConfig = FakeRemoteConfig.getRemoteConfig();
        if (remoteConfig != null) {
            // A present remote config always replaces the static default of 4 with its
            // "roulette_battle_count".
            BATTLE_COUNT_TO_OPEN = remoteConfig.getInt("roulette_battle_count");
        }
    }

    public void showFree() {
        // Resetting the flag here makes the roll button spin without a video and hides the video
        // icon in updateUI.
        freeReward = true;
        currentRewards = rouletteModel.getFreeRewards();
        updateUI();
        window.show();
    }

    public void showVideo() {
        currentRewards = rouletteModel.getVideoRewards();
        updateUI();
        window.show();
    }
}
