/*
 * Names given to GameObject.create and GameObject.find, such as the hero name the factory uses to
 * find the hero. Some serve as prefixes: the factory appends an image or skeleton name to BULLET
 * and ENEMY_BULLET.
 */
package com.bradario.dungeon.dungeon;

/**
 * Fields are public static but not final, so any code can reassign them, and every later create or
 * find uses the new value.
 */
public class GONames {
    public static String BORDER = "border";
    public static String BOW_ARROW = "bow_arrow";
    public static String BULLET = "bullet";
    public static String COIN = "bitcoin";
    public static String DROP = "drop";
    public static String ENEMY_BULLET = "ENEMY_BULLET";
    public static String ENEMY_FIREBALL = "ENEMY_FIREBALL";
    public static String FIREBALL = "FIREBALL";
    public static String FRAGMENTATION_GRENADE = "FRAGMENTATION_GRENADE";
    public static String GRENADE = "grenade";
    public static String GRENADE_FRAGMENT = "GRENADE_FRAGMENT";
    public static String GROUND = "ground";
    public static String HASH = "hash";
    public static String HERO = "hero";
    public static String HP_POTION = "HP_POTION";
    public static String KRYO_GRENADE = "kryo_grenade";
    public static String MAIN = "main";
    public static String MAIN_MENU = "main_menu";
    public static String MAKARONA_DROP = "MAKARONA_DROP";
    public static String MENU_BALL = "MENU_BALL";
    public static String MENU_MINE = "menumine";
    public static String MONSTER = "monster";
    public static String PET = "pet";
    public static String ROCKET = "rocket";
    public static String SPELL = "SPELL";
    public static String SPIDER_ACID_BULLET = "spider_acid_bullet";
    public static String SPIDER_ACID_DROP = "spider_acid_drop";
    public static String WORKER = "worker";

}
