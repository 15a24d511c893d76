/*
 * A label that types its text out one character per 0.05-second tick, playing a sound for each
 * character, then notifies an optional listener once. setPrintText hides the label and restarts
 * the count; each timer tick driven from act recolors one more glyph white until charIndex reaches
 * the text length, after which complete sets the flag that stops the timer.
 */
package com.bradario.dungeon.tutorial;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;

public class PrintLabel extends DarkLabel {


    public static class CompleteListener {
        public void onComplete(){
        }
    }

    private final float NORMAL_TICK = 0.05f;
    private CompleteListener listener;
    private DarkTimer printTimer;
    private int charIndex = 0;
    private boolean onComplete = false;

    public PrintLabel(Label.LabelStyle style) {
        super("", style);

        printTimer = new DarkTimer(NORMAL_TICK, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                // The check runs once more after the last character, so completion fires one tick
                // after the final reveal.
                if (charIndex < getText().length) {
                    addChar();
                } else {
                    complete();
                }
            }
        });
    }

    private void addChar() {
        try {
            // setColors recolors glyphs from index 0 up to, but not including, charIndex; on any
            // exception the whole label is made white instead, showing all the text at once.
            getBitmapFontCache().setColors(Color.WHITE, 0, charIndex);
        } catch (Exception e) {
            setColor(Color.WHITE);
        }
        charIndex++;
        printTimer.reset();
        SoundManager.ins().playSound(AssetPath.TEXT);
    }

    private void complete() {
        onComplete = true;
        onComplete();
    }

    private void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    @Override
    public void act(float delta) {
        if (!onComplete) {
            printTimer.update(delta);
        }
        super.act(delta);
    }

    public PrintLabel addCompleteListener(CompleteListener l) {
        listener = l;
        return this;
    }

    public PrintLabel removeCompleteListener() {
        listener = null;
        return this;
    }

    public PrintLabel setPrintText(String txt) {
        this.setColor(Color.CLEAR);
        // Clearing the color hides everything until the ticks reveal it; the trailing space counts
        // toward the length that ends the run.
        this.setText(txt + " ");
        charIndex = 0;
        onComplete = false;
        printTimer.setMaxTimerValue(NORMAL_TICK);
        return this;
    }
}
