/*
 * Derives asset paths from a map path: "maps/a.tmx" gives "maps/back.atlas" and "maps/a.png".
 */
package com.bradario.dungeon.utils;

public class MapPathUtils {
    public static String getBackAtlasName(String mapPath) {
        return PathUtils.getFolder(mapPath) + "back.atlas";
    }

    public static String getFrontPngName(String mapPath) {
        return PathUtils.getFolder(mapPath) + PathUtils.getFileNameNoExt(mapPath,".tmx") + ".png";
    }
}
