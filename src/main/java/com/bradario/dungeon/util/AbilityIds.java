package com.bradario.dungeon.util;

import com.badlogic.gdx.utils.Array;

/**
 * A fixed, ordered list of ability identifier strings, held in a libGDX Array.
 */
public final class AbilityIds {
    public static final Array<String> abilityNames = new Array<String>(new String[]{
            "as_mine",
            "as_grenade",
            "as_drone",
            "as_kryo_grenade",
            "as_teleport"
    });
}
