/*
 * Holds the chest menu and what it shows: wooden and gold chests, a hash purchase panel and a
 * reward shop. It keeps the menu button's alert dot in step with whether either chest is
 * available. setup fills the menu tables, refreshes both chests and registers a wallet listener
 * that re-checks the dot and updates both chests on any count change. restoreState activates the
 * two cooldown timers and refreshes the chests when the menu opens, and hideAll saves those same
 * timers when it closes.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.cache.CooldownManager;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.purchase.PurchaseWindow;
import com.bradario.dungeon.tutorial.TutorialHelper;

public class ChestScreen {
    public ChestMenu chestPanel = new ChestMenu();
    public WoodenChest woodenChest = new WoodenChest();
    public GoldChest goldChest = new GoldChest();
    public PurchaseWindow bitcoinPanel = new PurchaseWindow();
    public RewardShop rewardShop = new RewardShop();

    /**
     * The listener ignores which id changed and its new count; any change triggers a full
     * re-check.
     */
    private VideoInventory.Listener chestListener = new VideoInventory.Listener() {
        @Override
        public void onCountChanged(String idName, int count) {
            updateChestButton();
            stopTimers();
        }
    };

    private void stopTimers() {
        woodenChest.update();
        goldChest.update();
    }

    /**
     * The dot is shown if at least one chest is available and removed otherwise.
     */
    public void updateChestButton() {
        if (hasChestAvailable()) {
            AlarmDots.showDotForActor("chests_button");
        } else {
            AlarmDots.removeDotFor("chests_button");
        }
    }

    public boolean hasChestAvailable() {
        return woodenReady() || goldReady();
    }

    public boolean goldReady() {
        return goldChest.isAvailable();
    }

    public boolean woodenReady() {
        return woodenChest.isAvailable();
    }

    public void hideAll() {
        chestPanel.hide();
        // These timer keys must match the ones activated in restoreState so that the saved and
        // restored timers pair up.
        CooldownManager.save("wooden_chest_timer");
        CooldownManager.save("gold_chest_timer");
    }

    public void setup() {
        chestPanel.infoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideAll();
            }
        });

        rewardShop.populate();

        ChestDialog woodenPanel = woodenChest.view;
        ChestDialog goldPanel = goldChest.view;

        // Each table is cleared before refilling, so it ends up holding only the views added here.
        chestPanel.chestsTable.clear();
        chestPanel.chestsTable.add(woodenPanel).padRight(20);
        chestPanel.chestsTable.add(goldPanel);
        chestPanel.hashesTable.clear();
        chestPanel.hashesTable.add(bitcoinPanel.itemTable);
        chestPanel.coinsTable.clear();
        chestPanel.coinsTable.add(rewardShop.rewardTable);

        woodenChest.refresh();
        goldChest.refresh();

        GameData.getInstance().getWallet().addListener(chestListener);
    }

    public void restoreState(int chestsId) {
        CooldownManager.activate("wooden_chest_timer");
        CooldownManager.activate("gold_chest_timer");
        woodenChest.refresh();
        goldChest.refresh();

        bitcoinPanel.reset();
        // chestsId is passed through unchanged to choose the menu layout.
        chestPanel.switchLayout(chestsId);
        TutorialHelper.showKeyPointer(this);
    }
}
