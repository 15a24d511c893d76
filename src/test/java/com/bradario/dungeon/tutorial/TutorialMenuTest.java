/*
 * Starts from a save prepared in start(), then moves the tutorial forward one state at a time:
 * each step checks that a visible TutorialArrow sits near the widget it asks for, clicks that
 * widget through GameWindow and asserts the new TutorialController state. menu() waits for the
 * menu and stores the current MainMenuController in m, which the test body and target() read.
 * backToMenu() replaces the end of a battle, and the coins, keys and levels a battle would give
 * are added straight to GameManager before it.
 */
package com.bradario.dungeon.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.bradario.dungeon.App;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.exchanger.ExchangerController;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;

import org.junit.BeforeClass;
import org.junit.Test;

/** The tutorial's menu states 1 to 10, walked through the real menu controllers from a save at state 1. */
public class TutorialMenuTest {
    /**
     * Reassigned on every menu() call, so reads after a return to the menu use the controller
     * found after that return.
     */
    private static MainMenuController m;

    @BeforeClass
    public static void start() throws Exception {
        // The lambda fills in the manager's save before the game starts, so the first screen after
        // the launch is already the menu at tutorial state 1.
        GameWindow.start(GameWindow.saveOf(manager -> {
            manager.setAgreement(true);
            // as the tutorial dungeon leaves it: its point captured, the gun picked up there, the boss reward
            TutorialController.saveState(1);
            manager.setPointCaptured(manager.getMapModel().getPoint("hell_bonus0"));
            // The gun is built at grade 1 and equipped directly, so state 6 later has a weapon in
            // the WEAPON slot to upgrade.
            manager.equipItem(Equipment.WEAPON, ThingGenerator.create().Id("w_noobgun").Grade(1).build());
            manager.addCoinsWithLimit(1000);
        }));
        menu();
    }

    static MainMenuController menu() throws Exception {
        // Both conditions are needed: the MenuScreen can be current before
        // MainMenuController.ins() has a controller to return.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen && MainMenuController.ins() != null, 60);
        GameWindow.frames(1.5f);
        // the daily reward shows first on a new day
        if (GameWindow.findText("take") != null) {
            // The daily reward takes two clicks, take and then ok, before the tutorial's arrow can
            // be reached.
            GameWindow.click(GameWindow.findText("take"));
            GameWindow.click(GameWindow.findText("ok"));
        }
        // Stores the controller in m and also returns it.
        return m = GameWindow.call(MainMenuController::ins);
    }

    /** Back to the menu, as the end of a battle brings the player. */
    static MainMenuController backToMenu() throws Exception {
        // showMenu runs on the game side, and one frame passes so the screen change can take
        // effect before menu() starts waiting.
        GameWindow.run(SceneManager::showMenu);
        GameWindow.frames(1);
        return menu();
    }

    /** A visible tutorial arrow among the group's children (or deeper). */
    static boolean arrowIn(Group group) throws Exception {
        // The walk over the actor tree runs through GameWindow.call, like the other reads of live
        // widgets.
        return GameWindow.call(() -> find(group) != null);
    }

    /**
     * Depth-first search. A hidden actor returns null at once, so an arrow inside a hidden group
     * counts as absent. The first visible arrow in child order is returned, or null if there is
     * none.
     */
    private static Actor find(Actor a) {
        if (!a.isVisible()) return null;
        if (a instanceof TutorialArrow) return a;
        if (a instanceof Group) {
            for (Actor c : ((Group) a).getChildren()) {
                Actor arrow = find(c);
                if (arrow != null) return arrow;
            }
        }
        return null;
    }

    /** What states 7, 8 and 9 ask for: achievements, the time reward, the collector. */
    static Actor target() {
        // Maps the state to an index: state 7 gives index 0 (questsAchievementButton), 8 gives 1
        // (timeRewardButton), 9 gives 2 (collectorButton). Any other state falls outside the
        // array, and m must already be set by menu().
        return new Actor[]{m.ui.questsAchievementButton, m.ui.timeRewardButton, m.menuWorld.collectorButton}[TutorialController.getState() - 7];
    }

    static int state() throws Exception {
        return GameWindow.call(TutorialController::getState);
    }

