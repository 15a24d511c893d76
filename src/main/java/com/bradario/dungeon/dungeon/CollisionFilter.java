/*
 * Holds the collision category bits and masks that the factory passes to body builders, plus a
 * fallback check for category and mask values read from monster models.
 */
package com.bradario.dungeon.dungeon;

import com.bradario.dungeon.common.DarkUtils;

public class CollisionFilter {

    public static final short
            CAT_MINUS_ONE = -1,
            CAT_GROUND = 0x0004,
            CAT_FISH = 0x1000,
            CAT_WORM = 0x0800,
            CAT_HERO = 0x0002,
            CAT_KUPIDON_BOW = 0x0400,
            CAT_RAGDOLL_NORMAL = 0x0010,
            CAT_RAGDOLL_BREAK = 0x0020,
            CAT_MONSTER = 0x0001,
            CAT_PET = 256,
            CAT_DROP = 0x0200,
            CAT_BORDER = 0x0008,
            CAT_GRENADE = 64,
            CAT_ROCKET = 128;


    /**
     * Each mask is an OR of the category bits above: MASK_HERO 0x0C0C is worm, bow, border and
     * ground; MASK_GRENADE 0x180D is fish, worm, border, ground and monster.
     */
    public static final short
            MASK_NULL = 0x0000,
            MASK_HERO = 0x0C0C,
            MASK_FISH = 0x00C0,
            MASK_WORM = 0x00C2,
            MASK_PET = 0x0004,
            MASK_GROUND = 7 << 8 | 0xe3,
            MASK_KUPIDON_BOW = 0x000e,
            MASK_RAGDOLL_NORMAL = 0x0004,
            MASK_RAGDOLL_BREAK = 0x000c,
            MASK_DROP = 0x000c,
            MASK_MONSTER = 0x00C4,
            MASK_BORDER = 0x06E2,
            MASK_GRENADE = 0x180D,
            MASK_ROCKET = 0x180D;

    public static void show(short filter) {
        DarkUtils.log(filter);
    }

    /**
     * Keeps any value from -1 up and returns def below it, e.g. -1 or 0 is kept and -3 becomes
     * def; the factory uses it for masks as well as categories.
     */
    public static short checkValid(short category, short def) {
        if (category >= CAT_MINUS_ONE) return category;
        else return def;
    }
}
