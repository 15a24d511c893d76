/*
 * Holds string constants used as property keys, file names and extensions, and values to compare
 * against. Because each is a static final String, Java inlines the value into the code that uses
 * it, so any code that reads a changed value must be recompiled. These constants form the shared
 * vocabulary for map, monster, level and upgrade data, and the names must match the data files
 * exactly, letter case included.
 */
package com.bradario.dungeon;

public class Ident {

    /**
     * "tilewidth" and "tileheight" are the attribute names used for tile size in TMX map files.
     */
    public static final String TILEWIDTH = "tilewidth";
    public static final String TILEHEIGHT = "tileheight";

    public static final String OBJECTS = "objects";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String POWER = "power";
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String TYPE = "type";
    public static final String DESCRIPTION = "description";
    public static final String COL_CAT = "collisionCategory";
    public static final String COL_MASK = "collisionMask";

    /**
     * Extensions keep their leading dot so they can be appended to a base name, e.g. "level1" +
     * TMX_EXT gives "level1.tmx".
     */
    public static final String TMX_EXT = ".tmx";
    public static final String BACK_ATLAS = "back.atlas";
    public static final String MONSTERS = "monsters";
    public static final String SKELETON = "skeleton";

    public static final String IDLE = "idle";
    public static final String ATTACK_PARTS = "attack_parts";
    public static final String ATTACK = "attack";
    public static final String BEHAVIOR = "behavior";
    public static final String HAS_BLOOD = "hasBlood";
    public static final String MUSIC = "music";
    public static final String STATS = "stats";
    public static final String START_GIVE_COINS = "startGiveCoins";
    public static final String STEP_GIVE_COINS = "stepGiveCoins";
    public static final String BORDER = "border";
    public static final String NEED_CAMERA_ZOOM = "need_camera_zoom";
    public static final String GROUND = "ground";
    public static final String UBER = "uber";
    public static final String RAGDOLL_INVERSION_X = "ragdollInversionX";

    public static final String MAX_MONSTER_ON_SCREEN = "maxMonsterOnScreen";
    public static final String SPAWN0 = "spawn0";
    public static final String SPAWN1 = "spawn1";
    public static final String HERO_SPAWN = "hero_spawn";
    public static final String BOSSES = "bosses";
    public static final String TMX_FILE = "tmxFile";
    public static final String MICROWAVE_COUNT_JSON = "microwaveCount";
    public static final String START_PRICE = "startPrice";
    public static final String MAX_UPGRADE_LEVEL = "maxUpgradeLevel";

    public static final String PNG_EXT = ".png";
    /**
     * A text form of true, for comparing against property values stored as strings.
     */
    public static final String TRUE = "true";
}
