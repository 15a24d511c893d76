/*
 * Builds a 500 by 500 panel that stacks its buttons in a table filling the panel, and it starts
 * hidden. setSignedIn switches the first button's text between sign in and sign out and enables
 * the other two buttons only while signed in.
 */
package com.bradario.dungeon.reward.social;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.ButtonSize;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.util.GameServices;

/**
 * This panel gives access to many functions like sign in, cloud save
 */
public class GooglePlayPanel extends OverlayPanel {
    /**
     * Both sizes differ only in their last two arguments; the long one is used for the video
     * button.
     */
    private static ButtonSize shortButtonSize = new ButtonSize(20, 20, 20, 20, 220, 76);
    private static ButtonSize longButtonSize = new ButtonSize(20, 20, 20, 20, 275, 76);
    public LabeledIcon signInButton = new LabeledIcon("upgrade_btn", Fonts.buttonStyle, Translator.translate("sign_in"), shortButtonSize);
    public LabeledIcon cloudSaveButton = new LabeledIcon("upgrade_btn", Fonts.buttonStyle, Translator.translate("cloud_save"), shortButtonSize);
    public LabeledIcon recordVideoButton = new LabeledIcon("upgrade_btn", Fonts.buttonStyle, Translator.translate("record_video"), longButtonSize);


    public GooglePlayPanel() {
        super(500, 500);
        setTitle("Google Play Games");
        Table layout = new Table();
        layout.setSize(getWidth(), getHeight());
        layout.add(signInButton).pad(20).row();
        layout.add(cloudSaveButton).pad(20).row();
        // The video button is added to the layout only when game services are available.
        if (GameServices.isAvailable()) {
            layout.add(recordVideoButton).pad(20).row();
        }

        addActor(layout);
        hide();
    }

    public void setSignedIn(boolean signedIn) {
        Translator.translate("grenade_tip");
        signInButton.setText(Translator.translate(signedIn ? "sign_out" : "sign_in"));
        // These buttons stay disabled until a signed-in state is reported, including the video
        // button when it is not in the layout.
        cloudSaveButton.setEnabled(signedIn);
        recordVideoButton.setEnabled(signedIn);
    }
}
