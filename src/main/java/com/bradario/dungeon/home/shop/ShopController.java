/*
 * Drives the shop window from the shared ShopModel. init must run first: it registers the model
 * listener, wires the window buttons and runs a first time check. show makes sure there is stock,
 * fills the grid and opens the window, while render advances a one-second timer only while the
 * window is visible. Each tick regenerates stock once the reset interval has passed and requests
 * the current time, whose answer returns through the model listener to update the countdown label.
 * Buying puts a copy of an item into the inventory, removes the original from the model and
 * rebuilds the grid.
 */
package com.bradario.dungeon.home.shop;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ad.DarkVideoRewardRequest;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;

public class ShopController {
    /**
     * Cells per table row; with 4, a row break follows the 4th, 8th, 12th cell and so on.
     */
    private static int ITEMS_PER_STRING = 4;
    /**
     * Passed as minutes to addToLastResetTime after a rewarded video; being negative, it moves the
     * stored reset time 30 minutes back, so the next reset arrives 30 minutes sooner.
     */
    private static float REWARD_TIME = -30;

    private ShopModel model = GameManager.getInstance().shopModel;
    public ShopWindow window = new ShopWindow();

    /**
     * Only advanced from render, so the reset check runs only while the shop window is visible.
     */
    private DarkTimer timer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkUpdateTime();
        }
    });

    private ShopModel.Listener modelListener = new ShopModel.Listener() {

        @Override
        public void onCurrentTimeUpdate(String time, long timeMs) {
            window.timeToNextReset.setText(Tr.get("reset_timer") + " " + time);
        }

        @Override
        public void onNoInternet() {
            window.timeToNextReset.setText(Tr.get("no_internet"));
        }

        @Override
        public void onReset() {
            checkNeedShowAlarm();
        }
    };

    /**
     * Raises the shop button alarm while the model flag is set; generateNewItems sets the flag and
     * show clears it.
     */
    private void checkNeedShowAlarm() {
        if (model.needShowAlarm) {
            AlarmController.setAlarmForTag("alarm_shop_button");
        }
    }


    /**
     * The interval is tested against the times from earlier responses; on a reset, lastResetTimeMs
     * is moved to the current time before a fresh time is requested, so the countdown restarts
     * from the reset.
     */
    private void checkUpdateTime() {
        if (model.canReset()) {
            resetItems();
            model.updateLastResetTime();
        }
        model.updateCurrentTime();
    }

    private ClickListener showItemWindowListener(final ThingModel item) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                window.itemWindow.show(item, windowBuyListener(item));
            }
        };
    }

    /**
     * Rebuilds the whole grid from model.items, with each cell opening the item window for its own
     * item, and scrolls back to the top.
     */
    private void updateView() {
        window.table.clear();
        int counter = 0;
        for (ThingModel item : model.items) {
            ShopCell cell = new ShopCell(item);
            cell.addListener(showItemWindowListener(item));
            cell.buyBtn.setPriceText(item.getBuyPrice() + "");
            window.table.add(cell).padLeft(5);
            // Pre-increment makes counter count the cell just added, so the first cell never
            // triggers a row break.
            if (++counter % ITEMS_PER_STRING == 0) {
                window.table.row().padTop(5);
            }
        }
        window.pane.setScrollY(0);
        window.openAll.setVisible(true);
        window.buyAll.setVisible(true);
    }

    /**
     * The item is copied before paying; the copy goes to the inventory and the reward display,
     * while the original is removed from the stock by identity. If buyForCoins returns false,
     * nothing changes and the item window stays open.
     */
    private ClickListener windowBuyListener(final ThingModel item) {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameManager gm = GameManager.getInstance();
                InventoryModel inventoryModel = GameManager.getInstance().getInventoryModel();
                ThingModel copy = item.copy();
                if (gm.buyForCoins(item.getBuyPrice())) {
                    inventoryModel.add(copy);
                    window.itemWindow.hide();
                    MainMenuController.ins().rewardController.show(copy);
                    model.items.removeValue(item, true);
                    updateView();
                }
            }
        };
    }

    public void hide() {
        window.hide();
        checkNeedShowAlarm();
    }

    public void init() {
        model.setListener(modelListener);

        window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
                SoundManager.ins().playSound(AssetPath.OPEN_WINDOW);
            }
        });

        window.reset.setVisible(false);

        window.reset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The reset time is moved back only inside onReward, and the check runs at once
                // instead of waiting for the next timer tick.
                ActionResolver.showVideoReward(new DarkVideoRewardRequest() {
                    @Override
                    protected void onReward() {
                        model.addToLastResetTime(REWARD_TIME);
                        checkUpdateTime();
                    }
                });
            }
        });

        window.openAll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The flag stays set, so this and every later generation uses the full item list
                // rather than a random subset.
                model.showAllItems = true;
                resetItems();
            }
        });

        window.buyAll.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                InventoryModel inventoryModel = GameManager.getInstance().getInventoryModel();
                // A copy of each listed item goes into the inventory, then the stock is emptied
                // and the grid redrawn empty.
                for (ThingModel thing : model.items) {
                    inventoryModel.add(thing.copy());
                }
                model.items.clear();
                updateView();
            }
        });


        window.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);

        // Running the check at startup brings stock, countdown and alarm state up to date before
        // the window is first opened.
        checkUpdateTime();
        checkNeedShowAlarm();
    }

    public void render(float delta) {
        if (window.isVisible())
            timer.update(delta);
    }

    public void resetItems() {
        model.generateNewItems();
        updateView();
    }

    public void show() {
        // Stock is generated here only when the model holds none, such as a new model or after
        // everything was bought; otherwise the saved stock is kept.
        if (!model.hasItems()) {
            resetItems();
        }
        checkUpdateTime();
        // Cleared after checkUpdateTime, so a reset triggered while opening does not leave an
        // alarm for stock the player is about to see.
        model.needShowAlarm = false;
        updateView();
        window.show();
    }
}
