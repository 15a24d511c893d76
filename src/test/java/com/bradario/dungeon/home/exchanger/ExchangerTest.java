/*
 * Drives the exchanger window in the running game from the main menu. It opens the window three
 * ways: the menu chest button, the coins widget and the hashes widget. Class setup starts the menu
 * with a first-generation save holding 1000 coins, 1000 hashes and one common key, and marks
 * today's login reward as taken. All tests share the static GameManager and read it through
 * GameWindow.call. Each test reads its counts before acting and closes the exchanger at the end,
 * so no test depends on the hashes another one spent.
 */
package com.bradario.dungeon.home.exchanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.desktop.TimeServer;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.realshop.RealShopCell;
import com.bradario.dungeon.test.realshop.RealShopLogic;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.BeforeClass;
import org.junit.Test;

/** The exchanger behind the menu chest and the coin and hash counters: chests, hashes for coins, the real-money shop. */
public class ExchangerTest {
    /**
     * The game's GameManager, fetched once after the menu has started; every count helper reads
     * inventory and coins from it.
     */
    private static GameManager manager;

    @BeforeClass
    public static void start() throws Exception {
        // The lambda receives the model before the menu is shown, so coins, hashes and the key are
        // already there on the first frame.
        GameWindow.startInMenu(m -> {
            m.setFirstGeneration();
            m.addCoinsWithLimit(1000);
            m.getInventoryModel().addHashes(1000);
            m.getInventoryModel().addCount("common_key", 1);
            // today's login reward is already taken, so no window covers the menu
            m.dailyRewardModel.lastLoginDay = CalendarUtils.getDay(System.currentTimeMillis()) - 1;
            m.dailyRewardModel.rewardTaken = true;
        });
        // Lets the game run before the GameManager instance is read, so the menu built by
        // startInMenu is in place.
        GameWindow.frames(1);
        manager = GameWindow.call(GameManager::getInstance);
    }

    private static ExchangerController exchanger() throws Exception {
        return GameWindow.call(() -> CommonUI.getInstance().exchangerController);
    }

    /**
     * Widened to long so the value goes straight into assertEquals(long, long) next to the long
     * hash and coin values.
     */
    private static long count(String id) throws Exception {
        return GameWindow.call(() -> (long) manager.getInventoryModel().countItemsWithId(id));
    }

    /**
     * Counts inventory entries whose isMaterial is false. The chest test expects this number to
     * grow by exactly one for each chest opened.
     */
    private static int items() throws Exception {
        return GameWindow.call(() -> {
            int n = 0;
            for (ThingModel item : manager.getInventoryModel().getItems()) if (!item.isMaterial()) n++;
            return n;
        });
    }

