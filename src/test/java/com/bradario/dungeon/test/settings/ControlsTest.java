package com.bradario.dungeon.test.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.App;
import com.bradario.dungeon.GameWindow;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.screens.DungeonScreen;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ChooseControlWindow;
import com.bradario.dungeon.test.ui.GamepadView;

import org.junit.BeforeClass;
import org.junit.Test;

/** Options, controls: the handling mode and a moved button, kept in the save and found in the next fight. */
public class ControlsTest {

    @BeforeClass
    public static void start() throws Exception {
        GameWindow.startInMenu(m -> {
            m.equipItem(Equipment.WEAPON, ThingGenerator.create().Id("w_noobgun").Grade(1).build());
        });
        GameWindow.frames(1);
        if (GameWindow.call(() -> MainMenuController.ins().ui.dailyRewardView.isVisible()))
            GameWindow.click(MainMenuController.ins().ui.dailyRewardView.close);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /** Touches the screen at a point of the actor (fractions of its size), drags by (dx, dy) stage units, lifts. */
    private static void drag(Actor actor, float fx, float fy, float dx, float dy) throws Exception {
        GameWindow.run(() -> {
            InputProcessor input = Gdx.input.getInputProcessor();
            Vector2 from = actor.localToStageCoordinates(new Vector2(actor.getWidth() * fx, actor.getHeight() * fy));
            Vector2 at = actor.getStage().stageToScreenCoordinates(from.cpy());
            input.touchDown((int) at.x, (int) at.y, 0, 0);
            for (int i = 1; i <= 10; i++) {
                at = actor.getStage().stageToScreenCoordinates(new Vector2(from.x + dx * i / 10, from.y + dy * i / 10));
                input.touchDragged((int) at.x, (int) at.y, 0);
            }
            input.touchUp((int) at.x, (int) at.y, 0, 0);
        });
        GameWindow.frames(0.3f);
    }

    @Test
    public void handAimAndMovedShootPadReachTheNextFight() throws Exception {
        MainMenuController menu = GameWindow.call(MainMenuController::ins);
        GameWindow.click(menu.ui.optionsButton);
        GameWindow.click(GameWindow.findText(Tr.get("handling")));
        ChooseControlWindow choose = menu.ui.chooseControlWindow;
        assertTrue(GameWindow.call(choose::isVisible));
        GameWindow.screenshot("controls_choose");
        // Hand aim: one pad to move, one pad to aim and shoot.
        GameWindow.click(((CheckBoxSettingsElement) field(choose, "handAim")).getChild(0));
        GameWindow.click(field(choose, "setup"));
        HandlingSetupWindow setup = menu.ui.handlingSetupWindow;
        assertTrue(GameWindow.call(setup::isVisible));
        Actor shootPad = field(setup, "shootPad");
        assertTrue(GameWindow.call(shootPad::isVisible));
        float x = GameWindow.call(() -> shootPad.getX(Align.center)), y = GameWindow.call(() -> shootPad.getY(Align.center));
        drag(shootPad, 0.5f, 0.5f, -200, 100);
        GameWindow.screenshot("controls_pad_moved");
        float movedX = GameWindow.call(() -> shootPad.getX(Align.center)), movedY = GameWindow.call(() -> shootPad.getY(Align.center));
        assertTrue(movedX < x - 100 && movedY > y + 50);
        GameWindow.click(field(setup, "start"));
        assertFalse(GameWindow.call(setup::isVisible));
        GameWindow.click(field(choose, "start"));
        GameManager manager = GameWindow.call(GameManager::getInstance);
        assertEquals(Const.Handling.TERR_HANDLING, (int) GameWindow.call(manager::getHandleType));

        // kept in the save as the next launch reads it
        byte[] bytes = GameWindow.call(GameManager::toBytes);
        GameManager next = GameWindow.call(() -> App.instance.getKryoSaver().fromByte(GameManager.class, bytes));
        assertEquals(Const.Handling.TERR_HANDLING, (int) GameWindow.call(next::getHandleType));
        assertEquals(movedX, GameWindow.call(() -> next.getKeeper().loadFloat("shootPad_x", 0)), 0.5f);

        // the next fight (what the point window's battle button does)
        GameWindow.click(menu.ui.optionsWindow.close);
        GameWindow.run(() -> {
            DungeonData.INS.initFromNormalPoint(GameManager.getInstance().getMapModel().getPoint("hell_bonus0"));
            SceneManager.showDungeon();
        });
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && DungeonUILayer.instance != null
                && DungeonUILayer.instance.gamepadView.getStage() != null, 60);
        GameWindow.frames(2);
        GameWindow.screenshot("controls_fight");
        GamepadView pad = GameWindow.call(() -> DungeonUILayer.instance.gamepadView);
        assertTrue(GameWindow.call(pad.shootPad::isVisible));
        assertTrue(GameWindow.call(pad.myMovingPad::isVisible));
        assertFalse(GameWindow.call(pad.shootButton::isVisible));
        assertEquals(movedX, GameWindow.call(() -> pad.shootPad.getX(Align.center)), 0.5f);
        assertEquals(movedY, GameWindow.call(() -> pad.shootPad.getY(Align.center)), 0.5f);
    }
}
