/*
 * Plays a zone boss fight and a hero's death in the live game, driving it only through
 * GameWindow's run, call, click, waitFor and frames. The class setup prepares one save for both
 * tests: a weapon, 100 hashes, and every point weaker than hell_boss0 captured. It then dismisses
 * the opening take and ok prompts. Each test begins with toMenu, so it works whichever test ran
 * first and whatever screen that test left. The helpers logic, killAll and killHero look the fight
 * up afresh on every call, since a restart replaces it.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.map.BossWindow;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.map.PointView;
import com.bradario.dungeon.test.map.PointWindow;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.ui.dungeonLogic.NewEndWindow;

import org.junit.BeforeClass;
import org.junit.Test;

/** The zone's boss point with its story on the first capture; the hero's death, resurrect for hashes, restart. */
public class BossAndDeathTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(manager -> {
            manager.equipItem(Equipment.WEAPON, ThingGenerator.create().Id("w_noobgun").Grade(1).build());
            // The death test later expects at least 75 hashes but not 76 after one resurrect. If
            // nothing else changes the count, 100 - 25 = 75 means the resurrect cost 25.
            manager.getInventoryModel().addHashes(100);
            // the boss point opens once the weaker point before it is captured: capture every weaker one
            int bossPower = manager.getMapModel().getPoint("hell_boss0").getPower(1);
            for (PointModel point : manager.getMapModel().getPoints().values()) {
                // Only points with strictly lower power at level 1 are captured, each raised by a
                // single level; a point as strong as the boss is left alone.
                if (point.getPower(1) < bossPower) point.incCaptureLevel();
            }
        });
        // At most 50 rounds of 0.2 s frames, ten seconds of game time, for the prompt to appear.
        for (int i = 0; i < 50 && GameWindow.findText("take") == null; i++) GameWindow.frames(0.2f);
        GameWindow.click(GameWindow.findText("take"));
        GameWindow.click(GameWindow.findText("ok"));
    }

    @Test
    public void bossPointSpawnsTheZoneBossAndPlaysTheStory() throws Exception {
        toMenu();
        GameWindow.click(GameWindow.call(() -> MainMenuController.ins().menuWorld.mapButton));
        GameWindow.frames(1);
        PointView point = GameWindow.call(() -> (PointView) MainMenuController.ins().mapController.window.mapActor.findActor("hell_boss0"));
        // Open only because the setup captured the weaker points.
        assertTrue(point.isOpen);
        GameWindow.click(point);
        PointWindow window = GameWindow.call(() -> MainMenuController.ins().mapController.getPointWindow(point));
        assertTrue(window instanceof BossWindow && GameWindow.call(window::isVisible));
        GameWindow.screenshot("boss_1_window");
        GameWindow.click(window.battleButton);
        // logic() stays null until the MAIN object with its DungeonNormalLogic exists, so the
        // screen check alone is not enough.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && logic() != null, 60);
        assertTrue(GameWindow.call(() -> DungeonData.INS.isBoss()));
        // to keep the test short, every monster that comes is finished with the hit a bullet deals
        // (shooting itself is PointFightTest's), until the boss comes
        for (int i = 0; i < 600 && GameWindow.call(() -> logic().bossBehavior == null); i++) {
            GameWindow.run(() -> killAll(false));
            GameWindow.frames(0.1f);
        }
        String boss = GameWindow.call(() -> logic().bossBehavior.monsterModel.getId());
        // The boss id is the failure message, so a wrong boss is named in the report.
        assertTrue(boss, GameWindow.call(() -> DungeonData.INS.pointModel.getBosses().contains(boss, false)));
        GameWindow.frames(1);
        GameWindow.screenshot("boss_2_boss");
        // a dive that meets the ground turns into the recovery flight, slower than the dive
        float recovery = GameWindow.call(() -> {
            // The contact is called directly with the ground object and a null second argument.
            // The speed is read at once, before any frame could change it.
            logic().bossBehavior.onContactBegin(GameObject.find(GONames.GROUND), null);
            return logic().bossBehavior.bodyBehavior.getLinearVelocity().len();
        });
        assertEquals(15, recovery, 0.01f);
        // This time the boss is hit too.
        GameWindow.run(() -> killAll(true));
        GameWindow.waitFor(() -> DungeonUILayer.instance.endingWindow.isVisible(), 10);
        GameWindow.frames(1);
        GameWindow.screenshot("boss_3_story");
        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.endingWindow.skip));
        // the hero falls after the boss: the fight stays won
        GameWindow.waitFor(() -> logic().isVictory(), 10);
        // Killing the hero after the victory checks that the result stays a win.
        killHero();
        GameWindow.waitFor(() -> DungeonUILayer.instance.newEndWindow.isVisible(), 30);
        assertTrue(GameWindow.call(() -> DungeonData.INS.battleCache.IsVictory()));
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getMapModel().getPoint("hell_boss0").isCaptured()));
        GameWindow.screenshot("boss_4_end");
    }

    @Test
    public void heroDiesThenResurrectsForHashesThenRestarts() throws Exception {
        toMenu();
        GameWindow.run(() -> {
            // Enters the point directly, with no map or point window involved.
            DungeonData.INS.initFromNormalPoint(GameManager.getInstance().getMapModel().getPoint("hell_gold0"));
            SceneManager.showDungeon();
        });
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && logic() != null, 60);
        // Waits for the first monster, so the fight is really under way before the hero is killed.
        GameWindow.waitFor(() -> logic().spawnedMonsters.size > 0, 30);
        killHero();
        NewEndWindow end = GameWindow.call(() -> DungeonUILayer.instance.newEndWindow);
        GameWindow.waitFor(end::isVisible, 30);
        GameWindow.frames(1);
        GameWindow.screenshot("death_1_end");
        assertFalse(GameWindow.call(() -> DungeonData.INS.battleCache.IsVictory()));
        // no video on the host: the video resurrect is not offered, the one for hashes is
        assertFalse(GameWindow.call(end.freeResurrect::isVisible));
        assertTrue(GameWindow.call(end.resurrect::isVisible));
        assertTrue(GameWindow.call(end.restart::isVisible));

        GameWindow.click(end.resurrect);
        BuyDialogWindow buy = GameWindow.call(() -> CommonUI.getInstance().getBuyDialogWindow());
        GameWindow.screenshot("death_2_buy");
        GameWindow.click(buy.yes);
        GameWindow.frames(0.5f);
        // Half a second after paying, the hero is alive and the end window is gone.
        assertFalse(GameWindow.call(() -> logic().heroBehavior.isDie()));
        assertFalse(GameWindow.call(end::isVisible));
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getInventoryModel().hasItemCount("hash", 75)));
        assertFalse(GameWindow.call(() -> GameManager.getInstance().getInventoryModel().hasItemCount("hash", 76)));

        // dies again, then restarts the same point
        DungeonNormalLogic first = GameWindow.call(BossAndDeathTest::logic);
        killHero();
        GameWindow.waitFor(end::isVisible, 30);
        GameWindow.click(end.restart);
        // All three conditions are needed: a logic exists, it is a new one, and its hero is alive.
        GameWindow.waitFor(() -> logic() != null && logic() != first && !logic().heroBehavior.isDie(), 60);
        assertEquals("hell_gold0", GameWindow.call(() -> DungeonData.INS.pointId));
        // The kill count of the restarted fight starts again from zero.
        assertEquals(0L, (long) GameWindow.call(() -> DungeonData.INS.battleCache.getKills()));
        GameWindow.frames(1);
        GameWindow.screenshot("death_3_restart");
    }

    /**
     * Null while no MAIN object exists, as during a scene change; callers wait for it to be
     * non-null.
     */
    static DungeonNormalLogic logic() {
        GameObject main = GameObject.find(GONames.MAIN);
        return main == null ? null : main.getBehavior(DungeonNormalLogic.class);
    }

    /** Deals every living monster (and the boss, if asked) the hit a bullet deals, more than its health. */
    static void killAll(boolean boss) {
        for (GameObject go : GameObject.gameObjects) {
            SimpleMonsterLogic m = go.getBehavior(SimpleMonsterLogic.class);
            // While bossBehavior is still null, no monster equals it, so every living monster is
            // hit.
            if (m != null && !m.isDie() && (boss || m != logic().bossBehavior)) {
                // The damage is the monster's current HP plus one; for example, 40 HP gives a hit
                // of 41.
                m.damage(Damage.COMMON.setValue(m.monsterModel.getCurrentHp() + 1), null, 0, Damage.BULLET);
            }
        }
    }

    /** Hits the hero through the path a monster's blow takes until he dies (a blow may be dodged). */
    static void killHero() throws Exception {
        // Up to 100 blows, each 100 times the hero's max HP, with 0.1 s of frames between them. A
        // dodged blow simply leads to the next try.
        for (int i = 0; i < 100 && !GameWindow.call(() -> logic().heroBehavior.isDie()); i++) {
            GameWindow.run(() -> logic().heroBehavior.damage(Damage.COMMON.setValue(GameManager.getInstance().getHero().getMaxHp() * 100)));
            GameWindow.frames(0.1f);
        }
        assertTrue(GameWindow.call(() -> logic().heroBehavior.isDie()));
    }

    static void toMenu() throws Exception {
        // Already on the menu: nothing is reloaded.
        if (GameWindow.call(() -> App.instance.getScreen() instanceof MenuScreen)) return;
        GameWindow.run(SceneManager::showMenu);
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen && MainMenuController.ins() != null, 60);
        GameWindow.frames(1);
    }
}