    /**
     * Closes the reward window that each chest opening shows, so the next exchanger button can be
     * reached.
     */
    private static void okReward() throws Exception {
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().rewardController.rewardWindow.okButton));
    }

    @Test
    public void chestsOpenForAKeyThenForHashesAndTheFreeOpeningRunsOnInternetTime() throws Exception {
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().menuWorld.chestButton));
        ExchangerController exchanger = exchanger();
        assertTrue(GameWindow.call(exchanger.window::isVisible));
        GameWindow.screenshot("exchanger_chests");

        // The wooden chest costs the held key.
        int before = items();
        // The wooden chest is paid with the single key from setup, so the key count drops from 1
        // to 0 and one item is added.
        GameWindow.click(exchanger.woodenChestController.widget.priceButton);
        assertEquals(0, count("common_key"));
        assertEquals(before + 1, items());
        assertTrue(GameWindow.call(() -> MainMenuController.ins().rewardController.rewardWindow.isVisible()));
        GameWindow.screenshot("exchanger_chest_reward");
        okReward();

        // The gold chest, with no rare key, costs hashes.
        long hashes = count("hash");
        // Setup gave no rare key, so the gold chest takes hashes. The test only checks that the
        // hash count drops, not by how much.
        GameWindow.click(exchanger.goldChestController.widget.priceButton);
        assertTrue(count("hash") < hashes);
        assertEquals(before + 2, items());
        okReward();

        // The free opening counts down the 5 hours from the time server's clock.
        String through = Tr.get("free_through");
        // Polls for up to 10 until the free label starts with the translated "free_through" text.
        // The label fills only after a time server answer, so it is waited for rather than read at
        // once.
        GameWindow.waitFor(() -> exchanger.woodenChestController.widget.freeLabel.getText().toString().startsWith(through), 10);
        assertFalse(GameWindow.call(exchanger.woodenChestController::hasFreeOpen));
        GameWindow.screenshot("exchanger_free_timer");

        // With no answer from the time server the chest says it is offline.
        String url = System.getProperty(TimeServer.URL_PROPERTY);
        // Pointing the time server URL property at a port where nothing answers makes every
        // request fail.
        System.setProperty(TimeServer.URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            String offline = Tr.get("no_internet");
            GameWindow.waitFor(() -> exchanger.woodenChestController.widget.freeLabel.getText().toString().equals(offline), 10);
        } finally {
            // Restored in finally, so later requests in this JVM reach the configured server again
            // even if waitFor throws.
            System.setProperty(TimeServer.URL_PROPERTY, url);
        }

        // When the five hours are over (the timer's end moved to now), the next answer makes the free opening ready.
        GameWindow.run(() -> exchanger.woodenChestController.internetTimer.endTime = System.currentTimeMillis());
        // hasFreeOpen turns true only after a later answer, which comes through the restored URL.
        GameWindow.waitFor(exchanger.woodenChestController::hasFreeOpen, 10);
        assertEquals("", GameWindow.call(() -> exchanger.woodenChestController.widget.freeLabel.getText().toString()));
        GameWindow.click(exchanger.window.close);
        assertFalse(GameWindow.call(exchanger.window::isVisible));
    }

    @Test
    public void hashesBuyCoins() throws Exception {
        GameWindow.click(GameWindow.call(() -> CommonUI.getInstance().coinsWidget));
        ExchangerController exchanger = exchanger();
        GameWindow.screenshot("exchanger_coins");
        // The first offer in the coins table; the asserts show it costs 30 hashes and gives 5000
        // coins.
        ExchangeCoinsItemWidget first = GameWindow.call(() -> (ExchangeCoinsItemWidget) exchanger.exchangeCoinsController.mainTable.getChildren().first());
        long hashes = count("hash"), coins = GameWindow.call(manager::getCoins);
        GameWindow.click(first.priceButton);
        assertEquals(hashes - 30, count("hash"));
        assertEquals(coins + 5000, (long) GameWindow.call(manager::getCoins));
        GameWindow.click(exchanger.window.close);
    }

    @Test
    public void realMoneyShopShowsPricesAndGrantsOnlyCompletedPurchases() throws Exception {
        GameWindow.click(GameWindow.call(() -> CommonUI.getInstance().hashesWidget));
        ExchangerController exchanger = exchanger();
        GameWindow.frames(0.5f);
        GameWindow.screenshot("exchanger_real_shop");
        // The first cell of the real-money table is the pack that "hash_purchase0" grants below.
        RealShopCell cell = GameWindow.call(() -> (RealShopCell) exchanger.realShopView.mainTable.getChildren().first());
        // The desktop store knows no price: the default text is shown.
        assertEquals("2$", GameWindow.call(() -> cell.buyBtn.getText().toString()));

        // The host's billing answers unpaid: nothing is granted.
        long hashes = count("hash");
        GameWindow.click(cell.buyBtn);
        assertEquals(hashes, count("hash"));
        assertFalse(GameWindow.call(manager::getNoAds));

        // The store completing the purchase grants the pack, turns ads off and saves.
        GameWindow.run(() -> RealShopLogic.completePurchase("hash_purchase0"));
        assertEquals(hashes + 200, count("hash"));
        assertTrue(GameWindow.call(manager::getNoAds));
        // Loads a GameManager from the saved file, which shows that the completed purchase was
        // written to disk and not only held in memory.
        GameManager loaded = GameWindow.savedOnDisk();
        assertEquals(hashes + 200, (long) GameWindow.call(loaded::getHashes));
        GameWindow.click(exchanger.window.close);
    }
}
