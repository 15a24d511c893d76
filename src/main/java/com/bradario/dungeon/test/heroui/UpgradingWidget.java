/*
 * Fixed-speed progress bar that fills over a set number of frames and then runs a one-shot
 * callback. show arms it with the callback, act advances the fill on each frame, and once full it
 * runs the callback and hides itself.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkClipActor;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class UpgradingWidget extends DarkGroup {

    DarkClipActor line;
    /**
     * Fill fraction from 0 upward; it drives the clip width of line.
     */
    float val;
    Label label;
    Runnable finishRunnable;

    public UpgradingWidget(float width, float height) {
        super(width, height);
        Actor background = new DarkImage("wave_bar", 1, 1, 1, 1, width, height);
        // Inset by 2 on each side so a black border of the background shows around the green fill.
        line = new DarkClipActor("wave_bar", 1, 1, 1, 1, width - 4, height - 4);
        label = new Label("upgrading", LabelStyles.showcard_gothicoutline25);
        addActor(background);
        addActor(line);
        addActor(label);
        background.setColor(Color.BLACK);
        line.setColor(Color.GREEN);
        line.setPosition(getCenterX(), getCenterY(), Align.center);
        label.setPosition(getCenterX(), getCenterY(), Align.center);
        reset();
        hide();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The step does not depend on delta, so filling takes 40 frames (1 / 0.025) whatever the
        // frame rate.
        val += 0.025f;
        line.set(val, 1);
        if (val >= 1 && finishRunnable != null) {
            finishRunnable.run();
            // Cleared before hide so the callback runs only once.
            finishRunnable = null;
            hide();
        }
    }


    @Override
    public void hide() {
        setVisible(false);
        reset();
    }

    public void reset() {
        line.set(0f, 1);
        val = 0;
        finishRunnable = null;
    }

    public void show(Runnable finishCallback) {
        // Resetting first restarts the fill from zero even if a previous run was still going.
        reset();
        finishRunnable = finishCallback;
        setVisible(true);
    }
}
