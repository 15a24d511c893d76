/*
 * Runs the first-launch flow: a language choice followed by a personal-data consent window. show()
 * puts the menu background and foreground on the game stage and opens the language window on the
 * UI stage. Picking a language stores it through GameManager, closes that window, and only then
 * builds and opens the inner PrivacyPolicyWindow. Accepting there records consent and agreement,
 * asks for notification permission and marks the session as run. The screen is then left either
 * through the tutorial or by a deferred switch to the menu.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.App;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.settings.CheckBoxWithText;
import com.bradario.dungeon.test.translation.LangSelectWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

public class FirstLaunchScreen extends ScreenAdapter {

    private DarkImage back;
    private DarkImage front;
    private GameManager gameMan;
    private LangSelectWindow langWnd;
    private PrivacyPolicyWindow privacyPolicyWindow;

    public FirstLaunchScreen() {
        back = new DarkImage("menu_back");
        front = new DarkImage("menu_front");
        gameMan = GameManager.getInstance();
        // The window is subclassed in place so its selection callback can reach gameMan and this
        // screen's privacy-window builder.
        langWnd = new LangSelectWindow() {
            @Override
            public void onSelect(String lang) {
                gameMan.setLang(lang);
                langWnd.hide();
                createAndShowPrivacyPolicyWindow();
            }
        };
    }

    private void createAndShowPrivacyPolicyWindow() {
        // A new window is made on each call; its constructor hides it, so it is added to the UI
        // stage and then shown here.
        privacyPolicyWindow = new PrivacyPolicyWindow();
        privacyPolicyWindow.setPosition(
                DarkStage.halfW,
                DarkStage.halfH,
                Align.center);
        Engine.instance.uiStage.addActor(privacyPolicyWindow);
        privacyPolicyWindow.show();
    }

    private void setBackAndFront() {
        back.setScaleFor(DarkStage.w, DarkStage.h);
        front.setScaleFor(DarkStage.w, DarkStage.h);
        // The bottom-left corner is placed 100 units below the stage's bottom edge, pushing the
        // foreground image down.
        front.setPosition(0, -100, Align.bottomLeft);
        Engine.instance.gameStage.addActor(back);
        Engine.instance.gameStage.addActor(front);
    }

    private void setLangWnd() {
        langWnd.setPosition(
                DarkStage.halfW,
                DarkStage.halfH,
                Align.center
        );
        Engine.instance.uiStage.addActor(langWnd);
        langWnd.show();
    }

    @Override
    public void hide() {
        Engine.instance.clear();
    }

    @Override
    public void show() {
        setBackAndFront();
        setLangWnd();
    }

    /**
     * Fixed 650 by 750 consent window with no close button, so the only way out is the accept
     * button, which stays hidden until the checkbox is ticked.
     */
    public class PrivacyPolicyWindow extends UIWindow {
        private Label contentLabel;
        private Label confLabel;
        private CheckBoxWithText checkBox;
        private DarkButton accept_button;
        private Table mainTable;

        public PrivacyPolicyWindow() {
            super(650, 750);
            contentLabel = UIBuilder.createLabelWhite25Outline(Tr.get("privacy_policy_text"));
            confLabel = UIBuilder.createLabelWhite25Outline(Tr.get("confidentiality"));
            checkBox = new CheckBoxWithText(
                    getWidth() - 100,
                    100,
                    Tr.get("privacy_policy_accept")
            );
            accept_button = UIBuilder.createGreenButton(Tr.get("accept"));
            mainTable = new Table();

            setCloseButtonVisible(false);
            setTitleText(Tr.get("use_of_personal_information"));

            // The table starts 50 units smaller than the window, so the content label wraps at 600
            // units; pack() below then resizes the table to fit its rows.
            mainTable.setSize(getWidth() - 50, getHeight() - 50);
            contentLabel.setAlignment(Align.center);
            contentLabel.setWrap(true);

            // Underlines the confidentiality label with a 4-unit black bar of the label's own
            // width, placed on the row below it.
            Table linkTable = new Table();
            linkTable.add(confLabel);
            linkTable.row();
            linkTable.add(
                    UIBuilder.createWhitePixel(confLabel.getWidth(), 4)
                            .Color(0, 0, 0, 1)
            );

            mainTable.add(contentLabel)
                    .width(mainTable.getWidth())
                    .padBottom(50)
                    .row();
            mainTable.add(linkTable)
                    .padBottom(50)
                    .row();
            mainTable.add(checkBox)
                    .padBottom(50)
                    .row();
            mainTable.add(accept_button);
            // Packing before positioning makes the centering use the table's final size.
            mainTable.pack();
            mainTable.setPosition(getCenterX(), getCenterY(), Align.center);
            addActor(mainTable);

            // Keeps the button in step with the checkbox's starting state.
            accept_button.setVisible(checkBox.getState());
            addListeners();
            // Starts hidden; the caller shows it after adding it to the stage.
            hide();
        }

        private void addListeners() {
            confLabel.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The address comes from the translation table, so each language can open its
                    // own page.
                    Gdx.net.openURI(Tr.get("privacy_policy_url"));
                }
            });

            checkBox.addCheckListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // updateState() returns the new state, which directly shows or hides the
                    // accept button.
                    accept_button.setVisible(checkBox.updateState());
                }
            });

            accept_button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    hide();
                    ActionResolver.setConsent(true);
                    ActionResolver.requestNotificationPermission();
                    gameMan.setAgreement(true);
                    App.instance.sessionRan = true;
                    // If the tutorial doesn't take over, the menu switch is posted to run later.
                    // Changing screens calls hide(), which clears the engine whose stage is still
                    // dispatching this click.
                    if (!TutorialController.enterTheDungeonStartTutPointOrMenu()) {
                        Gdx.app.postRunnable(() -> SceneManager.showMenu());
                    }
                }
            });
        }
    }
}
