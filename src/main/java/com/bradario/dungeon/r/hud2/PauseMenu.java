/*
 * Pause overlay with a home button and a resume button. Resume unpauses the session, plays the
 * window sound and hides the menu. Home opens a shared confirmation dialog from OverlayManager,
 * and confirming it unpauses, closes the dialog and navigates to the empty screen. The menu is
 * built hidden, so it appears only when shown from outside.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.popups.InfoDialog;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.util.StringKeys;
import com.bradario.dungeon.ui.factory.UiFactory;

public class PauseMenu extends OverlayPanel {
    private LabeledIcon homeButton = UiFactory.createSellButton(Translator.translate("home"));
    private LabeledIcon resumeButton = UiFactory.createUpgradeButtonWithText(Translator.translate(StringKeys.resumeKey));
    private Table table = new Table();

    public PauseMenu() {
        super(600, 600);

        // The buttons stack from the top with 100 units of padding above resume, and the packed
        // table is then centered in the 600x600 panel.
        table.align(Align.top);
        table.add(homeButton).row();
        table.add(resumeButton).padTop(100);
        table.pack();

        UiFactory.centerOn(table, this);
        addActor(table);
        // Hides the inherited close button, so the menu can only be left through its own two
        // buttons.
        setHintVisible(false);
        setTitle(Translator.translate("pause"));
        bindButtons();
        hide();
    }

    /**
     * Reuses OverlayManager's stats panel as the dialog and installs a new confirm listener on
     * every call before showing the leave-battle message.
     */
    private void openSettings() {
        InfoDialog dialog = OverlayManager.get().getStatsPanel();
        dialog.setConfirmListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The session is unpaused before navigating away, so it does not stay paused after
                // the battle is left.
                Config.session.unpause();
                dialog.hide();
                ScreenNavigator.showEmptyScreen();
            }
        });
        dialog.showMessage(Translator.translate(StringKeys.leaveBattleKey));
    }

    private void bindButtons() {
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openSettings();
            }
        });

        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Config.session.unpause();
                SoundManager.getInstance().play(AssetPaths.openWindowSound);
                hide();
            }
        });
    }
}
