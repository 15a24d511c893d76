/*
 * Base for every tutorial step component. Its constructor keeps the tutorial level and binds HUD
 * widgets from HudView.instance. It then resets their visibility: only the move and jump buttons
 * stay shown. Because this happens each time a step is constructed, a step that needs another
 * widget visible must show it after construction, as TutorialStep4 does.
 */
package com.bradario.dungeon.tutorial.step;

import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.r.hud2.HudView;
import com.bradario.dungeon.tutorial.TutorialLevel;
import com.bradario.dungeon.ui.UiImage;

public class TutorialStepBase extends Component {
    /**
     * Bound in bindHud: hudTopPanel is the move button, hudBottomPanel the jump button and
     * hudSidePanel the attack button.
     */
    protected UiImage hudTopPanel, hudBottomPanel, hudSidePanel, healthBar, ammoBar;
    protected CounterPanel weaponIcon;
    protected UiImage scorePanel, minimap;
    protected TutorialLevel tutorial;

    public TutorialStepBase(TutorialLevel tutorialLevel) {
        tutorial = tutorialLevel;
        bindHud();
    }

    /**
     * HudView.instance and its gamepad must exist before any step is built; TutorialLevel builds
     * the first step only after the deferred setupLevel.
     */
    private void bindHud() {
        final HudView view = HudView.instance;
        GamepadView gamepadView = view.gamepad;
        hudTopPanel = gamepadView.moveButton;
        hudBottomPanel = gamepadView.jumpButton;
        hudSidePanel = gamepadView.attackButton;
        healthBar = view.healthBar;
        ammoBar = view.ammoBar;
        weaponIcon = view.weaponIcon;
        scorePanel = view.scorePanel;
        minimap = view.minimap;
        scorePanel.setVisible(false);
        weaponIcon.setVisible(false);
        ammoBar.setVisible(false);
        healthBar.setVisible(false);
        minimap.setVisible(false);
        hudSidePanel.setVisible(false);
        hudBottomPanel.setVisible(true);
        hudTopPanel.setVisible(true);
    }
}
