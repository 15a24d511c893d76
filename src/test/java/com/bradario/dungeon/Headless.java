/*
 * Starts a bare libGDX headless application with an empty listener, so plain JVM tests can use
 * Gdx.app and preferences. The preferences are kept in a new temporary folder.
 */
package com.bradario.dungeon;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;

import java.nio.file.Files;

/** Starts libGDX's headless backend once per JVM, with preferences in a fresh folder. */
public final class Headless {
    private Headless() {
    }

    public static synchronized void start() throws Exception {
        // Any running backend, headless or not, sets Gdx.app, so a second call returns without
        // starting another.
        if (Gdx.app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = Files.createTempDirectory("prefs").toString() + "/";
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
    }
}
