/*
 * Registers currency and key materials directly on ItemDatabase, so they get no passive stat
 * template, and types them with the string material rather than an Equipment constant.
 */
package com.bradario.dungeon.db.things;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.ThingData;

public class MaterialDatabase extends ItemDatabase {

    private ThingData createMaterialData(String key) {
        return createData(key).Type("material");
    }

    @Override
    protected void init(ObjectMap values) {
        super.init(values);
        // UiSprite is called again after createData already set it to the key.
        createMaterialData("bitcoin").UiSprite("bitcoin_icon");
        createMaterialData("hash").UiSprite("hash_icon");
        createMaterialData("common_key").UiSprite("common_key");
        createMaterialData("rare_key").UiSprite("rare_key");
    }
}
