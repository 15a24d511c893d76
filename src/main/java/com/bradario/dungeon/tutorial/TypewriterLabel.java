/*
 * Reveals a message one character at a time. setMessage hides the label and resets the count, then
 * each act call ticks a 0.05-second countdown until typing finishes. Each time the countdown
 * completes, one more character is turned white, a typing sound plays, and the countdown restarts.
 * When the count reaches the text length, the label marks itself finished and notifies the
 * optional callback.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.ui.Countdown;
import com.bradario.dungeon.ui.InteractiveLabel;

public class TypewriterLabel extends InteractiveLabel {

    private Countdown timer;
    private int visibleCount = 0;

    private Callback callback;

    private boolean finished = false;

    public TypewriterLabel(Label.LabelStyle style) {
        super("", style);
        timer = new Countdown(0.05f, new Countdown.CountdownListener() {
            @Override
            public void onComplete() {
                if (visibleCount < getText().length) {
                    revealNextChar();
                } else {
                    finishTyping();
                }
            }
        });
    }

    private void revealNextChar() {
        try {
            // Colors the glyphs before visibleCount white in the font cache; if that throws, the
            // whole label turns white instead.
            getBitmapFontCache().setColors(Color.WHITE, 0, visibleCount);
        } catch (Exception e) {
            setColor(Color.WHITE);
        }
        visibleCount++;
        timer.reset();
        SoundManager.getInstance().play(AssetPaths.textSound);
    }

    private void finishTyping() {
        finished = true;
        fireCallback();
    }

    private void fireCallback() {
        if (callback != null) {
            callback.onComplete();
        }
    }

    @Override
    public void act(float delta) {
        // Stopping the ticks once finished keeps the callback from firing again until setMessage
        // clears the flag.
        if (!finished) {
            timer.tick(delta);
        }
        super.act(delta);
    }

    public TypewriterLabel setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public TypewriterLabel setMessage(String message) {
        // The clear color hides every glyph until the reveal steps recolor them.
        setColor(Color.CLEAR);

        setText(message + " ");

        visibleCount = 0;
        finished = false;
        timer.setDuration(0.05f);
        return this;
    }

    /**
     * The base onComplete throws a NullPointerException, so a callback passed to setCallback needs
     * to override it.
     */
    public static class Callback {
        // Meant to be overridden by the caller.
        public void onComplete() {
            throw null;
        }
    }
}
