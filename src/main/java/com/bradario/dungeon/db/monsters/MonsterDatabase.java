/*
 * Base for the monster sets: init stores a caller-owned map, and createData adds a new MonsterData
 * to it under its id, so init must run first.
 */
package com.bradario.dungeon.db.monsters;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.MonsterData;

public class MonsterDatabase {
    private ObjectMap values;

    protected MonsterData createData(String id) {
        MonsterData stats = new MonsterData();
        stats.setId(id);
        stats.Skeleton("").RagdollInversionX(false);
        values.put(stats.getId(), stats);
        return stats;
    }

    public void init(ObjectMap values) {
        this.values = values;
    }
}