    @Test
    public void menuStatesOneToTen() throws Exception {
        // menu() runs again here so that m is read at the start of the test itself.
        menu();
        GameWindow.screenshot("tut_m1");
        // The parent of the button is searched, so the arrow can be a sibling of the button as
        // well as a child.
        assertTrue(arrowIn(GameWindow.call(() -> m.menuWorld.mapButton.getParent())));
        assertFalse(GameWindow.call(() -> m.ui.passiveButton.isVisible()));
        GameWindow.click(m.menuWorld.mapButton);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m1_map");
        PointView point2 = GameWindow.call(() -> m.mapController.getPointViewById("hell_gold0"));
        assertTrue(arrowIn(point2));
        GameWindow.click(point2);
        // The state is checked right after the click, before any frame passes.
        assertEquals(2, state());
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m2_point");
        // the battle at point 2 brings the player back to the menu with the point's reward (1000 shown above)
        GameWindow.run(() -> GameManager.getInstance().addCoinsWithLimit(1000));
        backToMenu();
        GameWindow.screenshot("tut_m2");
        // Before state 2 this button was hidden (asserted above). Now it must show and carry the
        // arrow.
        assertTrue(arrowIn(GameWindow.call(() -> m.ui.passiveButton.getParent())));
        GameWindow.click(m.ui.passiveButton);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m2_talents");
        assertTrue(arrowIn(GameWindow.call(() -> m.passiveAbilitiesController.window.buyButton.getParent())));
        GameWindow.click(m.passiveAbilitiesController.window.buyButton);
        assertEquals(3, state());
        GameWindow.click(m.passiveAbilitiesController.window.close);

        // state 3: the chests open once a common key is held (the next battle's boss drops it)
        assertFalse(GameWindow.call(() -> m.menuWorld.chestButton.isVisible()));
        // The key is added straight to the inventory, and the chest button is only checked again
        // after the return to the menu.
        GameWindow.run(() -> GameManager.getInstance().getInventoryModel().add(ThingModel.create("common_key")));
        backToMenu();
        GameWindow.screenshot("tut_m3");
        assertTrue(arrowIn(GameWindow.call(() -> m.menuWorld.chestButton.getParent())));
        GameWindow.click(m.menuWorld.chestButton);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m3_chests");
        ExchangerController chests = GameWindow.call(() -> CommonUI.getInstance().exchangerController);
        assertTrue(arrowIn(GameWindow.call(() -> chests.woodenChestController.widget.priceButton.getParent())));
        GameWindow.click(chests.woodenChestController.widget.priceButton);
        assertEquals(4, state());
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m4_opened");
        // Closes the popup that shows what came out of the chest, so the arrow can move on to the
        // window's close button.
        GameWindow.click(GameWindow.findText("ok"));
        assertTrue(arrowIn(GameWindow.call(() -> chests.window.close.getParent())));
        GameWindow.click(chests.window.close);
        GameWindow.frames(1);

        // state 4: equip the amulet from the chest
        GameWindow.screenshot("tut_m4");
        assertTrue(GameWindow.call(() -> m.ui.heroesButton.isVisible()));
        assertTrue(arrowIn(GameWindow.call(() -> m.ui.heroesButton.getParent())));
        GameWindow.click(m.ui.heroesGroupForClick);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m4_heroes");
        // No reference to the amulet's slot is kept. It is taken as the parent of the first
        // visible arrow on the whole UI stage, so the cast needs that arrow to sit directly in an
        // EquipSlot.
        EquipSlot amulet = GameWindow.call(() -> (EquipSlot) find(Engine.instance.uiStage.getRoot()).getParent());
        GameWindow.click(amulet);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m4_item");
        assertTrue(arrowIn(m.itemActionController.window.sellBtn));
        // After this click the state reaches 5 and the AMULET slot holds a thing whose active
        // skill is as_teleport.
        GameWindow.click(m.itemActionController.window.sellBtn);
        assertEquals(5, state());
        assertEquals("as_teleport", GameWindow.call(() -> GameManager.getInstance().getHero().getEquipment().getThing(Equipment.AMULET).getActiveSkill().getId()));
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m5_equipped");
        GameWindow.click(m.heroesController.heroesWindow.close);

        // state 5: a battle from the map, where the skill bar gets the arrow
        GameWindow.click(m.menuWorld.mapButton);
        GameWindow.frames(1);
        PointView point = GameWindow.call(() -> m.mapController.getPointViewById("hell_gold0"));
        GameWindow.screenshot("tut_m5_map");
        GameWindow.click(point);
        // The point window for this point is fetched after the point is clicked, and its battle
        // button is pressed.
        GameWindow.click(GameWindow.call(() -> m.mapController.getPointWindow(point).battleButton));
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && DungeonUILayer.instance != null, 60);
        GameWindow.frames(2);
        GameWindow.screenshot("tut_m5_battle");
        ActiveSkillsView skills = GameWindow.call(() -> DungeonUILayer.instance.activeSkillsView);
        assertTrue(arrowIn(skills));
        // Clicking the skill bar moves the tutorial to state 6 while still inside the battle.
        GameWindow.click(skills);
        assertEquals(6, state());
        // the battle's loot pays for a weapon upgrade
        GameWindow.run(() -> {
            // 5000 coins and 100 hashes are added, which the upgrade at state 6 spends.
            GameManager.getInstance().addCoinsWithLimit(5000);
            GameManager.getInstance().getInventoryModel().addHashes(100);
        });
        backToMenu();
        GameWindow.screenshot("tut_m6");
        assertTrue(arrowIn(GameWindow.call(() -> m.ui.heroesButton.getParent())));
        GameWindow.click(m.ui.heroesGroupForClick);
        GameWindow.frames(1);
        GameWindow.screenshot("tut_m6_heroes");
        EquipSlot weapon = GameWindow.call(() -> m.heroesController.heroesWindow.equip.slotMap.get(Equipment.WEAPON));
        assertTrue(arrowIn(weapon));
        GameWindow.click(weapon);
        GameWindow.frames(1);
        assertTrue(arrowIn(m.itemActionController.window.upgradeBtn));
        // The upgrade level is read before the two clicks so the assertion below can require a
        // rise of exactly one.
        int level = GameWindow.call(() -> GameManager.getInstance().getHero().getEquipment().getThing(Equipment.WEAPON).getUpgradeLevel());
        GameWindow.click(m.itemActionController.window.upgradeBtn); // shows the price
        GameWindow.screenshot("tut_m6_price");
        GameWindow.click(m.itemActionController.window.upgradeBtn); // upgrades
        assertEquals(7, state());
        GameWindow.frames(2); // the upgrade's animation
        assertEquals(level + 1, (int) GameWindow.call(() -> GameManager.getInstance().getHero().getEquipment().getThing(Equipment.WEAPON).getUpgradeLevel()));
        GameWindow.screenshot("tut_m7_upgraded");
        // the cat's line closes on the first tap once it is printed
        assertTrue(GameWindow.find(CatDialog.class) != null);
        GameWindow.frames(2);
        GameWindow.click(m.itemActionController.window.close);
        GameWindow.frames(1);
        assertTrue(GameWindow.find(CatDialog.class) == null);

