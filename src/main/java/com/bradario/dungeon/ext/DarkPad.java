/*
 * Touchpad with a dead zone of 10 and knob images from Assets that reports the knob direction as a
 * unit vector. getDir, getDirX and getDirY refresh it from the knob first, while getAngleDeg reads
 * the value from the last refresh.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.bradario.dungeon.engine.Assets;

import com.badlogic.gdx.math.Vector2;

public class DarkPad extends Touchpad {
    /**
     * getDir returns this object itself, so callers share it and see later refreshes.
     */
    Vector2 dir = new Vector2(0, 0);

    public DarkPad() {
        super(10f, new TouchpadStyle(new TextureRegionDrawable(Assets.getRegion("touchpadback")), new TextureRegionDrawable(Assets.getRegion("touchpadknob"))));
    }

    private void updateDir() {
        dir.set(getKnobPercentX(), getKnobPercentY());
        // Normalizing drops the knob distance, so half and full deflection in one direction give
        // the same vector; at rest Vector2.nor leaves (0, 0) unchanged.
        dir.nor();
    }

    public float getAngleDeg() {
        return dir.angle();
    }

    public Vector2 getDir() {
        updateDir();
        return dir;
    }
    public float getDirX(){
        updateDir();
        return dir.x;
    }

    public float getDirY() {
        updateDir();
        return dir.y;
    }
}
