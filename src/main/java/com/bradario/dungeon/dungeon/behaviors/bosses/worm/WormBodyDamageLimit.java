package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;

/**
 * Put on the hero after a hit by a worm body part. While it is attached the body parts deal no
 * damage; it removes itself when its time is up.
 */
public class WormBodyDamageLimit extends Behavior {
    private DarkTimer removeTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }
    });

    public WormBodyDamageLimit(float time) {
        removeTimer.setMaxTimerValue(time);
    }

    @Override
    public void onUpdate(float delta) {
        removeTimer.update(delta);
    }
}
