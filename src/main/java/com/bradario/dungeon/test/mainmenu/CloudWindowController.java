/*
 * Wires the buttons of a CloudWindow to ActionResolver calls for sign-in, sign-out, the cloud save
 * UI and the video overlay, and opens the window. The window's account toggle is refreshed from
 * ActionResolver.isSignIn() at construction and on each show. The sign-in and sign-out callbacks
 * also set it directly. show() checks a relogin flag on GameManager: if the flag is set while
 * signed in, the window appears only after the sign-out callback runs.
 */
package com.bradario.dungeon.test.mainmenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.cloud.CloudWindow;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.newinventory.BuyDialogWindow;
import com.bradario.dungeon.test.translation.Tr;

public class CloudWindowController {
    public CloudWindow cloudWindow = new CloudWindow();

    /**
     * Syncs the account state before wiring listeners, so the window matches the current sign-in
     * even before show() is called.
     */
    public CloudWindowController() {
        updateState();
        cloudWindow.changeAccount.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // One button toggles the session: it signs out when signed in and signs in
                // otherwise. The window is updated only inside the callback, so the shown state
                // changes when ActionResolver runs the Runnable.
                if (ActionResolver.isSignIn()) {
                    ActionResolver.signOut(new Runnable() {
                        @Override
                        public void run() {
                            cloudWindow.setAccountState(false);
                        }
                    });
                } else {
                    ActionResolver.signIn(new Runnable() {
                        @Override
                        public void run() {
                            cloudWindow.setAccountState(true);
                        }
                    });
                }
            }
        });

        cloudWindow.seeMySaves.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A confirmation dialog with the overwritten_saves text stands in front of the
                // cloud save UI; only the yes path opens that UI, and it then hides the dialog.
                BuyDialogWindow buyDialogWindow = CommonUI.getInstance().getBuyDialogWindow();
                buyDialogWindow.addYesListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        ActionResolver.showCloudSaveUI();
                        buyDialogWindow.hide();
                    }
                });
                buyDialogWindow.show(Tr.get("overwritten_saves"));
            }
        });

        cloudWindow.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        cloudWindow.recordVideoBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.showVideoOverlay();

            }
        });
    }

    private void acceptLoginAndShowWindow() {
        GameManager.getInstance().acceptGpgsNeedRelogin();
        updateState();
        cloudWindow.show();
    }

    private void updateState() {
        cloudWindow.setAccountState(ActionResolver.isSignIn());
    }


    public void show() {
        boolean gpgsNeedRelogin = GameManager.getInstance().isGpgsNeedRelogin();
        boolean isSignIn = ActionResolver.isSignIn();

        // If the relogin flag is set and a session is active, sign out first and continue in the
        // callback; the return stops the window from being shown twice. In every other case,
        // including the flag being set while signed out, proceed directly.
        if (gpgsNeedRelogin && isSignIn) {
            ActionResolver.signOut(new Runnable() {
                @Override
                public void run() {
                    acceptLoginAndShowWindow();
                }
            });
            return;
        }

        acceptLoginAndShowWindow();
    }

}
