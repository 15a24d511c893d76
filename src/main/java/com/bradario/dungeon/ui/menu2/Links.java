/*
 * Holds the studio site address as a shared, public, mutable static string.
 */
package com.bradario.dungeon.ui.menu2;

public class Links {
    public static String siteUrl = "https://studio.example/";
}
