/*
 * Asks the player once, through the shared buy dialog, whether to turn on notifications. init
 * attaches the yes and no handlers and shows the prompt when the hero has reached level 15 and the
 * question has not yet been answered. Either answer stores the choice, marks the question as asked
 * so the prompt is not shown again, and hides the dialog.
 */
package com.bradario.dungeon.test.notifications;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.translation.Tr;

public class NotificationController {
    private static final int HERO_LEVEL_FOR_SHOW = 15;

    private BuyDialogWindow buyDialogWindow = CommonUI.getInstance().getBuyDialogWindow();

    private GameManager gameMan = GameManager.getInstance();


    private ClickListener yesListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // Notifications are enabled before the asked flag is set. Both values are needed
            // later, by NotificationManager and by the check in init.
            gameMan.setNotification(true);
            gameMan.setNotificationAsked(true);
            buyDialogWindow.hide();
        }
    };


    private ClickListener noListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            gameMan.setNotification(false);
            gameMan.setNotificationAsked(true);
            buyDialogWindow.hide();
        }
    };


    public void init() {
        buyDialogWindow.addYesListener(yesListener);
        buyDialogWindow.addNoListener(noListener);

        // For example, level 14 gives false, so no prompt; level 15 or higher passes.
        boolean isLevelCheckForShowValid = gameMan.getHero().getLevel() >= HERO_LEVEL_FOR_SHOW;
        boolean isNotificationAsked = gameMan.getNotificationIsAsked();

        // The listeners are attached even when no prompt is shown.
        if (isLevelCheckForShowValid && !isNotificationAsked) {
            buyDialogWindow.showWithCat(Tr.get("turn_on_notifications"));
        }
    }
}
