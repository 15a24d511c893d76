package com.bradario.dungeon.dungeon.behaviors.bosses.revaginademon;

import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;

/**
 * Put on the hero after a hit by the demon's cap. While it is attached the cap deals no
 * damage; it removes itself when its time is up.
 */
public class RevaginaDemonDamageLimit extends Behavior {
    private DarkTimer removeTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }
    });

    public RevaginaDemonDamageLimit(float time) {
        removeTimer.setMaxTimerValue(time);
    }

    @Override
    public void onUpdate(float delta) {
        removeTimer.update(delta);
    }
}
