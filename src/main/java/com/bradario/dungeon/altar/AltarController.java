/*
 * Drives the gun altar window: it wires AltarPanel's buttons, shows AltarState's offered items as
 * a grid of cards, and moves bought items into the shared wallet. AltarState comes from the shared
 * GameData mission tracker, so the item list and built flag edited here belong to the game's saved
 * state. A TimerListener registered in init feeds the reset label. A short Countdown, ticked only
 * while the panel is visible, calls onTimerExpired so the offers are rebuilt once AltarState
 * reports that the reset period has passed. Every change to the items made here ends in
 * refreshItems, which recreates all cards from state.items.
 */
package com.bradario.dungeon.altar;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.videoads.VideoRewardHandler;

public class AltarController {
    /**
     * Minutes passed to AltarState.advance by the reduce-timer button; being negative, it shortens
     * the remaining time.
     */
    private static float timerOffset = -30f;
    /**
     * Cards per grid row: three random offers fit in one row, while the full bonus list wraps
     * after every fourth card.
     */
    private static int itemsPerRow = 4;
    private AltarState state = GameData.getInstance().missionTracker;
    public AltarPanel panel = new AltarPanel();
    private Countdown timer = new Countdown(1, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            onTimerExpired();
        }
    });
    private AltarState.TimerListener timerListener = new AltarState.TimerListener() {
        @Override
        public void onTick(String formattedTime, long remainingMillis) {
            // Prefixes the formatted remaining time with the localized reset label.
            panel.timerLabel.setText(Translator.translate("reset_timer") + " " + formattedTime);
        }

        @Override
        public void onExpire() {
            // Replaces the countdown text with the localized no-internet message when the timer
            // reports expiry.
            panel.timerLabel.setText(Translator.translate("no_internet"));
        }
    };

    /**
     * Shows the shop button's alarm dot while the current offers are still unseen; resetAltar
     * clears built when the window opens.
     */
    private void checkShopAlarm() {
        if (state.built)
            AlarmDots.showDotForActor("alarm_shop_button");
    }

    /**
     * Rebuilds the offers only once the reset period has run out, then drops the expire listener;
     * the tick listener is dropped on every call, expired or not.
     */
    private void onTimerExpired() {
        if (state.isExpired()) {
            rebuildItems();
            state.removeExpireListener();
        }
        state.removeTickListener();
    }


    public void close() {
        panel.hide();
        checkShopAlarm();
    }

    public void init() {
        state.setListener(timerListener);

        panel.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
                SoundManager.getInstance().play(AssetPaths.openWindowSound);
            }
        });

        // Starts hidden, and nothing in this class makes it visible.
        panel.reduceTimerButton.setVisible(false);
        panel.reduceTimerButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameServices.restorePurchases(new VideoRewardHandler() {
                    @Override
                    protected void onFailed() {
                        // Cuts 30 minutes from the remaining time, then runs the expiry check at
                        // once so an offer set that is now overdue is rebuilt immediately.
                        state.advance(timerOffset);
                        onTimerExpired();
                    }
                });
            }
        });

        panel.openAllButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag stays set, so every later rebuild also uses the full item list, not
                // just this one.
                state.useBonusItems = true;
                rebuildItems();
            }
        });

        panel.buyAllButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                VideoInventory inv = GameData.getInstance().getWallet();
                // Grants a copy of every offered item without spending currency, then empties the
                // offer list.
                for (WeaponModel item : state.items)
                    inv.addOrMerge(item.copy());
                state.items.clear();
                refreshItems();
            }
        });

        panel.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);

        // Runs the expiry check once at startup so stale offers from saved data are replaced
        // before the panel is first shown.
        onTimerExpired();
        checkShopAlarm();
    }

    /**
     * Receives the frame delta; the countdown advances only while the panel is on screen.
     */
    public void update(float dt) {
        if (panel.isVisible()) {
            timer.tick(dt);
        }
    }

    public void rebuildItems() {
        state.rebuildItems();
        refreshItems();
    }

    public void resetAltar() {
        // Items are rebuilt only when the list is empty, so current offers are kept. The alarm
        // flag is cleared after any rebuild, as the player sees these items now.
        if (!state.hasItems()) rebuildItems();
        onTimerExpired();
        state.built = false;
        refreshItems();
        panel.show2();
    }

    /**
     * Selecting a card opens the detail dialog with a buy listener bound to that same item.
     */
    private ClickListener createSelectListener(final WeaponModel item) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                panel.itemDetail.showItem(item, createBuyListener(item));
            }
        };
    }

    private ClickListener createBuyListener(final WeaponModel item) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameData game = GameData.getInstance();
                VideoInventory inv = GameData.getInstance().getWallet();
                WeaponModel betterItem = item.copy();
                // Buys only when spendBitcoins succeeds; on failure nothing changes and the dialog
                // stays open.
                if (game.spendBitcoins(item.getUpgradeCost())) {
                    inv.addOrMerge(betterItem);
                    panel.itemDetail.hide();
                    MainHud.getInstance().resourceBar.replaceEntries(betterItem);
                    // Removes by identity, so only this exact offer leaves the list even if an
                    // equal item is also offered.
                    state.items.removeValue(item, true);
                    refreshItems();
                }
            }
        };
    }

    /**
     * Rebuilds the grid from scratch: each card gets its price and select listener, a new row
     * starts after every fourth card, and the scroll returns to the top. Example with 5 items:
     * index reaches 4 after the fourth card, so the fifth card begins row two.
     */
    private void refreshItems() {
        panel.itemGrid.clear();
        int index = 0;
        for (WeaponModel item : state.items) {
            ItemCard itemCard = new ItemCard(item);
            itemCard.addListener(createSelectListener(item));
            itemCard.countLabel.setText("" + item.getUpgradeCost());
            panel.itemGrid.add(itemCard).padLeft(5);
            if (++index % itemsPerRow == 0)
                panel.itemGrid.row().padTop(5);
        }
        panel.scrollPane.setScrollY(0);
        panel.openAllButton.setVisible(true);
        panel.buyAllButton.setVisible(true);
    }

}
