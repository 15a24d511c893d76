package com.bradario.dungeon.videoads;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

/**
 * Диалоговое окно, показываемое при отсутствии доступной рекламы.
 */
public class NoVideoDialog extends BaseGroup {
    private UiImage frame, backdrop;
    private InteractiveLabel messageLabel;
    public LabeledIcon okButton;

    public NoVideoDialog() {
        setSize(600, 300);

        frame = new UiImage("gui_back", 20, 20, 20, 20, 600, 300);
        // A full-world quad centered on the dialog; since the dialog itself is centered on the
        // stage, it covers the whole world behind the frame.
        backdrop = new UiImage("quad", 5, 5, 5, 5, CenteredStage.worldWidth, CenteredStage.worldHeight);
        backdrop.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        messageLabel = new InteractiveLabel(Translator.translate("no_video_try_later"), Fonts.mainFont);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);
        // 600 minus 20 on each side.
        messageLabel.setWidth(560);
        messageLabel.setPosition(getWidth() / 2, getHeight() - 100, Align.top);

        okButton = new LabeledIcon("upgrade_btn", Fonts.mainFont, Translator.translate("ok"));
        okButton.setPosition(getWidth() / 2, 50, Align.bottom);

        // Added first so it draws beneath the frame, text and button.
        addActor(backdrop);
        addActor(frame);
        addActor(messageLabel);
        addActor(okButton);

        GameUtils.addCloseListener(okButton, this);

        setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        // Starts hidden.
        hide();
    }
}
