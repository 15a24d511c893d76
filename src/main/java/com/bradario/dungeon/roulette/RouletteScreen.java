/*
 * Runs the roulette reward flow. onOpen reads the battle interval and, when the launch count is a
 * multiple of it, lays the normal set onto a 3×3 wheel and shows the popup. The first roll spins
 * free; confirming its reward clears firstSpin and lays out the bonus set, and later rolls go
 * through GameServices.restorePurchases with a video handler. Each spin is a chain of scene2d
 * actions: the highlight frame steps over the slots and flashes, then showReward adds the card to
 * the deck. items and slots share one order, so a slot index picks the matching card.
 */
package com.bradario.dungeon.roulette;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.cards.model.Card;
import common.loot.model.view.CardActor;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.debug.ValueStore;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.ValueProvider;
import com.bradario.dungeon.r.pause.PauseListener;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.rate.LaunchCounter;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.Range;
import com.bradario.dungeon.videoads.VideoRewardHandler;

public class RouletteScreen implements PauseListener {

    /**
     * Replaced from the value store on each open; 4 until then.
     */
    public static int battleInterval = 4;
    /**
     * Bounds for the number of highlight steps in one spin.
     */
    private static final Range spinRange = new Range(20, 30);
    public RewardFactory rewards = new RewardFactory();
    public RoulettePopup popup = new RoulettePopup(700, 700);
    public Array<Card> items = new Array<>();
    public Array<CardActor> slots = new Array<>();
    public boolean firstSpin = true;

    public RouletteScreen() {
        PauseManager.add(this);
    }

    /**
     * The highlight frame is visible exactly while the buttons are disabled.
     */
    private void setControlsEnabled(boolean enabled) {
        popup.wheelImage.setVisible(!enabled);
        popup.rollButton.setEnabled(enabled);
        popup.noButton.setEnabled(enabled);
    }

