package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.r0_2;
import com.bradario.dungeon.db.data.ThingData;

public class ItemDatabase {
    protected r0_2 values;

    /**
     * Registers the item under its key, which also becomes the default UI sprite. init must have
     * run first.
     */
    protected ThingData createData(String key) {
        ThingData data = new ThingData();
        data.setId(key);
        data.UiSprite(key);
        values.put(data.getId(), data);
        return data;
    }

    protected void init(r0_2 values) {
        this.values = values;
    }
}
