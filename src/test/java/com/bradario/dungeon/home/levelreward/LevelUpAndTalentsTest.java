/*
 * Starts the menu with 50000 coins and a hero raised to level 9, with each level's reward already
 * taken. One test adds the XP for level 10 and checks the reward, the level label and the rating
 * prompt that follows. The other tests open the talents window and buy a random talent, once with
 * enough coins and once with none. Before each test the talents window and the exchanger are
 * hidden. The test that empties the coins gives 50000 back at its end.
 */
package com.bradario.dungeon.home.levelreward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.passive_abilities.PassiveAbilitiesWindow;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.model.PassiveSkillSystem;
import com.bradario.dungeon.test.rating.RatingWindow;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.text.MessageFormat;

/** A hero at level 9: the level-up reward and the rating prompt at level 10; talents bought for coins. */
public class LevelUpAndTalentsTest {
    private static GameManager manager;
    private static MainMenuController menu;

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
            m.addCoinsWithLimit(50000);
            HeroLevel level = m.getHero().getHeroLevel();
            // Each pass adds exactly the XP to the next level and applies the level-up. Taking the
            // reward leaves no pending reward, so no reward window opens at start.
            while (level.getLevel() < 9) {
                level.addXp(level.getNextLevelXp());
                level.doLevelUp();
                level.takeReward(); // taken in earlier sessions
            }
        });
        GameWindow.frames(1);
        manager = GameWindow.call(GameManager::getInstance);
        menu = GameWindow.call(MainMenuController::ins);
        // Closes the daily reward view so the menu buttons can be reached.
        GameWindow.click(menu.ui.dailyRewardView.close);
    }

    @Before
    public void backToMenu() throws Exception {
        // Hides windows an earlier test may have left open; hide runs even when they are already
        // hidden.
        GameWindow.run(() -> {
            menu.passiveAbilitiesController.hide();
            CommonUI.getInstance().exchangerController.hide();
        });
    }

    @Test
    public void levelTenGivesTheRewardThenAsksForARating() throws Exception {
        long coins = GameWindow.call(manager::getCoins), hashes = GameWindow.call(manager::getHashes);
        // the experience a won fight brings
        GameWindow.run(() -> manager.getHero().addXp(manager.getHero().getHeroLevel().getNextLevelXp()));
        GameWindow.frames(0.5f);
        GameWindow.screenshot("level_reward");
        assertEquals(10, (int) GameWindow.call(manager.getHero()::getLevel));
        assertTrue(GameWindow.call(menu.levelRewardController.window::isVisible));
        assertNotNull(GameWindow.findText(MessageFormat.format(Tr.get("you_got_a_level"), 10)));
        // The level 10 reward is 1000 coins and 10 hashes, credited at once: the reward count is
        // back to 0.
        assertEquals(coins + 1000, (long) GameWindow.call(manager::getCoins));
        assertEquals(hashes + 10, (long) GameWindow.call(manager::getHashes));
        assertEquals(0, (int) GameWindow.call(manager.getHero().getHeroLevel()::getRewardCount));
        assertEquals("10", GameWindow.call(() -> menu.ui.heroesButton.heroLevelLabel.getText().toString()));

        // The level reward window is closed through its button labelled "ok".
        GameWindow.click(GameWindow.findText("ok"));
        assertFalse(GameWindow.call(menu.levelRewardController.window::isVisible));
        // Under it waits the rating prompt: not liked, never asked again.
        RatingWindow rating = CommonUI.getInstance().getRatingWindow();
        assertTrue(GameWindow.call(rating::isVisible));
        GameWindow.screenshot("level_rating");
        GameWindow.click(rating.no);
        assertFalse(GameWindow.call(rating::isVisible));
        assertEquals(Const.Rating.RATING_NEVER, (int) GameWindow.call(manager::getRatingState));
    }

    /**
     * Sums the upgrade levels of all talents. A random purchase raises one talent by one, so the
     * sum grows by 1 whichever talent is picked.
     */
    private static int talentLevels(PassiveSkillSystem talents) {
        int sum = 0;
        for (PassiveSkill skill : talents.getSkills().values()) sum += skill.getUpgradeLevel();
        return sum;
    }

    @Test
    public void buyARandomTalentForCoins() throws Exception {
        PassiveSkillSystem talents = GameWindow.call(() -> manager.getHero().passiveSkillSystem);
        GameWindow.click(menu.ui.passiveButton);
        PassiveAbilitiesWindow window = menu.passiveAbilitiesController.window;
        assertTrue(GameWindow.call(window::isVisible));
        GameWindow.screenshot("talents");
        // The talent price comes from getBitcoinPrice and is shown as "x" followed by the price.
        long coins = GameWindow.call(manager::getCoins), price = GameWindow.call(talents::getBitcoinPrice);
        long bought = GameWindow.call(talents::getBuyCount);
        int levels = GameWindow.call(() -> talentLevels(talents));
        assertEquals("x" + price, GameWindow.call(() -> window.buyPrice.getText().toString()));

        GameWindow.click(window.buyButton);
        assertEquals(coins - price, (long) GameWindow.call(manager::getCoins));
        // the cells light up one after another; the last one is raised
        GameWindow.waitFor(() -> window.skillInfoWindow.isVisible(), 10);
        GameWindow.screenshot("talent_bought");
        assertEquals(levels + 1, (int) GameWindow.call(() -> talentLevels(talents)));
        assertEquals(bought + 1, (long) GameWindow.call(talents::getBuyCount));
        // The translated "bought_times" text, formatted with the new purchase count.
        assertNotNull(GameWindow.findText(MessageFormat.format(Tr.get("bought_times"), bought + 1)));
        GameWindow.click(window.skillInfoWindow.close);
    }

    @Test
    public void talentWithTooFewCoinsFailsAndSaysSo() throws Exception {
        // Subtracts the current coin count, which leaves exactly 0 coins.
        GameWindow.run(() -> manager.subCoinsWithLimit(manager.getCoins()));
        PassiveSkillSystem talents = GameWindow.call(() -> manager.getHero().passiveSkillSystem);
        long bought = GameWindow.call(talents::getBuyCount);
        GameWindow.click(menu.ui.passiveButton);
        GameWindow.click(menu.passiveAbilitiesController.window.buyButton);
        // Gives the failure message time to appear before it is searched for.
        GameWindow.frames(1.5f);
        assertNotNull(GameWindow.findText(Tr.get("no_coins")));
        assertTrue(GameWindow.call(CommonUI.getInstance().exchangerController.window::isVisible));
        assertEquals(bought, (long) GameWindow.call(talents::getBuyCount));
        assertEquals(0, (long) GameWindow.call(manager::getCoins));
        // Coins are given back so that tests running after this one can still pay.
        GameWindow.run(() -> manager.addCoinsWithLimit(50000));
    }
}