    private void spin() {
        setControlsEnabled(false);
        // MathUtils.random with ints includes both ends, so a spin takes 20 to 30 steps.
        int circles = MathUtils.random(spinRange.min, spinRange.max);
        SequenceAction seq = Actions.sequence();
        int slot = 0;
        for (int i = 0; i < circles; i++) {
            if (i > 0) seq.addAction(Actions.delay(.1f));
            // Steps wrap around the wheel, and the last value of slot is the winner. Example: 20
            // steps over 9 cards end on 19 % 9 = 1, after nineteen 0.1 s delays.
            slot = i % items.size;
            final int target = slot;
            // moves the highlight frame over the current slot
            seq.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    Actor actor = slots.get(target);
                    popup.wheelImage.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
                    SoundManager.getInstance().play(AssetPaths.switchSound);
                }
            }));
        }

        // Flashes the frame on the final slot, then reports that index as the reward.
        seq.addAction(Actions.run(new FlashRunnable(this, slot)));
        popup.addAction(seq);
    }

    final void showReward(int index) {
        SoundManager.getInstance().play(AssetPaths.positiveSound);
        Card card = items.get(index);
        GameData.getInstance().deck.add(card);
        MainHud.getInstance().resourceBar.replaceItemArray(card);
        // Confirming the reward of the free first spin lays out the bonus wheel; after any later
        // spin it closes the popup.
        MainHud.getInstance().resourceBar.setCallback(new RewardPanelController.Callback() {
            @Override
            public void onConfirm() {
                if (firstSpin) {
                    firstSpin = false;
                    prepareBonusItems();
                } else {
                    popup.hide();
                }
            }
        });
    }

    private void loadBattleInterval() {
        ValueProvider provider = ValueStore.getInstance();
        // A null store leaves the current interval unchanged.
        if (provider != null)
            battleInterval = provider.readInt("roulette_battle_count");
    }

    private void buildWheel() {
        // Shuffles before laying out so each card lands in a random slot; slots is rebuilt in this
        // same order.
        items.shuffle();
        popup.grid.clear();
        slots.clear();
        SequenceAction action = Actions.sequence();

        setControlsEnabled(false);
        popup.wheelImage.setVisible(false);
        for (int i = 0; i < items.size; i++) {
            Card item = items.get(i);
            final CardActor slot = new CardActor(item);
            popup.grid.addActor(slot);
            // Each card starts off to the lower left, its top-right corner at (-130, -130), and
            // slides in later.
            slot.setPosition(-130, -130, Align.topRight);
            action.addAction(Actions.delay(.1f));

            final int position = i;
            action.addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    // Moves to column position % 3 and row position / 3 with 5 px gaps; row 0 is
                    // at the bottom because y grows upward. Example: position 5 lands in column 2,
                    // row 1.
                    slot.addAction(Actions.moveTo(position % 3 * (slot.getWidth() + 5), position / 3 * (slot.getHeight() + 5), .1f));
                }
            }));

            if ((i + 1) % 3 == 0) popup.grid.row();
            slots.add(slot);
        }
        // The buttons come back only after the last card has slid in.
        action.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                setControlsEnabled(true);
            }
        }));
        popup.addAction(action);
        // Re-added because grid.clear removed it, and added last so it draws over the cards.
        popup.grid.addActor(popup.wheelImage);
        // Clearing first leaves a single roll listener even though the wheel is rebuilt for each
        // set.
        popup.rollButton.clearListeners();
        popup.rollButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (firstSpin) {
                    spin();
                } else {
                    // After the first spin the roll goes through this handler: a reward toggles
                    // the pause, and a failure spins at once.
                    GameServices.restorePurchases(new VideoRewardHandler() {
                        @Override
                        protected void onRewarded() {
                            PauseManager.togglePause();
                        }

                        @Override
                        protected void onFailed() {
                            spin();
                        }

                        @Override
                        public String getProvider() {
                            return "roulette";
                        }
                    });
                }
            }
        });
        // The video icon marks rolls that go through the video handler.
        popup.marker.setVisible(!firstSpin);
    }

    @Override
    public void onPauseChanged(boolean paused) {
        // During the free first spin, pause changes leave the roll button alone.
        if (firstSpin) return;

        // While paused the roll button is enabled with the roll text; otherwise it is disabled
        // with the no-video text.
        popup.rollButton.setEnabled(paused);
        popup.rollButton.setText(Translator.translate(paused ? "roll" : "no_video"));
    }

    @Override
    public void onResume() {
        if (firstSpin) return;

        // On resume the roll button waits, disabled, with the loading text.
        popup.rollButton.setEnabled(false);
        popup.rollButton.setText(Translator.translate("loading"));
    }

    public void checkBattleCount() {
        // Counts below 1 become 1, so a zero count never matches. Example with interval 4: counts
        // 4, 8 and 12 lay out the normal wheel.
        int count = Math.max(1, LaunchCounter.getCount());
        if (count % battleInterval == 0) {
            GameUtils.log("battle count: " + count);
            prepareNormalItems();
        }
    }

    public void onOpen() {
        loadBattleInterval();
        checkBattleCount();
    }

    public void prepareNormalItems() {
        items = rewards.createNormalItems();
        buildWheel();
        popup.show2();
    }

    public void prepareBonusItems() {
        items = rewards.createBonusItems();
        buildWheel();
        popup.show2();
    }

    /**
     * Carries the winning index through the flash, three gold-then-white cycles of 0.2 s each,
     * then hands it to showReward through ResultRunnable.
     */
    class FlashRunnable implements Runnable {
        final RouletteScreen screen;
        final int index;

        FlashRunnable(RouletteScreen screen, int index) {
            this.screen = screen;
            this.index = index;
        }

        @Override
        public void run() {
            SoundManager.getInstance().play(AssetPaths.switchSound);
            screen.popup.wheelImage.addAction(Actions.sequence(
                    Actions.color(Color.GOLD, .1f),
                    Actions.color(Color.WHITE, .1f),
                    Actions.color(Color.GOLD, .1f),
                    Actions.color(Color.WHITE, .1f),
                    Actions.color(Color.GOLD, .1f),
                    Actions.color(Color.WHITE, .1f),
                    Actions.run(new ResultRunnable(this))));
        }

        class ResultRunnable implements Runnable {
            final FlashRunnable flash;

            ResultRunnable(FlashRunnable flash) {
                this.flash = flash;
            }

            @Override
            public void run() {
                flash.screen.showReward(flash.index);
            }
        }
    }
}
