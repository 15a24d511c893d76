/*
 * A 600x300 notice with a frame, a wrapped translated message and an OK button wired to close it,
 * over a stage-sized backdrop. It starts hidden and centred on the stage. show lifts it to the top
 * of its stage so it draws over other windows. hide puts it back in the parent it had before.
 */
package com.bradario.dungeon.test.ad;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Диалоговое окно, показываемое при отсутствии доступной рекламы.
 */
public class NoVideoWindow extends DarkGroup {
    private DarkImage frame, backdrop;
    private DarkLabel messageLabel;
    public DarkButton okButton;
    /** Where the window lives while hidden; it is lifted to the top of the stage while shown. */
    private Group home;

    public NoVideoWindow() {
        setSize(600, 300);

        frame = new DarkImage("gui_back", 20, 20, 20, 20, 600, 300);
        backdrop = new DarkImage("quad", 5, 5, 5, 5, DarkStage.w, DarkStage.h);
        // The backdrop is centred on the window's middle, and the window is later centred on the
        // stage, so the backdrop covers the whole stage.
        backdrop.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        messageLabel = new DarkLabel(Tr.get("no_video_try_later"), LabelStyles.showcard_gothicoutline25);
        messageLabel.setAlignment(Align.center);
        messageLabel.setWrap(true);
        messageLabel.setWidth(560);
        messageLabel.setPosition(getWidth() / 2, getHeight() - 100, Align.top);

        okButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("ok"));
        okButton.setPosition(getWidth() / 2, 50, Align.bottom);

        // Add order is draw order: the backdrop goes behind the frame, and the button goes on top.
        addActor(backdrop);
        addActor(frame);
        addActor(messageLabel);
        addActor(okButton);

        UIBuilder.addCloseListener(okButton, this);

        setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        // Nothing is moved by this hide, since home is still null.
        hide();
    }

    /** Shown above any open window (the ones added after CommonUI, such as the roulette). */
    @Override
    public void show() {
        // Only the first show that has a stage records the parent, so a repeated show keeps the
        // original home.
        if (getStage() != null && home == null) {
            home = getParent();
            getStage().addActor(this);
        }
        super.show();
    }

    @Override
    public void hide() {
        super.hide();
        // If show never lifted the window because it had no stage then, home is null and the
        // window stays where it is.
        if (home != null) {
            home.addActor(this);
            home = null;
        }
    }
}
