/*
 * Factories for endlessly repeating scene2d actions that make UI elements pulse.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.scenes.scene2d.Action;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class MyActions {

    public static Action scaleAction(float duration) {
        // The duration is split evenly: 1 gives 0.5 s to shrink to 0.8 and 0.5 s to grow back.
        float d = duration / 2f;
        return forever(sequence(scaleTo(0.8f, 0.8f, d), scaleTo(1, 1, d)));
    }

    public static Action upgradeArrowAction() {
        // Scale and move each take 0.7 s, and the parallel delay(1f) stretches every cycle to 1 s,
        // leaving a 0.3 s rest before the next pulse.
        return forever(
                parallel(sequence(
                                //Scale
                                scaleTo(0.9f, 1.2f, 0.35f),
                                scaleTo(1, 1, 0.35f)),
                        //Move
                        sequence(
                                moveBy(0, 5, 0.35f),
                                moveBy(0, -5, 0.35f)),
                        delay(1f)));
    }
}
