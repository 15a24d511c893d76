/*
 * Maps zone names to ZoneDataItem records, kept in insertion order. init creates the hell,
 * dungeon, city and space zones and fills their item lists. getItemZone answers which zone holds a
 * given item id.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

import java.util.Iterator;

public class ZoneData {
    public static final String id = "ZoneData";
    /**
     * <id_zone,ZoneDataItem>
     */
    public OrderedMap stuff;

    public ZoneData() {
        stuff = new OrderedMap();
    }

    /**
     * Puts a new item under the id, replacing any zone of the same name, and returns it so init
     * can fill it in place.
     */
    private ZoneDataItem createZone(String id) {
        ZoneDataItem zoneDataItem = new ZoneDataItem();
        stuff.put(id, zoneDataItem);
        return zoneDataItem;
    }

    /**
     * Walks the zones in insertion order and returns the first one whose items contain the id,
     * compared with equals because identity matching is off. For example, "w_laser" gives "space",
     * and an unlisted id gives an empty string.
     */
    public String getItemZone(String id) {
        Iterator iterator = stuff.iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry zoneDataItemEntry = (ObjectMap.Entry) iterator.next();
            Array<String> items = ((ZoneDataItem) zoneDataItemEntry.value).items;
            if (items.contains(id, false)) {
                return (String) zoneDataItemEntry.key;
            }
        }
        return "";
    }

    public void init() {
        //hell
        createZone("hell").items.addAll(
                "h_flamehat",
                "a_dollar",
                "r_firering",
                "b_hooves",
                "w_fireglove",
                "p_pooka"
        );

        //dungeon
        createZone("dungeon").items.addAll(
                "h_suckinghelmet",
                "a_cross",
                "r_skulring",
                "b_metalboots",
                "w_bone_bow",
                "p_skelety"
        );

        //city
        createZone("city").items.addAll(
                "h_mask",
                "a_dynamite",
                "r_moon_ring",
                "b_berts",
                "w_vektor",
                "p_roby"
        );

        //space
        createZone("space").items.addAll(
                "a_crowsun",
                "b_gravityboots",
                "h_starhat",
                "p_crangy",
                "r_lighttube",
                "w_laser"
        );

    }

}
