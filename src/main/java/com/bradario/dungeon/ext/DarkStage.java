/*
 * Wraps a scene2d Stage in an ExtendViewport and publishes the resulting world size, its halves
 * and screen-to-world ratios as static fields. They are recomputed in the constructor and on each
 * resize, so every instance writes the same shared values.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

import com.badlogic.gdx.math.Vector2;

public class DarkStage extends Stage {
    public static float percentW, percentH;
    public static float w, h;
    public static float halfW, halfH;
    private static Vector2 tmp = new Vector2();

    public DarkStage(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight) {
        super(new ExtendViewport(minWorldWidth, minWorldHeight, maxWorldWidth, maxWorldHeight));
        calcVars();
    }

    private void calcVars() {
        w = getViewport().getWorldWidth();
        h = getViewport().getWorldHeight();
        // Screen pixels per world unit: a 1280-pixel-wide window over a 640-unit world gives 2.
        percentW = Gdx.graphics.getWidth() / w;
        percentH = Gdx.graphics.getHeight() / h;
        halfW = w / 2;
        halfH = h / 2;
    }

    public static Vector2 getCenter() {
        // Returns the one shared vector, so a caller must copy it before calling again.
        return tmp.set(halfW, halfH);
    }

    public void resize(int width, int height) {
        getViewport().update(width, height);
        calcVars();
    }

    public void startDelayRunnable(float delay, final Runnable runnable) {
        addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
            @Override
            public void run() {
                // A null runnable just lets the delay elapse.
                if (runnable != null) {
                    runnable.run();
                }
            }
        })));
    }

}
