/*
 * Loads the game database once for the whole class and checks lookups by data class and id. Known
 * entries of five data types are found, an unknown id gives null, and a copy from getClone can be
 * changed without touching the stored entry.
 */
package com.bradario.dungeon.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bradario.dungeon.Headless;
import com.bradario.dungeon.db.data.ActiveSkillData;
import com.bradario.dungeon.db.data.MapPointData;
import com.bradario.dungeon.db.data.MonsterData;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.db.data.TranslationData;

import org.junit.BeforeClass;
import org.junit.Test;

public class DatabaseTest {

    @BeforeClass
    public static void load() throws Exception {
        // Started first, in this order, and only once for all tests of the class.
        Headless.start();
        Database.load();
    }

    @Test
    public void loadFillsEveryLookupById() {
        assertNotNull(Database.get(ThingData.class, "w_bone_bow"));
        assertNotNull(Database.get(MonsterData.class, "hell_boss_1"));
        assertNotNull(Database.get(ActiveSkillData.class, "as_grenade"));
        assertNotNull(Database.get(MapPointData.class, "hell_bonus0"));
        assertNotNull(Database.get(TranslationData.class, "translation"));
        // An id absent from the data is reported as null, not as an exception.
        assertNull(Database.get(ThingData.class, "no_such_item"));
    }

    @Test
    public void cloneIsIndependentOfTheStoredEntry() {
        ThingData copy = Database.getClone(ThingData.class, "w_bone_bow");
        // The next line reads the stored entry back through get; it must still carry the old id.
        copy.setId("changed");
        assertEquals("w_bone_bow", Database.get(ThingData.class, "w_bone_bow").getId());
    }
}
