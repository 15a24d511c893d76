/*
 * Builds the services menu panel and wires its buttons to GameServices calls. The sign-in button's
 * action and the panel's signed-in state both follow isMultiplayerEnabled. The cloud save button
 * asks for confirmation before showing an interstitial. show marks the tutorial done and refreshes
 * the panel, either at once or, when the tutorial is pending and multiplayer is enabled, only
 * after the banner callback runs.
 */
package com.bradario.dungeon.ui.menu2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.popups.InfoDialog;
import com.bradario.dungeon.reward.social.GooglePlayPanel;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.util.GameServices;

public class MainMenu {
    public GooglePlayPanel menuPanel;

    public MainMenu() {
        menuPanel = new GooglePlayPanel();
        // Sets the sign-in state from GameServices before any button is tapped.
        refreshButtons();

        menuPanel.signInButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // When multiplayer is enabled, showing the banner marks the panel signed out in
                // its callback. Otherwise, finishing the rewarded ad marks it signed in.
                if (GameServices.isMultiplayerEnabled()) {
                    GameServices.showBanner(
                            new Runnable() {
                                @Override
                                public void run() {
                                    menuPanel.setSignedIn(false);
                                }
                            }
                    );
                } else {
                    GameServices.showRewardedAd(new Runnable() {
                        @Override
                        public void run() {
                            menuPanel.setSignedIn(true);
                        }
                    });
                }
            }
        });

        menuPanel.cloudSaveButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Declared final because the confirm listener below captures it. That listener is
                // set again on every tap, before the message is shown.
                final InfoDialog statsPanel = OverlayManager.get().getStatsPanel();
                statsPanel.setConfirmListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        GameServices.showInterstitial();
                        statsPanel.hide();
                    }
                });
                statsPanel.showMessage(Translator.translate("overwritten_saves"));
            }
        });

        menuPanel.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);

        menuPanel.recordVideoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The record video button only hides the banner.
                GameServices.hideBanner();
            }
        });
    }

    private void restart() {
        // Marks the tutorial done before refreshing, so the next show takes the immediate path.
        GameData.getInstance().setTutorialDone();
        refreshButtons();
        menuPanel.refresh();
    }

    private void refreshButtons() {
        boolean isOn = GameServices.isMultiplayerEnabled();
        menuPanel.setSignedIn(isOn);
    }

    public void show() {
        boolean tutorialPending = GameData.getInstance().isTutorialPending();
        boolean multiplayerEnabled = GameServices.isMultiplayerEnabled();
        // Both conditions must hold for the banner step. In every other case, restart runs
        // synchronously.
        if (tutorialPending && multiplayerEnabled) {
            GameServices.showBanner(new Runnable() {
                @Override
                public void run() {
                    restart();
                }
            });
        } else {
            restart();
        }
    }
}
