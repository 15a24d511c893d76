/*
 * Logs how the set of asset names held by the engine's AssetManager changes between calls that
 * share a snapshot name. The first call for a name only stores a copy of the names. Each later
 * call compares the current copy with the stored one, logs the counts and the added and removed
 * names, then stores the current copy as the baseline for the next call.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.bradario.dungeon.engine.Assets;

public class AssetControl {

    /**
     * Keyed by the caller's snapshot name, so different names keep separate baselines. The map is
     * static, so baselines live as long as the class.
     */
    private static final ObjectMap<String, Snapshot> snapshots =
            new ObjectMap<>();

    public static void control(String snapshotName) {
        AssetManager am = Assets.getManager();
        Snapshot shot = new Snapshot(am);

        ObjectMap<String, Snapshot> map = snapshots;

        // first time for this name
        if (!map.containsKey(snapshotName)) {
            map.put(snapshotName, shot);
            Gdx.app.log("AssetControl", "Initial snapshot '" + snapshotName + "', assets=" + shot.names.size);
            return;
        }

        Snapshot old = map.get(snapshotName);
        ObjectSet<String> added = new ObjectSet<>();
        ObjectSet<String> removed = new ObjectSet<>();
        ObjectSet<String> unchanged = new ObjectSet<>();

        // Example: old {a, b} and new {b, c} give added {c} and unchanged {b}; the second loop
        // then finds removed {a}.
        for (String n : shot.names) {
            if (!old.names.contains(n)) {
                added.add(n);
            } else {
                unchanged.add(n);
            }
        }

        for (String n : old.names) {
            if (!shot.names.contains(n)) {
                removed.add(n);
            }
        }

        // summary
        Gdx.app.log("AssetControl", "===== Snapshot '" + snapshotName + "' =====");
        Gdx.app.log("AssetControl", "Old count: " + old.names.size);
        Gdx.app.log("AssetControl", "New count: " + shot.names.size);
        Gdx.app.log("AssetControl", "Added: " + added.size);
        Gdx.app.log("AssetControl", "Removed: " + removed.size);
        // The unchanged set is only counted here, never listed.
        Gdx.app.log("AssetControl", "Unchanged: " + unchanged.size);

        // списки
        if (added.size > 0) {
            Gdx.app.log("AssetControl", "---- Added ----");
            // ObjectSet is hash-based, so names are logged in no set order rather than in load
            // order.
            for (String a : added) {
                Gdx.app.log("AssetControl", " + " + a);
            }
        }
        if (removed.size > 0) {
            Gdx.app.log("AssetControl", "---- Removed ----");
            for (String r : removed) {
                Gdx.app.log("AssetControl", " - " + r);
            }
        }

        Gdx.app.log("AssetControl", "===== End =====");

        // обновляем снапшот
        map.put(snapshotName, shot);
    }

    // внутренний класс
    private static class Snapshot {
        /**
         * Filled with a fresh copy at construction, so later loads or unloads in the manager do
         * not alter a stored snapshot.
         */
        final ObjectSet<String> names = new ObjectSet<String>();

        Snapshot(AssetManager am) {
            for (Object s : am.getAssetNames()) names.add((String) s);
        }
    }
}
