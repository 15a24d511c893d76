/*
 * Base behavior for every tutorial step. It keeps the TutorialDungeonLogic and caches gamepad and
 * HUD controls from DungeonUILayer.instance. Because initBtns runs in the constructor, creating
 * any step resets the HUD to move and jump buttons only. So a step that needs other controls, such
 * as Step4Tutorial with the wave bar, must show them in onStart.
 */
package com.bradario.dungeon.tutorial.steps;

import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.ui.GamepadView;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.tutorial.TutorialDungeonLogic;

public class TutorialStep extends Behavior {
    protected TutorialDungeonLogic dungeonLogic;

    protected DarkImage pauseBtn;
    protected DarkImage shootButton;
    protected DarkImage jumpButton;
    protected DarkImage moveButton;
    protected DarkImage reloadBtn;
    protected DarkImage waveBarIcon;
    protected LevelBar waveStatus;
    protected DarkImage switchWeaponButton;

    /**
     * DungeonUILayer.instance and its gamepad must already exist when any step is constructed.
     */
    public TutorialStep(TutorialDungeonLogic dungeonLogic) {
        this.dungeonLogic = dungeonLogic;
        initBtns();
    }

    private void initBtns() {
        DungeonUILayer dl = DungeonUILayer.instance;
        GamepadView pad = dl.gamepadView;
        moveButton = pad.moveButton;
        jumpButton = pad.jumpButton;
        shootButton = pad.shootButton;

        reloadBtn = dl.reloadBtn;
        switchWeaponButton = dl.switchWeaponButton;
        waveStatus = dl.waveStatus;
        waveBarIcon = dl.waveBarIcon;
        pauseBtn = dl.pauseBtn;

        // Runs on every step construction, so Step5Tutorial's creation hides the wave bar that
        // Step4Tutorial made visible.
        waveBarIcon.setVisible(false);
        waveStatus.setVisible(false);
        switchWeaponButton.setVisible(false);
        reloadBtn.setVisible(false);
        pauseBtn.setVisible(false);
        shootButton.setVisible(false);
        jumpButton.setVisible(true);
        moveButton.setVisible(true);
    }
}
