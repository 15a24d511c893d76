/*
 * Lets the player pick one of three control schemes, each mapped to a GameStates value. A click on
 * an option only changes selectedControl and the checkmarks. OK saves that value through
 * GameData.setPlayerLevel and hides the window. The settings button finds the handling setup
 * window on the stage and passes it the current, possibly unsaved, choice. The constructor reads
 * the saved value back and builds the window hidden.
 */
package com.bradario.dungeon.r.hud;

import static com.bradario.dungeon.locale.Translator.translate;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.r.ui.HandlingSetupWindow;
import com.bradario.dungeon.r.ui.LabeledCheckbox;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.GameStates;

public class ControlsWindow extends OverlayPanel {

    /**
     * The actor name set in the constructor, which lets the window be looked up on the stage by
     * name.
     */
    public static String windowName = "ChooseControlWindow";

    private GameData settings = GameData.getInstance();

    private LabeledCheckbox autoAimOption = new LabeledCheckbox(translate("auto_aim"), 450, 100);
    private LabeledCheckbox handAimOption = new LabeledCheckbox(translate("hand_aim"), 450, 100);
    private LabeledCheckbox autoShotOption = new LabeledCheckbox(translate("auto_shot"), 450, 100);

    private UiImage settingsButton = new UiImage("settings_btn");

    private LabeledIcon okButton = UiFactory.createUpgradeButtonWithText("OK");
    /**
     * Holds stateIdle, stateRunning or statePaused for the chosen option. It is kept only here
     * until OK writes it to settings.
     */
    private int selectedControl = 0;

    public ControlsWindow() {
        super(800, 500);

        setName(windowName);
        setTitle(translate("choose_controls"));
        setHintVisible(false);

        Table buttonTable = new Table();
        buttonTable.align(Align.center);
        buttonTable.add(autoAimOption).row();
        buttonTable.add(handAimOption).row();
        buttonTable.add(autoShotOption);
        buttonTable.setPosition(getHalfWidth(),
                getHalfHeight() + 40,
                Align.center);
        addActor(buttonTable);

        addActor(settingsButton);
        settingsButton.setPosition(60, 60,
                Align.bottom | Align.left);

        addActor(okButton);
        okButton.setPosition(getWidth() - 60, 60,
                Align.bottom | Align.right);

        // The mapping is auto aim to stateIdle, hand aim to stateRunning and auto shot to
        // statePaused. The constructor's highlight branch below must match it.
        autoAimOption.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                selectOption(autoAimOption, GameStates.stateIdle);
            }
        });

        handAimOption.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectOption(handAimOption, GameStates.stateRunning);
            }
        });
        autoShotOption.addClickListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

                selectOption(autoShotOption, GameStates.statePaused);
            }
        });

        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                settings.setPlayerLevel(selectedControl);
                hide();
            }
        });
        settingsButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Requires a HandlingSetupWindow registered under its windowName somewhere below
                // the stage root; otherwise findActor returns null and the next call throws.
                HandlingSetupWindow handlePad = ((HandlingSetupWindow) Config.instance.stage.getRoot().findActor(HandlingSetupWindow.windowName));
                // Passes the current selection even if OK was never pressed, so the setup window
                // shows the scheme being previewed.
                handlePad.updateControlsForMode(selectedControl);
                handlePad.show();
            }
        });

        // Any stored value other than stateRunning or stateIdle checks auto shot. For an unknown
        // value such as 7, auto shot is checked while selectedControl stays 7 until an option is
        // clicked.
        selectedControl = settings.getPlayerLevel();

        if (selectedControl == GameStates.stateRunning) {
            highlightOption(handAimOption);
        } else if (selectedControl == GameStates.stateIdle) {
            highlightOption(autoAimOption);
        } else {
            highlightOption(autoShotOption);
        }
        hide();
    }

    private void selectOption(LabeledCheckbox option, int index) {
        highlightOption(option);
        selectedControl = index;
    }

    /**
     * Unchecks all three before checking one, so exactly one option is checked at any time.
     */
    private void highlightOption(LabeledCheckbox option) {
        autoAimOption.setChecked(false);
        handAimOption.setChecked(false);
        autoShotOption.setChecked(false);
        option.setChecked(true);
    }
}
