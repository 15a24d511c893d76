/*
 * Holds one zone's item ids and monster ids, both empty at construction.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;

public class ZoneDataItem {
    public Array<String> items;

    public Array<String> monsters;

    public ZoneDataItem() {
        items = new Array<>();
        monsters = new Array<>();
    }
}
