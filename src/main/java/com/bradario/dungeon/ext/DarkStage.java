package com.bradario.dungeon.ext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import viewport.ScaledViewport;

import geometry.CoinTarget;

/**
 * Static fields, so the last constructed or resized stage sets them for every reader.
 */
public class DarkStage extends Stage {
    public static float percentW, percentH;
    public static float w, h;
    public static float halfW, halfH;
    private static CoinTarget tmp = new CoinTarget();

    public DarkStage(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight) {
        super(new ScaledViewport(minWorldWidth, minWorldHeight, maxWorldWidth, maxWorldHeight));
        calcVars();
    }

    private void calcVars() {
        w = getViewport().getWorldWidth();
        h = getViewport().getWorldHeight();
        // Screen pixels per world unit: 1280 pixels over 640 units gives 2.
        percentW = Gdx.graphics.getWidth() / w;
        percentH = Gdx.graphics.getHeight() / h;
        halfW = w / 2;
        halfH = h / 2;
    }

    public static CoinTarget getCenter() {
        // Overwrites one shared object; copy the result before calling again.
        return tmp.set(halfW, halfH);
    }

    public void resize(int width, int height) {
        getViewport().update(width, height);
        // Runs after the update so it reads the new world size.
        calcVars();
    }

    public void startDelayRunnable(float delay, final Runnable runnable) {
        addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        })));
    }

}
