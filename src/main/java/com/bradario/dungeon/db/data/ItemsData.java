/*
 * Registry of item ids kept in three static lists: items available from the start, quest items and
 * items found on map points. init appends the ids, and getAllItems joins the lists into a fresh
 * array. Because the lists are static and init is an instance method, all instances share them,
 * and each init call appends the same ids again.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;

public class ItemsData {
    public static String id = "ItemsData";

    public static Array<String> firstOpenedItems = new Array<>();
    public static Array<String> questItems = new Array<>();
    public static Array<String> mapItems = new Array<>();



    /**
     * The result lists start items, then quest items, then map items. After one init that is 9 +
     * 17 + 30 = 56 ids; before init it is empty. Changing the returned array leaves the static
     * lists as they are.
     */
    public static Array<String> getAllItems() {
        Array<String> items = new Array<>();
        items.addAll(firstOpenedItems);
        items.addAll(questItems);
        items.addAll(mapItems);
        return items;

    }

    public void init() {

        firstOpenedItems.addAll(
                "w_noobgun",
                "a_bone",
                "b_grind",
                "h_armyhelmet",
                "r_plastic",
                "a_spinner",
                "b_sox",
                "r_watches",
                "h_horse"
        );

        questItems.addAll(
                "w_autopistol",
                "w_autorifle",
                "w_slingshot",

                "w_plazma_pistol",
                "w_grenade_launcher",
                "w_autoshotgun",
                "w_autorifle_i",
                "w_minigun",

                "w_sniper_rifle",
                "w_rocket_launcher",
                "w_plazma_rifle",
                "w_scar",
                "w_viktor",
                "w_breadrang",
                "w_bow",
                "w_lightning_gun",
                "w_shuriken"
        );

        // ZoneData.init lists the hell, dungeon, city and space groups. It has no zone for the six
        // ids after the city group, so getItemZone returns an empty string for them.
        mapItems.addAll(
                //hell
                "h_flamehat",
                "a_dollar",
                "r_firering",
                "b_hooves",
                "w_fireglove",
                "p_pooka",

                //dungeon
                "h_suckinghelmet",
                "a_cross",
                "r_skulring",
                "b_metalboots",
                "w_bone_bow",
                "p_skelety",

                //city
                "h_mask",
                "a_dynamite",
                "r_moon_ring",
                "b_berts",
                "w_vektor",
                "p_roby",

                "h_seahat",
                "a_fish",
                "r_searing",
                "b_seaweed",
                "w_bubpistol",
                "p_rogalik",

                //space
                "a_crowsun",
                "b_gravityboots",
                "h_starhat",
                "p_crangy",
                "r_lighttube",

                "w_laser"
        );
    }
}
