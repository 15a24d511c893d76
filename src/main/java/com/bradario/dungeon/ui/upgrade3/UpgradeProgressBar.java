/*
 * Runs a short timed bar: a black backdrop, a green nine-patch fill inset by 2 on each side, and a
 * centred "upgrading" label. start resets the bar, stores a callback and makes the bar visible.
 * Each act call adds 0.025 to the progress whatever the delta, so the bar fills in about 40
 * frames. When it is full, the callback runs once, is cleared, and hide resets the bar.
 */
package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.NinePatchActor;
import com.bradario.dungeon.ui.UiImage;

public class UpgradeProgressBar extends BaseGroup {
    Runnable onFinish;
    float progress;
    NinePatchActor bar;
    Label label;

    public UpgradeProgressBar(float w,float h) {
        super(w,h);
        // This local actor is the black backdrop; its name shadows the float progress field.
        Actor progress = new UiImage("wave_bar", 1, 1, 1, 1, w, h);
        bar = new NinePatchActor("wave_bar",1,1,1,1,w-4,h -4);
        label = new Label("upgrading", Fonts.defaultStyle);

        addActor(progress);
        addActor(bar);
        addActor(label);
        progress.setColor(Color.BLACK);
        bar.setColor(Color.GREEN);
        bar.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        label.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        reset();
        hide();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        progress += 0.025f;
        bar.setFillScale(progress, 1);
        if (progress >= 1) {
            if (onFinish != null) {
                onFinish.run();
                // The callback is cleared before hiding, so it cannot run twice even if the bar is
                // started again later.
                onFinish = null;
                hide();
            }
        }
    }

    @Override
    public void hide() {
        setVisible(false);
        reset();
    }

    public void start(Runnable onFinish) {
        // reset clears onFinish, so it must run before the new callback is stored.
        reset();
        this.onFinish = onFinish;
        setVisible(true);
    }

    public void reset() {
        bar.setFillScale(0, 1);
        progress = 0;
        onFinish = null;
    }
}
