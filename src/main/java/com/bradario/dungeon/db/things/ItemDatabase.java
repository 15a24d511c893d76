/*
 * Base for the item databases: init keeps the shared map, and createData registers a ThingData
 * under its key.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;

public class ItemDatabase {
    protected ObjectMap values;

    protected ThingData createData(String key) {
        ThingData data = new ThingData();
        data.setId(key);
        data.UiSprite(key);
        // ObjectMap.put replaces an entry with the same id, so a repeated key keeps only the last
        // definition.
        values.put(data.getId(), data);
        return data;
    }

    protected void init(ObjectMap values) {
        this.values = values;
    }
}
