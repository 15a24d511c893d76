/*
 * Stage whose ExtendViewport stretches the world between the given minimum and maximum sizes to
 * match the screen. After construction and after every resize, it publishes the resulting world
 * size and its center in static fields.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

/**
 * Scalable, centered stage
 */
public class CenteredStage extends Stage {
    /**
     * These fields are static, so every instance shares them and the last stage to update
     * overwrites them.
     */
    public static float worldWidth;
    public static float worldHeight;
    public static float centerX;
    public static float centerY;
    private static Vector2 tmpCenter = new Vector2();

    /**
     * Set viewport to provide extension from min to max
     */
    public CenteredStage(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight) {
        super(new ExtendViewport(minWorldWidth, minWorldHeight, maxWorldWidth, maxWorldHeight));
        updateWorldSize();
    }

    private void updateWorldSize() {
        worldWidth = getViewport().getWorldWidth();
        worldHeight = getViewport().getWorldHeight();
        float screenWidth = Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();
        centerX = worldWidth / 2f;
        centerY = worldHeight / 2f;
    }

    public static Vector2 getCenter() {
        // Returns one shared vector that the next call overwrites, so copy it before keeping it.
        return tmpCenter.set(centerX, centerY);
    }

    public void resize(int width, int height) {
        // The viewport must be updated first, so that the world size read next reflects the new
        // screen size.
        getViewport().update(width, height);
        updateWorldSize();
    }
}
