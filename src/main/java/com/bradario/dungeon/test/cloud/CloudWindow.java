/*
 * Builds a hidden 500 by 500 cloud-services window with sign-in and cloud-save buttons stacked in
 * a table, plus a record-video button when the video overlay is supported. setAccountState
 * relabels the sign-in button for the current state and enables the other two buttons only while
 * signed in.
 */
package com.bradario.dungeon.test.cloud;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.NinePatchParameter;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class CloudWindow extends UIWindow {
    private static NinePatchParameter patchParameter = new NinePatchParameter(20, 20, 20, 20, 220, 76);
    /**
     * Differs from patchParameter only in its fifth value and is used by the record-video button.
     */
    private static NinePatchParameter longPatchParameter = new NinePatchParameter(20, 20, 20, 20, 275, 76);
    public DarkButton changeAccount = new DarkButton("upgrade_btn",
            LabelStyles.showcard_gothicoutline25, Tr.get("sign_in"), patchParameter);
    public DarkButton seeMySaves = new DarkButton("upgrade_btn",
            LabelStyles.showcard_gothicoutline25, Tr.get("cloud_save"), patchParameter);
    public DarkButton recordVideoBtn = new DarkButton("upgrade_btn",
            LabelStyles.showcard_gothicoutline25, Tr.get("record_video"), longPatchParameter);

    public CloudWindow() {
        super(500, 500);

        setTitleText("Google Play Games");

        Table table = new Table();
        table.setSize(getWidth(), getHeight());
        table.add(changeAccount).pad(20).row();
        table.add(seeMySaves).pad(20).row();

        // The record button is always created but only added to the layout here; setAccountState
        // toggles it even when it is not shown.
        if (ActionResolver.canShowVideoOverlay()) {
            table.add(recordVideoBtn).pad(20).row();
        }

        addActor(table);

        // Hidden last so the window starts invisible until shown.
        hide();
    }

    public void setAccountState(boolean isSignedIn) {
        Tr.get("grenade_tip");
        changeAccount.setText(Tr.get(isSignedIn ? "sign_out" : "sign_in"));
        seeMySaves.setEnabled(isSignedIn);
        recordVideoBtn.setEnabled(isSignedIn);
    }
}
