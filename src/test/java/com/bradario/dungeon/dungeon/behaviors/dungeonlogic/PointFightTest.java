package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.CoinBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.rating.GameStatistics;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.BeforeClass;
import org.junit.Test;

/** A map point fought to the end: waves of monsters shot down, the point's boss, drops, the end window, home. */
public class PointFightTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(manager -> {
            // the gun the tutorial gives
            manager.equipItem(Equipment.WEAPON, ThingGenerator.create().Id("w_noobgun").Grade(1).build());
        });
        for (int i = 0; i < 50 && GameWindow.findText("take") == null; i++) GameWindow.frames(0.2f);
        GameWindow.click(GameWindow.findText("take"));
        GameWindow.click(GameWindow.findText("ok"));
    }

    @Test
    public void wavesThenBossThenEndWindowThenHome() throws Exception {
        long coinsBefore = GameWindow.call(() -> GameManager.getInstance().getCoins());
        // what the point window's battle button does (MapToFightTest clicks it)
        GameWindow.run(() -> {
            DungeonData.INS.initFromNormalPoint(GameManager.getInstance().getMapModel().getPoint("hell_bonus0"));
            SceneManager.showDungeon();
        });
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && logic() != null, 60);
        // the default handling shoots by itself at the nearest monster in range
        assertEquals(Const.Handling.ARCHERO_HANDLING, (int) GameWindow.call(() -> GameManager.getInstance().getHandleType()));
        GameWindow.waitFor(() -> logic().spawnedMonsters.size > 0, 30);
        GameWindow.frames(1);
        GameWindow.screenshot("fight_1_monsters");
        GameWindow.waitFor(() -> logic().batlleСache.getKills() > 0, 60);
        GameWindow.screenshot("fight_2_kill");
        // the player walks over the coins the monsters drop and after monsters out of reach, until the point's boss comes
        Actor pad = GameWindow.call(() -> DungeonUILayer.instance.gamepadView.moveButton);
        for (int i = 0; i < 300 && GameWindow.call(() -> logic().bossBehavior == null); i++) {
            Float side = GameWindow.call(PointFightTest::whereToWalk);
            if (side == null) GameWindow.frames(0.5f);
            else hold(pad, side < 0 ? 0.1f : 0.9f, 0.5f);
        }
        assertTrue(GameWindow.call(() -> logic().batlleСache.getCoins()) > 0);
        assertEquals("golem_boss", GameWindow.call(() -> logic().bossBehavior.monsterModel.getId()));
        GameWindow.frames(2);
        GameWindow.screenshot("fight_3_boss");
        GameWindow.waitFor(() -> DungeonUILayer.instance.newEndWindow.isVisible(), 120);
        GameWindow.frames(1);
        GameWindow.screenshot("fight_4_end");
        assertTrue(GameWindow.call(() -> DungeonData.INS.battleCache.IsVictory()));
        assertTrue(GameWindow.call(() -> DungeonData.INS.battleCache.getKills()) > 1);
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getCoins()) > coinsBefore);
        assertTrue(GameWindow.call(() -> GameManager.getInstance().getMapModel().getPoint("hell_bonus0").isCaptured()));

        // double coins by video: the host has no video, so the offer says so and can't be taken
        GameWindow.click(GameWindow.findText("X2"));
        GameWindow.screenshot("fight_5_double_coins");
        assertTrue(GameWindow.findText(Tr.get("no_video")) != null);
        assertFalse(GameWindow.call(() -> DungeonUILayer.instance.coinsVideoRewardWindow.yesButton.isTouchable()));
        GameWindow.click(GameWindow.call(() -> DungeonUILayer.instance.coinsVideoRewardWindow.noButton));

        long coins = GameWindow.call(() -> GameManager.getInstance().getCoins());
        GameWindow.click(GameWindow.findText(Tr.get("home")));
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen, 60);
        assertEquals(1, GameStatistics.getBattleCount());
        // the save on disk holds the reward and the captured point
        GameManager loaded = GameWindow.savedOnDisk();
        assertEquals(coins, (long) GameWindow.call(loaded::getCoins));
        assertTrue(GameWindow.call(() -> loaded.getMapModel().getPoint("hell_bonus0").isCaptured()));
    }

    static DungeonNormalLogic logic() {
        GameObject main = GameObject.find(GONames.MAIN);
        return main == null ? null : main.getBehavior(DungeonNormalLogic.class);
    }

    /** How far left (below 0) or right the nearest coin lying on the ground is, else a monster out of reach; null: stay. */
    static Float whereToWalk() {
        float heroX = logic().heroBehavior.go.position.x;
        Float coin = null;
        for (GameObject go : GameObject.gameObjects) {
            CoinBehavior behavior = go.name.equals(GONames.COIN) ? go.getBehavior(CoinBehavior.class) : null;
            if (behavior == null || behavior.isCollected()) continue;
            float dx = go.position.x - heroX;
            if (coin == null || Math.abs(dx) < Math.abs(coin)) coin = dx;
        }
        if (coin != null) return coin;
        for (SimpleMonsterLogic monster : logic().spawnedMonsters) {
            float dx = monster.go.position.x - heroX;
            if (!monster.isDie() && Math.abs(dx) > 400) return dx;
        }
        return null;
    }

    /** A finger on the actor at the given fraction of its width, held for a while, as on a touch screen. */
    static void hold(Actor actor, float fraction, float seconds) throws Exception {
        Vector2 screen = GameWindow.call(() -> actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() * fraction, actor.getHeight() / 2))));
        GameWindow.run(() -> Gdx.input.getInputProcessor().touchDown((int) screen.x, (int) screen.y, 0, 0));
        GameWindow.frames(seconds);
        GameWindow.run(() -> Gdx.input.getInputProcessor().touchUp((int) screen.x, (int) screen.y, 0, 0));
    }
}
