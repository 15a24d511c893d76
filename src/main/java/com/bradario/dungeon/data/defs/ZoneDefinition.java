package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;

/**
 * enemyIds starts empty and is filled by ZoneData.initZones.
 */
public class ZoneDefinition{
    public Array<String> enemyIds = new Array<>();

    public ZoneDefinition(){
        // allocated array is not kept
        new Array<>();
    }
}
