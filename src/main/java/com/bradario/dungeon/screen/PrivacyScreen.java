/*
 * Runs the first-start flow: a menu background, then language selection, then a privacy consent
 * dialog. Picking a language stores it through setPlayerName, hides the selection window and opens
 * a new PrivacyDialog. In that dialog the accept button is shown only while the checkbox control
 * reports itself expanded. Accepting hides the dialog, turns on auto collect and ads, then tries
 * the tutorial start step and falls back to the empty screen if it returns false. hide only clears
 * the game.
 */
package com.bradario.dungeon.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.locale.LanguageSelectWindow;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.r.ui.PrivacyPolicyDialog;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.ScreenNavigator;

public class PrivacyScreen extends ScreenAdapter {
    /**
     * UI dialog, asks user to accept Privacy Policy.
     */
    private PrivacyDialog dialog;
    /**
     * The background of menu
     */
    private UiImage menuBack = new UiImage("menu_back");
    private UiImage menuFront = new UiImage("menu_front");

    /**
     * The data for this game
     */
    private GameData gameState = GameData.getInstance();

    /**
     * The callback refers to the inputDialog field itself, which is set by then because it only
     * runs after construction.
     */
    private LanguageSelectWindow inputDialog = new LanguageSelectWindow() {
        @Override
        public void selectLanguage(String language) {
            gameState.setPlayerName(language);
            inputDialog.hide();
            showPrivacyDialog();
        }
    };

    private void showPrivacyDialog() {
        // The dialog hides itself at the end of its constructor, so show2 is what makes it
        // visible.
        dialog = new PrivacyDialog();
        dialog.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        Config.game.hud.addActor(dialog);
        dialog.show2();
    }

    @Override
    public void hide() {
        Config.game.clear();
    }

    @Override
    public void show() {
        addMenuBackground();
        showInputDialog();
    }

    private void addMenuBackground() {
        menuBack.scaleToFit(CenteredStage.worldWidth, CenteredStage.worldHeight);
        menuFront.scaleToFit(CenteredStage.worldWidth, CenteredStage.worldHeight);

        // Moves the front image so its bottom-left corner is 100 units below the origin.
        menuFront.setPosition(0, -100, Align.bottomLeft);
        Config.game.stage.addActor(menuBack);
        Config.game.stage.addActor(menuFront);
    }

    private void showInputDialog() {
        inputDialog.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        Config.game.hud.addActor(inputDialog);
        inputDialog.show2();
    }

    /**
     * Inner class so its accept handler can reach the screen's gameState.
     */
    public class PrivacyDialog extends OverlayPanel {

        private Label policyLabel;
        private Label confidentialityLabel;
        private LabeledIcon acceptButton;
        private PrivacyPolicyDialog acceptCheckbox;
        private Table layout;

        public PrivacyDialog() {
            super(650, 750);
            policyLabel = UiFactory.createLabel(Translator.translate("privacy_policy_text"));
            confidentialityLabel = UiFactory.createLabel(Translator.translate("confidentiality"));
            // The checkbox is the panel width minus 100 wide (550 for a 650 panel) and 100 high.
            acceptCheckbox = new PrivacyPolicyDialog(getWidth() - 100, 100, Translator.translate("privacy_policy_accept"));

            acceptButton = UiFactory.createUpgradeButtonWithText(Translator.translate("accept"));
            layout = new Table();

            setHintVisible(false);

            setTitle(Translator.translate("use_of_personal_information"));

            // The table is 600 by 700 for a 650 by 750 panel; pack later resizes it to its
            // preferred size.
            layout.setSize(getWidth() - 50, getHeight() - 50);

            policyLabel.setAlignment(Align.center);
            policyLabel.setWrap(true);

            Table confidentialityTable = new Table();
            confidentialityTable.add(confidentialityLabel);

            confidentialityTable.row();
            // Uses the label's width at this moment, so the black 4-unit underline matches the
            // text measured before layout.
            UiImage underline = UiFactory.createWhitePixel(confidentialityLabel.getWidth(), 4);
            underline.withColor(0, 0, 0, 1);
            confidentialityTable.add(underline);

            // Giving the cell the full table width lets the wrapped, centered policy text break
            // into lines.
            layout.add(policyLabel).width(layout.getWidth()).padBottom(50).row();

            layout.add(confidentialityTable).padBottom(50).row();

            layout.add(acceptCheckbox).padBottom(50).row();
            layout.add(acceptButton);
            layout.pack();
            layout.setPosition(getHalfWidth(), getHalfHeight(), Align.center);

            addActor(layout);
            // The button starts with the checkbox's current expanded state as its visibility.
            acceptButton.setVisible(acceptCheckbox.isExpanded());
            addListeners();
            hide();
        }

        private void addListeners() {
            confidentialityLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    String url = Translator.translate("privacy_policy_url");
                    Gdx.net.openURI(url);
                }
            });

            acceptCheckbox.addContentListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The boolean returned by toggleExpanded is used directly as the accept
                    // button's visibility.
                    acceptButton.setVisible(acceptCheckbox.toggleExpanded());
                }
            });

            acceptButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hide();
                    gameState.setAutoCollect(true);
                    DungeonGame.adsEnabled = true;
                    if (!TutorialHelper.runStartStep()) {
                        ScreenNavigator.showEmptyScreen();
                    }
                }
            });
        }
    }
}
