/*
 * Equips a starting gun and opens the options, then picks hand-aim handling and drags the shoot
 * pad in the setup window. It checks that the handling type and the pad's new centre are in a
 * deserialized copy of the save. It then enters a dungeon fight and checks that the gamepad shows
 * hand-aim pads at that same position. Positions are compared by the pad's centre, read before and
 * after the drag.
 */
package com.bradario.dungeon.test.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        // The daily reward view is closed when shown so it does not sit over the options button.
        if (GameWindow.call(() -> MainMenuController.ins().ui.dailyRewardView.isVisible()))
            GameWindow.click(MainMenuController.ins().ui.dailyRewardView.close);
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
        GameWindow.click(((CheckBoxSettingsElement) GameWindow.field(choose, "handAim")).getChild(0));
        GameWindow.click(GameWindow.field(choose, "setup"));
        HandlingSetupWindow setup = menu.ui.handlingSetupWindow;
        assertTrue(GameWindow.call(setup::isVisible));
        Actor shootPad = GameWindow.field(setup, "shootPad");
        assertTrue(GameWindow.call(shootPad::isVisible));
        float x = GameWindow.call(() -> shootPad.getX(Align.center)), y = GameWindow.call(() -> shootPad.getY(Align.center));
        // The drag starts at the pad's centre and moves (-200, 100). The check only asks for at
        // least 100 left and 50 up, so small changes in where the pad lands still pass.
        GameWindow.drag(shootPad, 0.5f, 0.5f, -200, 100);
        GameWindow.screenshot("controls_pad_moved");
        float movedX = GameWindow.call(() -> shootPad.getX(Align.center)), movedY = GameWindow.call(() -> shootPad.getY(Align.center));
        assertTrue(movedX < x - 100 && movedY > y + 50);
        GameWindow.click(GameWindow.field(setup, "start"));
        assertFalse(GameWindow.call(setup::isVisible));
        GameWindow.click(GameWindow.field(choose, "start"));
        GameManager manager = GameWindow.call(GameManager::getInstance);
        // TERR_HANDLING is the handling type that the hand-aim choice stores.
        assertEquals(Const.Handling.TERR_HANDLING, (int) GameWindow.call(manager::getHandleType));

        // kept in the save as the next launch reads it
        byte[] bytes = GameWindow.call(GameManager::toBytes);
        GameManager next = GameWindow.call(() -> App.instance.getKryoSaver().fromByte(GameManager.class, bytes));
        assertEquals(Const.Handling.TERR_HANDLING, (int) GameWindow.call(next::getHandleType));
        // The keeper holds the pad's x under "shootPad_x". It is compared with the measured centre
        // to within 0.5.
        assertEquals(movedX, GameWindow.call(() -> next.getKeeper().loadFloat("shootPad_x", 0)), 0.5f);

        // the next fight (what the point window's battle button does)
        GameWindow.click(menu.ui.optionsWindow.close);
        GameWindow.run(() -> {
            DungeonData.INS.initFromNormalPoint(GameManager.getInstance().getMapModel().getPoint("hell_bonus0"));
            SceneManager.showDungeon();
        });
        // The wait lasts until the gamepad view is on a stage, so its pads are laid out before
        // their positions are read.
        GameWindow.waitFor(() -> App.instance.getScreen() instanceof DungeonScreen && DungeonUILayer.instance != null
                && DungeonUILayer.instance.gamepadView.getStage() != null, 60);
        GameWindow.frames(2);
        GameWindow.screenshot("controls_fight");
        GamepadView pad = GameWindow.call(() -> DungeonUILayer.instance.gamepadView);
        assertTrue(GameWindow.call(pad.shootPad::isVisible));
        assertTrue(GameWindow.call(pad.myMovingPad::isVisible));
        // In this mode the fight shows the two pads and hides the separate shoot button.
        assertFalse(GameWindow.call(pad.shootButton::isVisible));
        assertEquals(movedX, GameWindow.call(() -> pad.shootPad.getX(Align.center)), 0.5f);
        assertEquals(movedY, GameWindow.call(() -> pad.shootPad.getY(Align.center)), 0.5f);
    }
}
