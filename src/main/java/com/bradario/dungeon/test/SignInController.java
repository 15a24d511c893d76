/*
 * Ties a DarkButton to the platform sign-in state through ActionResolver. A click signs in when
 * signed out and signs out otherwise, and each completion callback calls update. update sets the
 * button text to the translated "sign_out" or "sign_in" label. create must run before update,
 * since update uses the stored button.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.test.translation.Tr;

public class SignInController {

    public DarkButton changeAccount;

    public void create(DarkButton $changeAccount) {
        changeAccount = this.changeAccount = $changeAccount;
        changeAccount.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The state is read at click time, so the button toggles whatever the current
                // state is, whatever its label says.
                if (!isSigned()) {
                    ActionResolver.signIn(new Runnable() {
                        @Override
                        public void run() {
                            update();
                        }
                    });
                } else {
                    ActionResolver.signOut(new Runnable() {
                        @Override
                        public void run() {
                            update();
                        }
                    });
                }
            }
        });
    }

    public boolean isSigned() {
        return ActionResolver.isSignIn();
    }

    /**
     * Reads the state fresh from ActionResolver on each call, so it can also be called directly to
     * refresh the label.
     */
    public void update() {
        if (isSigned()) {
            changeAccount.setText(Tr.get("sign_out"));
        } else {
            changeAccount.setText(Tr.get("sign_in"));
        }
    }

    public void dispose() {

    }
}
