/*
 * Builds the options window, a scrollable two-column panel of sliders and toggles whose values
 * live in the shared GameManager singleton. The constructor lays out the title button row, the
 * scroll pane and the privacy link, then wires listeners and ends hidden. Each slider or toggle
 * listener writes its new value into GameManager and then reads it back through its matching
 * update method, so the control always shows what GameManager stored. update() does that read-back
 * for all seven controls, and show() runs it before displaying so values changed elsewhere appear.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.mainmenu.URLS;
import com.bradario.dungeon.test.translation.LangSelectWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ChooseControlWindow;

public class SettingsWindow extends UIWindow {
    public static String TAG = "SettingsWindow";
    private GameManager gameMan;
    private Label confLabel;
    private SliderSettingsElement musicSlider;
    private SliderSettingsElement soundSlider;
    private SliderSettingsElement vibroSlider;
    private SliderSettingsElement aimSlider;
    private CheckBoxSettingsElement cameraShakeElement;
    private CheckBoxSettingsElement showBloodElement;
    private CheckBoxSettingsElement notificationElement;
    private DarkImage smileBtn;
    private DarkImage siteBtn;
    /**
     * Both "upgrade_btn" buttons get click listeners in the constructor; the "sell_btn" home
     * button is public and gets none in this class.
     */
    private DarkButton handling = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("handling"));
    private DarkButton lang = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("lang"));
    public DarkButton menu = new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, Tr.get("home"));

    public SettingsWindow(boolean visibleLangChange) {
        super(1000, 670);
        gameMan = GameManager.getInstance();

        siteBtn = new DarkImage("ui_site");
        smileBtn = new DarkImage("smile");

        confLabel = UIBuilder.createLabelWhite25Outline(Tr.get("confidentiality"));

        setName(TAG);
        setTitleText(Tr.get("options"));

        Table buttonTable = new Table();
        buttonTable.add(handling).padLeft(20);
        // Only one of the language button and the home button is placed in the row, chosen by the
        // constructor flag.
        if (visibleLangChange) {
            buttonTable.add(lang).padLeft(20);
        } else {
            buttonTable.add(menu).padLeft(20);
        }
        buttonTable.pack();
        // Centres the button row on the title and puts its top 40 units below the title's bottom
        // edge, so the title must already be laid out by the superclass constructor.
        buttonTable.setPosition(title.getX(Align.center), title.getY(Align.bottom) - 40, Align.top);
        // Sliders and check boxes

        float sliderSize = getWidth() / 2 - 70;
        // All sizes are taken from the window width; if it is the 1000 passed to super, sliders
        // are 430 wide, check boxes 400 and each grid cell at least 450.
        float checkSize = getWidth() / 2 - 100;
        float minCellWidth = getWidth() / 2 - 50;

        musicSlider = new SliderSettingsElement(Tr.get("music"), sliderSize, 0, 1, 0.01f);
        soundSlider = new SliderSettingsElement(Tr.get("sound"), sliderSize, 0, 1f, 0.01f);
        // Vibration uses a 0 to 200 range with 0.01 steps, but its listener truncates the value to
        // an int before storing it.
        vibroSlider = new SliderSettingsElement(Tr.get("vibro"), sliderSize, 0, 200f, 0.01f);
        // Aim distance moves in steps of 25, which gives 13 positions from 0 to 300.
        aimSlider = new SliderSettingsElement(Tr.get("aim"), sliderSize, 0, 300, 25f);


        cameraShakeElement = new CheckBoxSettingsElement(Tr.get("camera_shake"), checkSize, 100);
        showBloodElement = new CheckBoxSettingsElement(Tr.get("show_blood"), checkSize, 100);
        notificationElement = new CheckBoxSettingsElement(Tr.get("notification"), checkSize, 100);

        Table links = new Table();
        links.add(siteBtn).padRight(50);
        links.add(smileBtn);
        links.pack();

        Table settingsContent = new Table();

        // Each row pairs a slider on the left with a toggle on the right; the last row puts the
        // aim slider next to the site and rating icons.
        settingsContent.add(musicSlider).minWidth(minCellWidth);
        settingsContent.add(notificationElement).minWidth(minCellWidth).row();

        settingsContent.add(soundSlider).minWidth(minCellWidth);
        settingsContent.add(cameraShakeElement).minWidth(minCellWidth).row();

        settingsContent.add(vibroSlider).minWidth(minCellWidth);
        settingsContent.add(showBloodElement).minWidth(minCellWidth).row();

        settingsContent.add(aimSlider).minWidth(minCellWidth);
        settingsContent.add(links).minWidth(minCellWidth);

        settingsContent.pack();

        ScrollPane settingsPane = new ScrollPane(settingsContent);
        settingsPane.setSize(getWidth() - 50, getHeight() - 200);
        // Hangs the pane's top edge from the button row's bottom, centred under it, so it depends
        // on the row having been packed and positioned first.
        settingsPane.setPosition(buttonTable.getX(Align.center), buttonTable.getY(Align.bottom), Align.top);
        settingsPane.setOverscroll(false, false);
        // A negative fling time leaves no coasting scroll after a drag is released.
        settingsPane.setFlingTime(-1);
        settingsPane.setSmoothScrolling(false);
        settingsPane.setFadeScrollBars(false);
        // With touch-focus cancelling off, the pane does not take touch focus away from a slider
        // when a drag starts scrolling.
        settingsPane.setCancelTouchFocus(false);
        settingsPane.getStyle().vScrollKnob = UIBuilder.createScrollKnob(40, 40);

        addActor(buttonTable);
        addActor(settingsPane);

        Table conf = new Table();
        conf.align(Align.bottomLeft);
        conf.add(confLabel);
        conf.row();
        // A 4-unit black bar as wide as the label sits under it and acts as its underline.
        conf.add(UIBuilder.createWhitePixel(confLabel.getWidth(), 4).Color(0, 0, 0, 1));
        conf.setPosition(60, 25, Align.bottomLeft);
        addActor(conf);

        // Settings listeners
        handling.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The control window is found on the UI stage by its tag, so it must already be
                // added there before this button is clicked.
                ChooseControlWindow window = Engine.instance.uiStage.getRoot().findActor(ChooseControlWindow.TAG);
                window.show();
            }
        });

        lang.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                LangSelectWindow window = Engine.instance.uiStage.getRoot().findActor(LangSelectWindow.TAG);
                window.show();
            }
        });

        musicSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // Resets the scroll pane's drag state so dragging the slider is not also taken as
                // a scroll.
                settingsPane.cancel();
                gameMan.setMusicVolume(musicSlider.getValue());
                updateMusicSlider();
            }
        });

        soundSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                settingsPane.cancel();
                gameMan.setSoundVolume(soundSlider.getValue());
                updateSoundSlider();
            }
        });

        vibroSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                settingsPane.cancel();
                // The stored value is truncated, so 57.9 is saved as 57 and the read-back moves
                // the slider to 57.
                gameMan.setVibroState((int) vibroSlider.getValue());
                updateVibroSlider();
            }
        });

        aimSlider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                settingsPane.cancel();
                gameMan.setAimDistance(aimSlider.getValue());
                updateAimSlider();
            }
        });

        cameraShakeElement.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Toggles invert whatever GameManager holds rather than reading the check box, so
                // the display cannot drift from the stored state.
                gameMan.setCameraShakeState(!gameMan.getCameraShakeState());
                updateCameraShakeElement();
            }
        });

        showBloodElement.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setShowBloodState(!gameMan.getShowBloodState());
                updateShowBloodElement();
            }
        });

        notificationElement.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setNotification(!gameMan.getNotification());
                updateNotificationElement();
            }
        });


        siteBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.getInstance().getOpenUrlDialog().show(Tr.get("site_dialog"), URLS.EROWDEV_URL);
            }
        });

        smileBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                CommonUI.getInstance().getRatingWindow().show();
            }
        });

        confLabel.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The target address comes from the translation table, so it can differ by
                // language.
                Gdx.net.openURI(Tr.get("privacy_policy_url"));
            }
        });

        // Loads the current values into every control, then starts the window hidden until show()
        // is called.
        update();
        hide();
    }

    private void updateAimSlider() {
        aimSlider.update(gameMan.getAimDistance());
    }

    private void updateCameraShakeElement() {
        cameraShakeElement.update(gameMan.getCameraShakeState());
    }

    private void updateMusicSlider() {
        musicSlider.update(gameMan.getMusicVolume());
    }

    private void updateNotificationElement() {
        notificationElement.update(gameMan.getNotification());
    }

    private void updateShowBloodElement() {
        showBloodElement.update(gameMan.getShowBloodState());
    }

    private void updateSoundSlider() {
        soundSlider.update(gameMan.getSoundVolume());
    }

    private void updateVibroSlider() {
        vibroSlider.update(gameMan.getVibroState());
    }

    @Override
    public void show() {
        // Refreshing before super.show() makes the window open with the latest GameManager values
        // and not the ones from its last opening.
        update();
        super.show();
    }

    public void update() {
        updateMusicSlider();
        updateSoundSlider();
        updateVibroSlider();
        updateAimSlider();
        updateCameraShakeElement();
        updateShowBloodElement();
        updateNotificationElement();
    }

}
