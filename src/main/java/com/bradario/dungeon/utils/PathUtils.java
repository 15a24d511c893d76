package com.bradario.dungeon.utils;

public class PathUtils {

    /**
     * Example: data/enemies/IceDragon.png with ".png" gives IceDragon. If ext is not found,
     * everything after the last slash is kept.
     */
    public static String getFileNameNoExt(String s, String ext) {
        if (s == null) {
            return "";
        }
        int beginIndex = s.lastIndexOf("/");
        if (beginIndex < 0) {
            beginIndex = 0;
        } else {
            beginIndex += 1;
        }
        int endIndex = s.lastIndexOf(ext);
        if (endIndex < 0) {
            endIndex = s.length();
        }
        return s.substring(beginIndex,endIndex);
    }

    /**
     * @param s Example: data/enemies/IceDragon.png
     * @return Example: data/enemies/
     */
    public static String getFolder(String s){
        if (s == null) {
            return "";
        }
        int endIndex = s.lastIndexOf("/");
        if (endIndex < 0) {         //there is just a file or incorrect path
            return "";
        } else {                    //there is folder or folders. Taking it.
            endIndex += 1;
        }
        return s.substring(0,endIndex);
    }
}
