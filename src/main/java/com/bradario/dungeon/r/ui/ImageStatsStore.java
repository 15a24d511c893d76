/*
 * Reads and writes a control's position, scale and alignment as float settings keyed by the actor
 * name plus a suffix. Saving always stores the center point with center alignment, so a later load
 * puts the center back where it was.
 */
package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.storage.SettingsStore;

public class ImageStatsStore {
    public static ImageStats loadImageStats(String actorName) {
        SettingsStore settings = GameData.getInstance().getFlatKeeper();
        // Missing keys read as 0, so a control that was never saved yields scale 0, which hasScale
        // rejects.
        float offsetX = settings.floatValues.containsKey(actorName + "_x") ? settings.getFloat(actorName + "_x", 0) : 0;
        float offsetY = settings.floatValues.containsKey(actorName + "_y") ? settings.getFloat(actorName + "_y", 0) : 0;
        float scale = settings.floatValues.containsKey(actorName + "_scale") ? settings.getFloat(actorName + "_scale", 0) : 0;
        // Alignment is kept as a float and cast back to int; unlike the others its key has no
        // underscore, and it must match saveImageStats.
        float align = settings.floatValues.containsKey(actorName + "align") ? settings.getFloat(actorName + "align", 0) : 0;
        return new ImageStats(scale, offsetX, offsetY, (int)align);
    }

    public static void applyImageStats(Actor a, String name) {
        ImageStats stats = loadImageStats(name);
        if (stats.hasScale()) {
            stats.applyTo(a);
        }
    }

    public static void saveImageStats(Actor a, String actorName) {
        SettingsStore settings = GameData.getInstance().getFlatKeeper();
        settings.putFloat(actorName + "_x", a.getX(Align.center));
        settings.putFloat(actorName + "_y", a.getY(Align.center));
        settings.putFloat(actorName + "align", Align.center);
        // Only the X scale is saved; applyTo later sets both axes from it.
        settings.putFloat(actorName + "_scale", a.getScaleX());
    }
}
