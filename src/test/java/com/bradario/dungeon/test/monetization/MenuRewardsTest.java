/*
 * Opens the menu with a prepared save: 20000 coins, 100 hashes, a bow, four amulets of grades 2
 * and 4, 600 on the time reward, and today's login reward already taken. Each test then taps
 * through one reward source and checks the coins, hashes, inventory or collector talents that
 * result. All tests share one game and one cached GameManager. Each test closes the windows it
 * opened, so the next one starts from the plain menu. State is read through GameWindow.call.
 */
package com.bradario.dungeon.test.monetization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.CalendarUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.roulette.RouletteController;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.quests.ui.QuestItemUI;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.ad.NoVideoWindow;
import com.bradario.dungeon.test.heroui.SkillInfoWindow;
import com.bradario.dungeon.test.collector.CollectorController;
import com.bradario.dungeon.test.rating.GameStatistics;
import com.bradario.dungeon.test.reward.RewardWindow;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.BeforeClass;
import org.junit.Test;

/** Menu rewards: achievements, the time reward, the collector, the roulette and the rewarded-video buttons. */
public class MenuRewardsTest {
    private static GameManager manager;

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
            m.addCoinsWithLimit(20000);
            m.getInventoryModel().addHashes(100);
            m.getInventoryModel().add(ThingGenerator.create().Id("w_bone_bow").build());
            m.getInventoryModel().add(ThingGenerator.create().Id("a_bone").Grade(2).build());
            m.getInventoryModel().add(ThingGenerator.create().Id("a_spinner").Grade(2).build());
            m.getInventoryModel().add(ThingGenerator.create().Id("a_cross").Grade(4).build());
            m.getInventoryModel().add(ThingGenerator.create().Id("a_fish").Grade(4).build());
            // playTimeIsPaidOutAsCoins expects at least these 600 to be paid as coins.
            m.timeRewardModel.updateTime(600);
            // today's login reward is already taken, so no window covers the menu
            m.dailyRewardModel.lastLoginDay = CalendarUtils.getDay(System.currentTimeMillis()) - 1;
            m.dailyRewardModel.rewardTaken = true;
        });
        GameWindow.frames(1);
        // The manager is cached once, and every coin and hash reading below comes from this
        // instance.
        manager = GameWindow.call(GameManager::getInstance);
    }

    private static MainMenuController menu() throws Exception {
        return GameWindow.call(MainMenuController::ins);
    }

    private static long coins() throws Exception {
        return GameWindow.call(manager::getCoins);
    }

    private static long hashes() throws Exception {
        return GameWindow.call(manager::getHashes);
    }

    private static RewardWindow rewardWindow() throws Exception {
        // The reward window is looked up through the current controller on each call, because the
        // roulette test reopens the menu and MainMenuController.ins() can then return a different
        // controller.
        return GameWindow.call(() -> MainMenuController.ins().rewardController.rewardWindow);
    }

    @Test
    public void aTalentBoughtCountsTowardAnAchievementWhoseRewardIsClaimed() throws Exception {
        MainMenuController menu = menu();
        GameWindow.click(menu.ui.passiveButton);
        // Buying a talent here is the action that must show up in the achievement list.
        GameWindow.click(menu.passiveAbilitiesController.window.buyButton);
        // the talent is drawn by a short animation
        GameWindow.waitFor(() -> manager.quests.getQuestListForType(QuestType.ACHIEVEMENT).size > 0
                && menu.passiveAbilitiesController.window.buyButton.isTouchable(), 20);
        GameWindow.frames(1);
        GameWindow.screenshot("quests_talent");
        // The purchase leaves a SkillInfoWindow open above the passive window. It is closed first,
        // then the passive window itself.
        GameWindow.click(GameWindow.find(SkillInfoWindow.class).close);
        GameWindow.click(menu.passiveAbilitiesController.window.close);

        GameWindow.click(menu.ui.questsAchievementButton);
        assertTrue(GameWindow.call(menu.questCoreController.window::isVisible));
        GameWindow.screenshot("quests_achievements");
        // Each table child is cast to QuestItemUI, and the row is matched by its translated
        // "upgrade_hero0" description. The lambda returns null when no row matches.
        Actor row = GameWindow.call(() -> {
            for (Actor a : menu.questCoreController.window.table.getChildren())
                if (((QuestItemUI) a).description.getText().toString().equals(Tr.get("upgrade_hero0"))) return a;
            return null;
        });
        long coins = coins(), hashes = hashes();
        GameWindow.click(((QuestItemUI) row).takeReward);
        // Claiming this achievement pays 5000 coins and 10 hashes, and the reward window opens
        // over the quest window.
        assertEquals(coins + 5000, coins());
        assertEquals(hashes + 10, hashes());
        assertTrue(GameWindow.call(rewardWindow()::isVisible));
        GameWindow.screenshot("quests_reward");
        GameWindow.click(rewardWindow().okButton);
        GameWindow.click(menu.questCoreController.window.close);
    }

    @Test
    public void playTimeIsPaidOutAsCoins() throws Exception {
        MainMenuController menu = menu();
        GameWindow.click(menu.ui.timeRewardButton);
        GameWindow.screenshot("time_reward");
        long coins = coins();
        GameWindow.click(menu.timeRewardController.window.getRewardBtn);
        // The checks are a floor and a bound rather than exact values: at least the 600 seeded in
        // setup, and a counter under 5 once it has paid out.
        assertTrue(coins() >= coins + 600);
        assertTrue(GameWindow.call(() -> manager.timeRewardModel.getCurrentTime()) < 5);
        GameWindow.click(rewardWindow().okButton);
        GameWindow.click(menu.timeRewardController.window.close);
    }

    @Test
    public void theCollectorTakesItemsForATalent() throws Exception {
        MainMenuController menu = menu();
        CollectorController collector = menu.collectorController;
        GameWindow.click(menu.menuWorld.collectorButton);
        assertTrue(GameWindow.call(collector.window::isVisible));
        // The item count is taken before any slot is filled, so the net change after OK can be
        // checked.
        int items = GameWindow.call(() -> manager.getInventoryModel().getItems().size);
        for (int slot = 0; slot < 2; slot++) {
            GameWindow.click(collector.items.get(slot).equipSlot);
            // the list: the empty-slot button, the bow, then the amulets not yet placed
            GameWindow.click(GameWindow.call(() -> (Actor) collector.window.selectItemWindow.selectTable.getElements().get(2)));
            // An empty slot asks for confirmation through acceptItemWindow. Index 2 is the first
            // amulet still unplaced, so the two passes of the loop place two different amulets.
            GameWindow.click(collector.window.selectItemWindow.acceptItemWindow.second);
        }
        // a filled slot stays open: each grade-2 amulet is swapped for a grade-4 one, 8 points
        for (int slot = 0; slot < 2; slot++) {
            GameWindow.click(collector.items.get(slot).equipSlot);
            // The index is copied into a local because slot changes each pass and cannot be
            // captured by the lambda. Slot 0 picks element 2 and slot 1 picks element 3.
            int index = 2 + slot;
            GameWindow.click(GameWindow.call(() -> (Actor) collector.window.selectItemWindow.selectTable.getElements().get(index)));
            // A filled slot opens compareItemWindow instead of acceptItemWindow, and its equip
            // button makes the swap.
            GameWindow.click(collector.window.selectItemWindow.compareItemWindow.equip);
        }
        GameWindow.screenshot("collector_slots");
        GameWindow.click(collector.window.okButton);
        // A net drop of two after OK matches the two amulets left in the slots.
        assertEquals(items - 2, (int) GameWindow.call(() -> manager.getInventoryModel().getItems().size));

        // level 1 needs 3 points and level 2 needs 4, so two talents wait
        GameWindow.click(collector.window.takeButton);
        assertTrue(GameWindow.call(rewardWindow()::isVisible));
        assertEquals(1, (int) GameWindow.call(() -> manager.collectorModel.bonusStats.size));
        GameWindow.screenshot("collector_talent");
        GameWindow.click(rewardWindow().okButton);
        // Eight points cover 3 + 4 = 7, so the second take also pays, and bonusStats grows from 1
        // to 2.
        GameWindow.click(collector.window.takeButton);
        GameWindow.click(rewardWindow().okButton);
        assertEquals(2, (int) GameWindow.call(() -> manager.collectorModel.bonusStats.size));
        // With both talents taken, the first slot can be tapped again.
        assertEquals(Touchable.enabled, GameWindow.call(collector.items.first().equipSlot::getTouchable));
        GameWindow.click(collector.window.close);
    }

    @Test
    public void videoButtonsSayThereIsNoVideo() throws Exception {
        MainMenuController menu = menu();
        GameWindow.screenshot("video_buttons");
        // With no video ready, the coin video button shows the no_video text in place of a price,
        // and the hash video button cannot be tapped.
        assertEquals(Tr.get("no_video"), GameWindow.call(() -> menu.videoBitcoinsController.btn.price.label.getText().toString()));
        assertEquals(Touchable.disabled, GameWindow.call(menu.videoHashesController.btn::getTouchable));
    }

    @Test
    public void everyFewBattlesGiveAFreeSpinAndTheVideoSpinSaysNoVideo() throws Exception {
        // The battle count is raised and the menu reopened in a single run, so the new menu sees
        // the full count.
        GameWindow.run(() -> {
            // the count comes from the game's remote config
            for (int i = 0; i < RouletteController.BATTLE_COUNT_TO_OPEN; i++) GameStatistics.incBattleCount();
            SceneManager.showMenu();
        });
        // The null check covers the moment during showMenu when no menu controller exists yet.
        GameWindow.waitFor(() -> MainMenuController.ins() != null && MainMenuController.ins().rouletteController.window.isVisible(), 60);
        RouletteController roulette = menu().rouletteController;
        // A tap on a button that is not touchable would be ignored, so the test waits until it can
        // be tapped.
        GameWindow.waitFor(() -> roulette.window.yesButton.isTouchable(), 10);
        GameWindow.screenshot("roulette_free");
        long coins = coins(), hashes = hashes();
        GameWindow.click(roulette.window.yesButton);
        GameWindow.waitFor(() -> MainMenuController.ins().rewardController.rewardWindow.isVisible(), 10);
        // The prize is either coins or hashes, so only one of them has to grow.
        assertTrue(coins() > coins || hashes() > hashes);
        GameWindow.click(rewardWindow().okButton);

        // After the free prize the roulette offers a spin for a video; none is ready.
        GameWindow.waitFor(() -> roulette.window.yesButton.isTouchable(), 10);
        GameWindow.click(roulette.window.yesButton);
        NoVideoWindow noVideo = GameWindow.find(NoVideoWindow.class);
        assertTrue(noVideo != null);
        GameWindow.screenshot("roulette_no_video");
        GameWindow.click(noVideo.okButton);
        assertFalse(GameWindow.call(noVideo::isVisible));
        // The no button closes the roulette, leaving the plain menu for the next test.
        GameWindow.click(roulette.window.noButton);
    }
}
