/*
 * Shows a screen-sized nine-patch frame, tinted with the given color, on the UI stage. onStart
 * builds the frame centered, untouchable and hidden, so show and hide need onStart to have run
 * first. onDetach removes the frame from the stage.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.NinePatchParameter;

public class ScreenGlowBehavior extends Behavior {
    private String TEXTURE_NAME = "boss_frame";
    private DarkImage frame;
    private Color color;

    public ScreenGlowBehavior(Color c) {
        color = c;
    }

    /**
     * Отключает подсветку экрана
     */
    public void hide() {
        frame.setVisible(false);
    }

    @Override
    public void onDetach() {
        frame.remove();
    }

    @Override
    public void onStart() {
        // The frame is stretched to the full stage size, so it covers the whole screen.
        NinePatchParameter p = new NinePatchParameter(30,30,30,30, DarkStage.w,DarkStage.h);
        frame = new DarkImage(TEXTURE_NAME,p);
        frame.setColor(color);
        // 1 = center alignment
        frame.setPosition(DarkStage.halfW,DarkStage.halfH, 1);
        frame.setTouchable(Touchable.disabled);
        Engine.instance.uiStage.addActor(frame);
        frame.setVisible(false);
    }

    /**
     * Включает подсветку экрана
     */
    public void show() {
        frame.setVisible(true);
    }
}
