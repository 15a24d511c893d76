/*
 * A banner that slides down from above the top of the screen, stays for a set time and slides back
 * up. Its resting spot has its bottom edge at worldHeight, just off screen. show moves it until
 * its top edge is at worldHeight and starts a countdown. The countdown advances in act only while
 * the toast is marked visible, and hide runs when it ends. A click clears any running slide and
 * hides the toast at once.
 */
package com.bradario.dungeon.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

/** Toast message that shows on some event */
public class Toast extends BaseGroup {
    private final static float DEFAULT_FADE_TIME = 0.25f;
    private final static float DEFAULT_DURATION = 2f;
    private UiImage background;
    private Label textLabel;
    /**
     * Gates only the countdown in act; it is separate from the actor's own visibility, which stays
     * on while the toast is off screen.
     */
    private boolean visible = false;
    /**
     * When the countdown ends it calls hide, which slides the toast back up using the last fade
     * time.
     */
    private Countdown timer = new Countdown(DEFAULT_DURATION, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            hide();
        }
    });
    /**
     * Set by each show and reused by hide, so both slides last the same time.
     */
    private float fadeTime = DEFAULT_FADE_TIME;

    public Toast() {
        setSize(CenteredStage.centerX, 150);
        background = UiFactory.createFrame(getWidth(), getHeight());
        // White tint at 70% alpha keeps the background partly see-through.
        background.setColor(1, 1, 1f, 0.7f);

        textLabel = new Label("1", Fonts.defaultStyle);
        textLabel.setWrap(true);
        textLabel.setSize(getWidth() - 40, getHeight() - 40);
        textLabel.setAlignment(Align.center);
        textLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(background);
        addActor(textLabel);

        // starts just above the top edge of the screen
        setPosition(0, CenteredStage.worldHeight, Align.bottomLeft);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stops a slide that is still running so it does not fight the slide-out.
                clearActions();
                hide();
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (visible) {
            timer.tick(delta);
        }
    }

    @Override
    public void hide() {
        // A bottom edge at worldHeight puts the whole toast just above the visible area.
        addAction(Actions.moveToAligned(0, CenteredStage.worldHeight, Align.bottomLeft, fadeTime));
        visible = false;
    }

    /**
     * Shows the text with the default fade time and duration.
     */
    public void show(String text) {
        show(text, DEFAULT_FADE_TIME, DEFAULT_DURATION);
    }

    public void show(String text, float fade, float duration) {
        fadeTime = fade;
        textLabel.setText(text);
        textLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        // Restarts the countdown, and the new duration is in place before the next act tick.
        // Calling show again while shown replaces the text and starts the time over.
        timer.reset();
        // With the defaults the toast slides in over 0.25 s. It is hidden 2 s after show, because
        // the countdown also runs during the slide-in, and it then slides out over 0.25 s.
        addAction(Actions.moveToAligned(0, CenteredStage.worldHeight, Align.topLeft, fade));
        timer.setDuration(duration);
        visible = true;
    }
}
