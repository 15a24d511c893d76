/*
 * Lets the player pick one of three control schemes, shown as check boxes with exactly one ticked.
 * Clicking a box ticks it alone and records its Const.Handling value in selectedHandling. The
 * choice reaches GameManager only when OK is pressed, which also hides the window. The settings
 * icon opens a HandlingSetupWindow for the pending selection without committing it. The
 * constructor preselects the box matching GameManager's stored handle type.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.settings.CheckBoxSettingsElement;
import com.bradario.dungeon.test.settings.HandlingSetupWindow;
import com.bradario.dungeon.test.translation.Tr;

public class ChooseControlWindow extends UIWindow{
    public static String TAG=ChooseControlWindow.class.getSimpleName();
    private GameManager gameMan = GameManager.getInstance();

    private CheckBoxSettingsElement autoAim = new CheckBoxSettingsElement(Tr.get("auto_aim"),450,100);
    private CheckBoxSettingsElement handAim = new CheckBoxSettingsElement(Tr.get("hand_aim"),450,100);
    private CheckBoxSettingsElement autoShot = new CheckBoxSettingsElement(Tr.get("auto_shot"),450,100);

    private DarkImage setup = new DarkImage("settings_btn");
    private DarkButton start = UIBuilder.createGreenButton("OK");

    /**
     * Pending choice, overwritten from GameManager at the end of the constructor before any click
     * can change it.
     */
    private int selectedHandling = 0;

    public ChooseControlWindow() {
        super(800, 500);

        setName(TAG);
        setTitleText(Tr.get("choose_controls"));
        // With no close button, OK is the only control here that hides the window.
        setCloseButtonVisible(false);

        Table elementsTable=new Table();
        elementsTable.align(Align.center);
        elementsTable.add(autoAim).row();
        elementsTable.add(handAim).row();
        elementsTable.add(autoShot);
        elementsTable.setPosition(getCenterX(),getCenterY()+40, Align.center);
        addActor(elementsTable);

        addActor(setup);
        setup.setPosition(60, 60, Align.bottomLeft);

        addActor(start);
        start.setPosition(getWidth() - 60, 60, Align.bottomRight);

        autoAim.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectLogic(autoAim, Const.Handling.AUTO_AIM_HANDLING);
            }
        });

        handAim.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectLogic(handAim, Const.Handling.TERR_HANDLING);
            }
        });

        autoShot.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectLogic(autoShot, Const.Handling.ARCHERO_HANDLING);
            }
        });

        start.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setHandleType(selectedHandling);
                hide();
            }
        });

        setup.addListener(new ScaleTargetClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Looked up by name on the UI stage root, so a HandlingSetupWindow named with its
                // TAG must already be on that stage or hsw is null.
                HandlingSetupWindow hsw=(HandlingSetupWindow) Engine.instance.uiStage.getRoot().findActor(HandlingSetupWindow.TAG);
                hsw.createHandling(selectedHandling);
                hsw.show();
            }
        });

        // Read after the listeners are attached; ticking the matching box below is visual and
        // writes nothing back to GameManager.
        selectedHandling=gameMan.getHandleType();

        if(selectedHandling== Const.Handling.TERR_HANDLING){
            updateSelectCheckBox(handAim);
        } else if (selectedHandling == Const.Handling.AUTO_AIM_HANDLING){
            updateSelectCheckBox(autoAim);
        } else {
            updateSelectCheckBox(autoShot);
        }

        hide();
    }

    private void selectLogic(CheckBoxSettingsElement element, int selectedHandling){
        updateSelectCheckBox(element);
        this.selectedHandling=selectedHandling;
    }

    /**
     * All three are cleared before one is ticked, which keeps exactly one box ticked.
     */
    private void updateSelectCheckBox(CheckBoxSettingsElement element){
        autoAim.update(false);
        handAim.update(false);
        autoShot.update(false);
        element.update(true);
    }
}
