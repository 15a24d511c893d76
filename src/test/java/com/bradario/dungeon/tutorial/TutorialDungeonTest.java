package com.bradario.dungeon.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.ThingDropBehavior;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.screens.FirstLaunchScreen;
import com.bradario.dungeon.screens.MenuScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.settings.CheckBoxWithText;
import com.bradario.dungeon.test.translation.Tr;

import org.junit.BeforeClass;
import org.junit.Test;

/** Tutorial state 0: a new player goes through the scripted tutorial dungeon and reaches the menu in state 1. */
public class TutorialDungeonTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.start(null);
    }

    /** Puts a finger down on (or lifts it from) the actor, dx right of its centre. */
    static void touch(Actor actor, float dx, boolean down) throws Exception {
        GameWindow.run(() -> {
            Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2 + dx, actor.getHeight() / 2));
            actor.getStage().stageToScreenCoordinates(p);
            if (down) Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
            else Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
        });
    }

    /** x distance from the hero to the nearest drop (before the gun is picked up) or living monster; 0 if none. */
    static float toTarget() {
        boolean armed = GameManager.getInstance().getHero().getEquipment().getThing(Equipment.WEAPON) != null;
        GameObject hero = null;
        for (GameObject go : GameObject.gameObjects) if (go.getBehavior(SimpleHeroBehavior.class) != null) hero = go;
        if (hero == null) return 0;
        float drop = 0, monster = 0;
        for (GameObject go : GameObject.gameObjects) {
            SimpleMonsterLogic m = go.getBehavior(SimpleMonsterLogic.class);
            float dx = go.position.x - hero.position.x;
            if (!armed && go.getBehavior(ThingDropBehavior.class) != null && (drop == 0 || Math.abs(dx) < Math.abs(drop))) drop = dx;
            if (m != null && !m.isDie() && (monster == 0 || Math.abs(dx) < Math.abs(monster))) monster = dx;
        }
        return drop != 0 ? drop : monster;
    }

    @Test
    public void tutorialDungeonLeadsToTheMenu() throws Exception {
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof FirstLaunchScreen, 60);
        GameWindow.frames(1);
        GameWindow.click(GameWindow.findText("English"));
        GameWindow.frames(1);
        GameWindow.click(GameWindow.find(CheckBoxWithText.class).getChild(1));
        GameWindow.click(GameWindow.findText(Tr.get("accept")));
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen, 60);
        GameWindow.frames(2);
        DungeonUILayer ui = GameWindow.call(() -> DungeonUILayer.instance);
        // the opening scene; skip it
        GameWindow.click(ui.endingWindow.skip);
        GameWindow.frames(2);

        // the cat asks to move, then to jump, then to pick up the gun
        GameWindow.screenshot("tutorial_0_move");
        assertNotNull(GameWindow.find(CatDialog.class));
        assertNotNull(GameWindow.findText(Tr.get("tutorial_step_0") + " "));
        assertNotNull(GameWindow.find(TutorialArrow.class));
        GameWindow.click(ui.gamepadView.moveButton);
        assertNotNull(GameWindow.findText(Tr.get("tutorial_step_1") + " "));
        GameWindow.click(ui.gamepadView.jumpButton);
        GameWindow.frames(1);
        assertNotNull(GameWindow.findText(Tr.get("tutorial_step_2") + " "));
        GameWindow.screenshot("tutorial_0_gun");

        // walk to the gun, then to each monster: the hero shoots by himself; tap through the scene after the boss
        int held = 0;
        for (int i = 0; i < 600 && GameWindow.call(TutorialController::getState) == 0; i++) {
            if (GameWindow.call(() -> ui.endingWindow.isVisible() && ui.endingWindow.tapArea.isVisible())) {
                GameWindow.click(ui.endingWindow.tapArea);
                continue;
            }
            float dx = GameWindow.call(TutorialDungeonTest::toTarget);
            boolean armed = GameWindow.call(() -> GameManager.getInstance().getHero().getEquipment().getThing(Equipment.WEAPON) != null);
            int want = Math.abs(dx) > 300 || !armed ? (int) Math.signum(dx) : 0;
            if (want != held) {
                if (held != 0) touch(ui.gamepadView.moveButton, 20 * held, false);
                if (want != 0) touch(ui.gamepadView.moveButton, 20 * want, true);
                held = want;
            }
            GameWindow.frames(0.2f);
            if (i == 100) GameWindow.screenshot("tutorial_0_battle");
            // once the tutorial monster is shot and the waves begin, the test finishes the monsters in sight with
            // the hit a bullet deals (the battle itself is PointFightTest's), to keep this test short
            GameWindow.run(() -> {
                GameObject main = GameObject.find(GONames.MAIN);
                TutorialDungeonLogic logic = main == null ? null : main.getBehavior(TutorialDungeonLogic.class);
                if (logic == null || !logic.battleStart) return;
                float heroX = logic.heroBehavior.go.position.x;
                for (GameObject go : GameObject.gameObjects) {
                    SimpleMonsterLogic m = go.getBehavior(SimpleMonsterLogic.class);
                    if (m != null && !m.isDie() && Math.abs(go.position.x - heroX) < 600) {
                        m.damage(Damage.COMMON.setValue(m.monsterModel.getCurrentHp() + 1), null, 0, Damage.BULLET);
                    }
                }
            });
        }
        if (held != 0) touch(ui.gamepadView.moveButton, 20 * held, false);
        assertEquals(1, (int) GameWindow.call(TutorialController::getState));

        GameWindow.waitFor(() -> App.instance.getScreen() instanceof MenuScreen, 60);
        GameWindow.frames(1);
        if (GameWindow.findText("ok") != null) GameWindow.click(GameWindow.findText("ok")); // the level reward
        GameWindow.screenshot("tutorial_1_menu");
        // state 1 points at the map portal
        assertNotNull(GameWindow.find(TutorialArrow.class));
        GameManager manager = GameWindow.call(GameManager::getInstance);
        assertEquals("w_noobgun", GameWindow.call(() -> manager.getHero().getEquipment().getThing(Equipment.WEAPON).getId()));
        assertNull(GameWindow.call(() -> manager.getHero().getEquipment().getThing(Equipment.PET)));
        assertTrue(GameWindow.call(() -> !manager.getMapModel().getPoint("hell_bonus0").notCaptured()));
    }
}
