/*
 * Central static registry. load builds a Kryo instance and has each sub-database write its entries
 * into one shared ObjectMap keyed by string id. It then adds four aggregate data objects under
 * fixed keys. Lookups read that map: get casts to the requested class, getAll scans every value
 * for an assignable type, and getClone returns a Kryo deep copy that callers can change without
 * touching the stored entry. load must run before getClone because kryo stays null until then. All
 * ids share one namespace, so a later put with the same key replaces an earlier entry.
 */
package com.bradario.dungeon.db;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.db.data.HeroData;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.db.data.ZoneData;
import com.bradario.dungeon.db.monsters.MonstersDatabase;
import com.bradario.dungeon.db.points.MapData;
import com.bradario.dungeon.db.things.ThingDatabase;
import com.bradario.dungeon.db.translation.TranslationDatabase;
import com.bradario.dungeon.home.ending.EndingsData;
import com.bradario.dungeon.quests.model.QuestCoreData;
import com.bradario.dungeon.test.thinggenerator.GeneratorData;
import com.esotericsoftware.kryo.Kryo;

import org.objenesis.strategy.StdInstantiatorStrategy;

/**
 * Хранит все данные в ObjectMap, которая заполняется в методе load.
 */
public class Database {

    public static Kryo kryo;
    private static ObjectMap values = new ObjectMap();
    private static ItemsData itemsData = new ItemsData();
    private static TranslationDatabase translationDatabase =new TranslationDatabase();
    private static ActiveSkillDatabase activeSkillDatabase=new ActiveSkillDatabase();
    private static PassiveSkillDatabase passiveSkillDatabase =new PassiveSkillDatabase();
    private static MonstersDatabase monsterDatabase=new MonstersDatabase();
    private static ThingDatabase thingDatabase=new ThingDatabase();
    private static PolyCacheDatabase polyCacheDatabase=new PolyCacheDatabase();
    private static CloudsDatabase cloudsDatabase=new CloudsDatabase();
    public static ZoneData zoneData =new ZoneData();
    private static MapData mapData =new MapData();
    private static QuestCoreData questCoreData=new QuestCoreData();
    public static GeneratorData thingGeneratorData=new GeneratorData();
    public static EndingsData endingsData=new EndingsData();
    public static HeroData heroData=new HeroData();

    public static boolean contains(String id){
        return values.containsKey(id);
    }

    public static <T> T get(Class<T> cls, String id) {
        // Throws ClassCastException if the stored value is not a cls; for an unknown id the map
        // yields null and cast returns null.
        return cls.cast(values.get(id));
    }

    public static <T> Array getAll(Class<T> cls) {
        Array result = new Array();
        for (Object o : values.values()) {
            // isAssignableFrom also matches subclasses, so asking for a base class returns every
            // stored subtype too.
            if (cls.isAssignableFrom(o.getClass())) {
                result.add(cls.cast(o));
            }
        }
        return result;
    }

    public static <T> T getClone(Class<T> cls, String id) {
        Object o = values.get(id);
        T o1 = cls.cast(o);
        return kryo.copy(o1);
    }

    public static ObjectMap getValues() {
        return values;
    }

    /**
     * Method for creating Kryo object for serialization.
     */
    private static void initKryo() {
        kryo = new Kryo();
        Kryo.DefaultInstantiatorStrategy instantiatorStrategy = (Kryo.DefaultInstantiatorStrategy) kryo.getInstantiatorStrategy();
        // The Objenesis fallback lets Kryo create classes that have no no-arg constructor by
        // skipping constructors.
        instantiatorStrategy.setFallbackInstantiatorStrategy(new StdInstantiatorStrategy());
    }

    /**
     * Method for loading and initializing data
     */
    public static void load() {
        initKryo();
        itemsData.init();
        translationDatabase.init(values);
        activeSkillDatabase.init(values);
        passiveSkillDatabase.init(values);
        monsterDatabase.init(values);
        thingDatabase.init(values);
        thingGeneratorData.init();
        polyCacheDatabase.init(values);
        cloudsDatabase.init(values);
        zoneData.init();
        mapData.init(values);
        questCoreData.init();
        endingsData.init();
        heroData.init();

        // These objects are initialized through their own no-argument init, not through the map,
        // so they are added here under fixed keys; ItemsData supplies its key constant.
        values.put("QuestCoreData", questCoreData);
        values.put(ItemsData.id, itemsData);
        values.put("ZoneData", zoneData);
        values.put("hero_data", heroData);
    }

    public static Object get(String id) {
        return values.get(id);
    }
}
