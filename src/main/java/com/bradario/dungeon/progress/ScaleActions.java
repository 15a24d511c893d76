/*
 * Builds endlessly repeating scene2d actions. pulse shrinks to 0.8 and back, each half taking
 * seconds / 2. In bounce, the stretch and the 5-unit lift each take 0.7 s, and the parallel
 * delay(1) makes each loop last 1 s, which leaves 0.3 s at rest.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.scenes.scene2d.Action;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

public class ScaleActions {
    public static Action pulse(float seconds) {
        return forever(sequence(
                scaleTo(0.8f, 0.8f, seconds / 2),
                scaleTo(1f, 1f, seconds / 2)
        ));
    }

    public static Action bounce() {
        return forever(parallel(
                sequence(
                        scaleTo(0.9f, 1.2f, 0.35f),
                        scaleTo(1f, 1f, 0.35f)
                ),
                sequence(
                        moveBy(0, 5, 0.35f),
                        moveBy(0, -5, 0.35f)
                ),
                delay(1)));
    }
}
