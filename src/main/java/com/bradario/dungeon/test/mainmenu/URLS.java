/*
 * Holds one shared web address as a mutable static string.
 */
package com.bradario.dungeon.test.mainmenu;

public class URLS {
    public static String EROWDEV_URL = "https://studio.example/";
}
