/*
 * Static lists of item ids in three groups (common, weapon and rare), filled by initItems and
 * merged by getAllItems. The lists belong to the class, not to an instance, so every ItemLists
 * object sees the same contents. Each initItems call appends again, so a second call doubles every
 * entry.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;

public class ItemLists {
    
    /**
     * GameData.init stores its ItemLists instance in the registry under this key.
     */
    public static String itemsDataKey = "ItemsData";
    public static Array<String> commonItems = new Array<>();
    public static Array<String> weaponItems = new Array<>();
    public static Array<String> rareItems = new Array<>();
    
    
    /**
     * Builds a new array on each call, in common, weapon, rare order. After one initItems call it
     * holds 9 + 17 + 30 = 56 ids; before that call it is empty.
     */
    public static Array<String> getAllItems() {
        Array<String> arr = new Array<>();
        arr.addAll(commonItems);
        arr.addAll(weaponItems);
        arr.addAll(rareItems);
        return arr;
    }
    
    public void initItems() {
        commonItems.addAll(
                //Weapons
                "w_noobgun",
                "a_bone",
                "b_grind",
                //Helmets
                "h_armyhelmet",
                //Rings
                "r_plastic",
                "a_spinner",
                "b_sox",
                "r_watches",
                "h_horse"
        );
        
        weaponItems.addAll("w_autopistol",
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
                "w_shuriken");
        
        
        // The hell, dungeon, city and space groups match the id lists of the zones with those
        // names in ZoneData; the six ids after the city group belong to no zone there.
        rareItems.addAll(
                //HELL
                "h_flamehat",
                "a_dollar",
                "r_firering",
                "b_hooves",
                "w_fireglove",
                "p_pooka",
                //DUNGEON
                "h_suckinghelmet",
                "a_cross",
                "r_skulring",
                "b_metalboots",
                "w_bone_bow",
                "p_skelety",
                //CITY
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
                //Space
                "a_crowsun",
                "b_gravityboots",
                "h_starhat",
                "p_crangy",
                "r_lighttube",
                "w_laser"
                
        );
    }
    
}
