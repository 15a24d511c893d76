package com.bradario.dungeon.test.dailyreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.desktop.TimeServer;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.BeforeClass;
import org.junit.Test;

/** The login reward: shown when the menu opens on a new day (by the time server's clock), taken, and the next day's. */
public class DailyRewardTest {
    private static GameManager manager;

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
        });
        manager = GameWindow.call(GameManager::getInstance);
    }

    private static DailyRewardView view() throws Exception {
        return GameWindow.call(() -> MainMenuController.ins().dailyRewardController.dailyRewardView);
    }

    /** Back to the menu, as after a battle or on the next launch: the menu asks the time server for the day. */
    private static void reopenMenu() throws Exception {
        MainMenuController old = GameWindow.call(MainMenuController::ins);
        GameWindow.run(SceneManager::showMenu);
        GameWindow.waitFor(() -> MainMenuController.ins() != old && App.instance.getScreen() instanceof MenuScreen, 60);
        GameWindow.frames(2);
    }

    @Test
    public void todaysRewardIsTakenThenTheNextDaysAfterADay() throws Exception {
        GameWindow.waitFor(() -> MainMenuController.ins().dailyRewardController.dailyRewardView.isVisible(), 10);
        GameWindow.frames(0.5f);
        GameWindow.screenshot("daily_reward_day1");
        long coins = GameWindow.call(manager::getCoins);
        GameWindow.click(view().takeButton);
        assertEquals(coins + 2000, (long) GameWindow.call(manager::getCoins));
        assertFalse(GameWindow.call(view()::isVisible));
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().rewardController.rewardWindow.okButton));

        // The same day the menu shows no reward.
        reopenMenu();
        assertFalse(GameWindow.call(view()::isVisible));

        // A day later (the last login moved a day back) but offline: nothing can be taken.
        GameWindow.run(() -> manager.dailyRewardModel.lastLoginDay--);
        String url = System.getProperty(TimeServer.URL_PROPERTY);
        System.setProperty(TimeServer.URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            reopenMenu();
            GameWindow.frames(1);
        } finally {
            System.setProperty(TimeServer.URL_PROPERTY, url);
        }
        assertFalse(GameWindow.call(view()::isVisible));

        // Online: day 2 pays hashes.
        reopenMenu();
        GameWindow.waitFor(() -> MainMenuController.ins().dailyRewardController.dailyRewardView.isVisible(), 10);
        GameWindow.frames(0.5f);
        GameWindow.screenshot("daily_reward_day2");
        long hashes = GameWindow.call(manager::getHashes);
        GameWindow.click(view().takeButton);
        assertEquals(hashes + 20, (long) GameWindow.call(manager::getHashes));
        assertEquals(2, (int) GameWindow.call(() -> manager.dailyRewardModel.currentDay));
        assertTrue(GameWindow.call(() -> manager.dailyRewardModel.rewardTaken));
    }

    @Test
    public void aNewPlayersFirstMenuOnTheFirstOfAMonthHasAReward() {
        DailyRewardModel model = new DailyRewardModel();
        // the day the time server's answer gives on the 1st
        model.currentLoginDay = CalendarUtils.getDay(new GregorianCalendar(2026, Calendar.DECEMBER, 1).getTimeInMillis()) - 1;
        assertTrue(model.canGiveReward());
    }
}
