/*
 * Forwards music and sound volume changes received as a GameManager.Listener straight to the
 * SoundManager, passing the value unchanged.
 */
package com.bradario.dungeon.test;

import com.bradario.dungeon.engine.SoundManager;

/**
 * Listen for sounds and music changes
 */
public class SoundSlidersChangesListener extends GameManager.Listener {
    private SoundManager soundManager;

    public SoundSlidersChangesListener(SoundManager soundManager) {
        this.soundManager = soundManager;
    }

    @Override
    public void onMusicVolumeChanged(float scrollValue) {
        soundManager.setMusicVolume(scrollValue);
    }

    @Override
    public void onSoundVolumeChanged(float scrollValue) {
        soundManager.setSoundVolume(scrollValue);
    }
}
