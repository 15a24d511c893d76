/*
 * A bullet trail drawn as a white-pixel strip, put on the game stage when it is built and reused
 * across shots. start pins its left end at the tail, turns it and fades it in at zero width, and
 * the owner then lengthens it with setLength. stop fades it out, calls the listener, then
 * collapses and hides it.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;

import com.badlogic.gdx.math.Vector2;

/**
 * Эффект трейла от пули
 */

public class Trail extends DarkImage {
    /**
     * Never assigned, so it stays 0: a started or stopped trail has no width until setLength is
     * called.
     */
    private static float RESET_LENGHT;
    private static String TRAIL_TEXTURE = "white_pixel";
    private static float DEFAULT_PIXEL_HEIGHT = 3;

    private TrailListener listener;

    public Trail(TrailListener listener) {
        super(TRAIL_TEXTURE);
        this.listener = listener;
        setOrigin(Align.left);
        Engine.instance.gameStage.addActor(this);
    }

    private void addPixelFadeInAction() {
        addAction(Actions.fadeIn(0.25f));
    }

    private void addPixelFadeOutAction() {
        addAction(Actions.sequence(Actions.fadeOut(0.1f), new RunnableAction() {
            @Override
            public void run() {
                if(listener!=null){
                    listener.onFadeOutEnd();
                }
                resetLength();
                setVisible(false);

            }
        }));
    }

    private void resetLength() {
        setLength(RESET_LENGHT);
    }

    private void setPixelSize(float w, float h) {
        setSize(w, h);
    }

    public void dispose() {
        remove();
    }

    public float getLength() {
        return getWidth();
    }

    public void setLength(float length) {
        setPixelSize(length, getHeight());
    }

    public void start(Vector2 tail, float angle) {
        // Clearing first drops a fade-out left over from an earlier stop, whose end callback would
        // otherwise hide the trail that was just restarted.
        clearActions();
        addPixelFadeInAction();
        setRotation(angle);
        setPosition(tail, Align.left);
        setPixelSize(RESET_LENGHT, DEFAULT_PIXEL_HEIGHT);
        setVisible(true);
    }


    public void stop() {
        clearActions();
        addPixelFadeOutAction();
    }

    public static class TrailListener {
        public void onFadeOutEnd(){}
    }

}
