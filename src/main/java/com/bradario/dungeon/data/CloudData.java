/*
 * Registers named sets of cloud sprite names into a shared registry map. load keeps the caller's
 * map, and each addClouds call wraps an id and its names in a CloudDefinition stored under that
 * id, so a repeated id replaces the earlier set.
 */
package com.bradario.dungeon.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.CloudDefinition;

public class CloudData{
    private ObjectMap<String, Object> clouds;

    /**
     * Requires load to have set clouds first, or the put has no map to write into.
     */
    private void addClouds(String id, String[] names){
        CloudDefinition def = new CloudDefinition(id, names);
        clouds.put(id, def);
    }

    public void load(ObjectMap<String, Object> map){
        // Must come before the addClouds calls, because they write into this map.
        clouds = map;
        addClouds("menu_clouds", new String[]{"cloud1", "cloud2", "cloud3"});
        addClouds("hell_clouds", new String[]{"cloud_hell1", "cloud_hell2", "cloud_hell3", "cloud_hell4"});
        addClouds("dungeon_clouds", new String[]{"cloud_dungeon1", "cloud_dungeon2", "cloud_dungeon3"});
        addClouds("city_clouds", new String[]{"cloud_city1", "cloud_city2", "cloud_city3"});
        addClouds("ocean_clouds", new String[]{"cloud_city1", "cloud_city2", "cloud_city3"});
        addClouds("space_clouds", new String[]{"a_dollar", "b_sox", "common_key"});

    }
}
