/*
 * Relays speed-multiplier callbacks to a SoundManager: move-speed changes set the music
 * multiplier, and fire-rate changes set the sound multiplier.
 */
package com.bradario.dungeon.progress;

import com.bradario.dungeon.debug.SoundManager;

/** Forwards multiplier changes to the {@link SoundManager}.*/
public class ForwardingListener extends SpeedControl.TimedListener {
    private SoundManager target;

    public ForwardingListener(SoundManager target) {
        this.target = target;
    }

    @Override
    public void onMoveSpeedChanged(float multiplier) {
        target.setMusicMultiplier(multiplier);
    }

    @Override
    public void onFireRateChanged(float multiplier) {
        target.setSoundMultiplier(multiplier);
    }
}
