/*
 * A pause window with a home button and a resume button, hidden right after it is built. Resume
 * resumes the engine, plays a sound and hides the window. Home opens the shared confirmation
 * dialog from CommonUI: yes goes to the menu, and no closes the dialog without resuming the game.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.rating.RatingWindow;
import com.bradario.dungeon.test.translation.Tr;

public class PauseWindow extends UIWindow {
    /**
     * Labels are looked up through the translator once, when the window is constructed.
     */
    private DarkButton homeButton = UIBuilder.createRedButton(Tr.get("home"));
    private DarkButton resumeButton = UIBuilder.createGreenButton(Tr.get(Strings.resume));
    private Table buttonsTable = new Table();

    public PauseWindow() {
        super(600, 600);
        buttonsTable.align(Align.top);
        buttonsTable.add(homeButton).row();
        buttonsTable.add(resumeButton).padTop(100);
        buttonsTable.pack();
        // The table is packed before centering so that its size is known.
        UIBuilder.setPositionToActorCenter(buttonsTable, this);
        addActor(buttonsTable);

        setCloseButtonVisible(false);

        setTitleText(Tr.get("pause"));
        addButtonsListeners();
        hide();
    }

    /**
     * The dialog comes from CommonUI and is shared, so its listeners and its resumeWhenHide flag
     * are state shared with other callers.
     */
    private void OpenDialogWindow() {
        CommonUI commonUi = CommonUI.getInstance();
        BuyDialogWindow buyDialogWindow = commonUi.getBuyDialogWindow();

        buyDialogWindow.addYesListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                buyDialogWindow.hide();
                SceneManager.showMenu();
            }
        });

        buyDialogWindow.addNoListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // close the dialog without resuming the game
                RatingWindow ratingWindow = buyDialogWindow;
                ratingWindow.resumeWhenHide = false;
                ratingWindow.hide();
                buyDialogWindow.resumeWhenHide = true;
            }
        });
        buyDialogWindow.show(Tr.get(Strings.LEAVE_BATTLE));
    }

    private void addButtonsListeners() {
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                OpenDialogWindow();
            }
        });
        resumeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The engine is resumed before the sound plays and the window hides.
                Engine.instance.resume();
                SoundManager.ins().playSound(AssetPath.OPEN_WINDOW);
                hide();
            }
        });
    }
}