        // states 7 to 9 wait for hero levels 3, 6 and 9 (battles give the experience)
        for (int next = 8; next <= 10; next++) {
            int heroLevel = 3 * (next - 7);
            // target() is read before the level-up, so it names the button for the state the
            // tutorial is in now.
            assertFalse(GameWindow.call(() -> target().isVisible())); // locked below the level
            GameWindow.run(() -> {
                while (GameManager.getInstance().getHero().getLevel() < heroLevel) GameManager.getInstance().getHero().getHeroLevel().doLevelUp();
            });
            backToMenu();
            // The screenshots are named tut_m7, tut_m8 and tut_m9 in turn.
            GameWindow.screenshot("tut_m" + (next - 1));
            // the level reward comes first
            for (int i = 0; i < 3 && GameWindow.findText("ok") != null; i++) GameWindow.click(GameWindow.findText("ok"));
            // Read again after backToMenu, because m may now refer to another controller.
            Actor target = GameWindow.call(TutorialMenuTest::target);
            assertTrue(GameWindow.call(target::isVisible));
            assertTrue(arrowIn(GameWindow.call(target::getParent)));
            GameWindow.click(target);
            assertEquals(next, state());
            GameWindow.frames(1);
            GameWindow.screenshot("tut_m" + (next - 1) + "_open");
        }
        // Once the state reaches 10, the controller must report the tutorial as finished.
        assertTrue(GameWindow.call(TutorialController::finished));
    }
}
