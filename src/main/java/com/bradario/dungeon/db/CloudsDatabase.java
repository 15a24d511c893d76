/*
 * Fills the shared ObjectMap with CloudsData entries, each pairing an id with the sprite names of
 * that cloud set. init stores the map before calling addClouds, which writes into it.
 */
package com.bradario.dungeon.db;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.CloudsData;

public class CloudsDatabase {
    private ObjectMap values;

    private void addClouds(String id, String[] sprites) {
        CloudsData data = new CloudsData(id, sprites);
        values.put(id, data);
    }

    public void init(ObjectMap values) {
        this.values = values;

        addClouds("menu_clouds", new String[]{"cloud1", "cloud2", "cloud3"});
        addClouds("hell_clouds", new String[]{"cloud_hell1", "cloud_hell2", "cloud_hell3","cloud_hell4"});
        addClouds("dungeon_clouds", new String[]{"cloud_dungeon1", "cloud_dungeon2", "cloud_dungeon3"});
        addClouds("city_clouds", new String[]{"cloud_city1", "cloud_city2", "cloud_city3"});
        // ocean_clouds reuses the same three sprite names as city_clouds.
        addClouds("ocean_clouds", new String[]{"cloud_city1", "cloud_city2", "cloud_city3"});
        addClouds("space_clouds", new String[]{"a_dollar", "b_sox","common_key"});
    }
}
