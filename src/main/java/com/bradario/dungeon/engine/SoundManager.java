/*
 * Plays one looping music track and cached sound effects through the libGDX audio API, using the
 * stored volumes at play time. The constructor publishes the newest instance for ins(), and
 * dispose clears it. Sounds load on first use and are kept by path, and looping ones are also
 * tracked so pause and resume can stop and restart them. The play methods do nothing unless
 * Engine.loadSoundOn is set.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.utils.ObjectMap;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundManager {
    private static SoundManager instance;
    private Music music = null;
    private ObjectMap<String, Sound> sounds = new ObjectMap<String, Sound>();
    private float soundVolume = 1.0f, musicVolume = 1.0f;
    private ObjectMap<String, Sound> loopSounds = new ObjectMap<String, Sound>();

    public SoundManager() {
        instance = this;
    }

    public static SoundManager ins() {
        return instance;
    }

    /**
     * Sound.stop halts every instance of a sound, and loop starts a new one, so resuming restarts
     * each tracked loop from its beginning at the current sound volume.
     */
    private void setActiveLoopSounds(boolean b) {
        for (Sound s : loopSounds.values()) {
            if (b) {
                s.loop(soundVolume);
            } else {

                s.stop();
            }
        }
    }

    public void clearLoopSounds() {
        setActiveLoopSounds(false);
        loopSounds.clear();
    }

    public void dispose() {
        instance = null;
    }

    public Sound loadSound(String path) {
        Sound s = Assets.loadNow(path, Sound.class);
        sounds.put(path, s);
        return s;
    }

    public void pause() {
        if (music != null)
            music.pause();
        setActiveLoopSounds(false);
    }

    /**
     * The previous track is stopped and unloaded first; the new one loops at the stored music
     * volume.
     */
    public void playMusic(String path) {
        if (Engine.loadSoundOn) {
            stopAllMusic();
            music = Assets.loadNow(path, Music.class);

            if (music != null) {
                music.setLooping(true);
                music.setVolume(musicVolume);
                music.play();
            }
        }
    }

    /**
     * A cache miss loads the sound synchronously. Replaying a looping name starts another instance
     * while the map keeps one entry for it.
     */
    public void playSound(String soundName, boolean loop) {
        if (Engine.loadSoundOn) {
            Sound s;
            if (sounds.containsKey(soundName)) {
                s = sounds.get(soundName);
            } else {
                s = loadSound(soundName);
            }
            if (loop) {
                s.loop(soundVolume);
                loopSounds.put(soundName, s);
            } else {
                s.play(soundVolume);
            }
        }
    }

    public void resume() {
        if (music != null)
            music.play();
        setActiveLoopSounds(true);

    }

    public void setMusicVolume(float volume) {
        musicVolume = volume;
        if (music != null)
            music.setVolume(volume);
    }

    public void setSoundVolume(float volume) {
        // Applies only to later plays and loop restarts; sounds already playing keep their volume.
        soundVolume = volume;
    }

    public void stopAllMusic() {
        if (music != null) {
            music.stop();
            // Unloading disposes it in the asset manager, so loadNow cannot hand back the disposed
            // instance.
            Assets.unloadNow(Assets.getManager().getAssetFileName(music));
            music = null;
        }
    }

    /**
     * The sound stays tracked after stopping, so a later resume starts it looping again.
     */
    public void stopLoopSound(String name) {
        if (loopSounds.containsKey(name)) {
            Sound s = loopSounds.get(name);
            s.stop();
        }
    }

    public void stopSound(String name) {
        if (Engine.loadSoundOn) {
            Sound s = sounds.get(name);
            s.stop();
        }
    }

    public void playSound(String name) {
        if (Engine.loadSoundOn) {
            playSound(name, false);
        }
    }
}
