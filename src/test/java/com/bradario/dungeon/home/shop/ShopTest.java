/*
 * Tests the item shop that the menu opens for the "open_shop" launch cause. Setup gives 100000
 * coins and marks today's login reward as taken. The test rebuilds the menu with that cause and
 * waits for a new controller. It buys the first offered item and checks the coins, the assortment
 * and the inventory. Then, with the time server unreachable, it makes a reset due and checks that
 * the assortment is renewed exactly once.
 */
package com.bradario.dungeon.home.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.desktop.TimeServer;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ButtonWithPrice;

import org.junit.BeforeClass;
import org.junit.Test;

/** The item shop, opened by the "open_shop" launch cause (a shop notification). */
public class ShopTest {
    /**
     * The game's GameManager; coins, inventory and the shop model are read from it.
     */
    private static GameManager manager;

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
            m.addCoinsWithLimit(100000);
            // today's login reward is already taken, so no window covers the shop
            m.dailyRewardModel.lastLoginDay = CalendarUtils.getDay(System.currentTimeMillis()) - 1;
            m.dailyRewardModel.rewardTaken = true;
        });
        manager = GameWindow.call(GameManager::getInstance);
    }

    /**
     * Searches depth first and returns the first ButtonWithPrice found, or null if there is none.
     */
    private static ButtonWithPrice buyButton(Group group) {
        for (Actor a : group.getChildren()) {
            if (a instanceof ButtonWithPrice) return (ButtonWithPrice) a;
            if (a instanceof Group && buyButton((Group) a) != null) return buyButton((Group) a);
        }
        return null;
    }

    @Test
    public void theShopCauseOpensTheShopWhereAnItemIsBoughtForCoins() throws Exception {
        // The menu as the host opens it for the shop notification.
        MainMenuController first = GameWindow.call(MainMenuController::ins);
        GameWindow.run(() -> SceneManager.showMenu("open_shop"));
        GameWindow.waitFor(() -> MainMenuController.ins() != first && App.instance.getScreen() instanceof MenuScreen, 60);
        ShopController shop = GameWindow.call(() -> MainMenuController.ins().shopController);
        GameWindow.waitFor(shop.window::isVisible, 10);
        // The time to the next assortment comes from the time server.
        GameWindow.waitFor(() -> shop.window.timeToNextReset.getText().toString().matches(Tr.get("reset_timer") + " \\d+:\\d\\d:\\d\\d")
                && !shop.window.timeToNextReset.getText().toString().endsWith("00:00:00"), 10);
        GameWindow.screenshot("shop");

        int offered = GameWindow.call(() -> manager.shopModel.items.size);
        assertTrue(offered > 0);
        ThingModel item = GameWindow.call(() -> manager.shopModel.items.first());
        long coins = GameWindow.call(manager::getCoins);
        // The first cell of the shop table is taken to be the first item of shopModel, whose price
        // and id the asserts use.
        GameWindow.click(GameWindow.call(() -> shop.window.table.getChildren().first()));
        assertTrue(GameWindow.call(shop.window.itemWindow::isVisible));
        GameWindow.screenshot("shop_item");
        GameWindow.click(GameWindow.call(() -> buyButton(shop.window.itemWindow)));
        // The coins drop by the item's buy price, the assortment loses one item, and exactly one
        // item with that id is now in the inventory.
        assertEquals(coins - item.getBuyPrice(), (long) GameWindow.call(manager::getCoins));
        assertEquals(offered - 1, (int) GameWindow.call(() -> manager.shopModel.items.size));
        assertEquals(1, (int) GameWindow.call(() -> manager.getInventoryModel().countItemsWithId(item.getId())));
        assertFalse(GameWindow.call(shop.window.itemWindow::isVisible));
        assertTrue(GameWindow.call(() -> MainMenuController.ins().rewardController.rewardWindow.isVisible()));

        // A due reset renews the assortment once, even while the time server can't be reached.
        String url = System.getProperty(TimeServer.URL_PROPERTY);
        // Pointing the time server URL property at a port where nothing answers makes every
        // request fail.
        System.setProperty(TimeServer.URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            // null when the purchase emptied the assortment, so the wait below still works.
            ThingModel before = GameWindow.call(() -> manager.shopModel.items.size > 0 ? manager.shopModel.items.first() : null);
            // Moves the last reset time back, so a reset falls due.
            GameWindow.run(() -> manager.shopModel.addToLastResetTime(-4 * 60));
            // The wait ends when a different first item instance appears, compared by reference.
            GameWindow.waitFor(() -> manager.shopModel.items.size > 0 && manager.shopModel.items.first() != before, 5);
            ThingModel renewed = GameWindow.call(() -> manager.shopModel.items.first());
            // After 2.5 more frames the first item is still the same instance, so the assortment
            // was not renewed a second time.
            GameWindow.frames(2.5f);
            assertTrue(GameWindow.call(() -> manager.shopModel.items.first()) == renewed);
        } finally {
            // Restored in finally, so later requests in this JVM reach the configured server again
            // even if an assert fails.
            System.setProperty(TimeServer.URL_PROPERTY, url);
        }
    }
}
