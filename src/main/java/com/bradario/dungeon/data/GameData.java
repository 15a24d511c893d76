/*
 * Central static store of game definitions keyed by string id, with typed lookups over it. init
 * must run before any lookup: it builds the Kryo instance, has each loader write its entries into
 * the shared registry, and sets up the global databases. It then stores four of those databases in
 * the registry under fixed keys. get and getAll cast stored objects to the requested type, and
 * copy returns a Kryo deep copy, so callers can change the copy without touching the registered
 * original.
 */
package com.bradario.dungeon.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.HeroData;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.data.defs.ZoneData;
import com.bradario.dungeon.enemies.MonsterConfigRegistry;
import com.bradario.dungeon.data.localization.TranslationEntry;
import com.bradario.dungeon.localization.TranslationLoader;
import com.bradario.dungeon.spawn.zone.ZoneLoader;
import com.bradario.dungeon.progress.inventory.Inventory;
import com.bradario.dungeon.quests.core.QuestCatalog;
import com.bradario.dungeon.ui.effects.PlayerData;
import com.esotericsoftware.kryo.Kryo;

public class GameData {
    /**
     * Kryo serializator
     */
    public static Kryo kryo;
    /**
     * Contains links to data.
     */
    private static ObjectMap<String, Object> registry = new ObjectMap<>();

    //Containers
    private static ItemLists itemData = new ItemLists();
    private static TranslationLoader weaponData = new TranslationLoader();
    private static SkillData skillData = new SkillData();
    private static PassiveSkillData passiveData = new PassiveSkillData();
    private static MonsterConfigRegistry shopData = new MonsterConfigRegistry();
    private static TranslationEntry enemyData = new TranslationEntry();
    private static MonsterPolyCache monsterCache = new MonsterPolyCache();
    private static CloudData cloudData = new CloudData();

    //DataBases
    public static ZoneData zoneData = new ZoneData();
    private static ZoneLoader statData = new ZoneLoader();
    private static QuestCatalog questData = new QuestCatalog();
    public static Inventory inventory = new Inventory();
    public static PlayerData playerData = new PlayerData();
    public static HeroData heroData = new HeroData();

    public static boolean containsKey(String id) {
        return registry.containsKey(id);
    }

    /**
     * Returns null when the id is absent, because the map yields null and casting null succeeds; a
     * stored object of another type throws ClassCastException.
     */
    public static <T> T get(Class<T> type, String id) {
        return type.cast(registry.get(id));
    }

    /**
     * Scans every registered value on each call and returns a fresh array. Subclasses of type
     * match too, so getAll(LabelHolder.class) also returns the SkillDefinition and
     * PassiveSkillDefinition entries.
     */
    public static <T> Array<T> getAll(Class<T> type) {
        Array<T> result = new Array<>();
        for (Object o : registry.values()) {
            if (type.isAssignableFrom(o.getClass())) {
                result.add(type.cast(o));
            }
        }
        return result;
    }

    /**
     * Needs init to have run first, because kryo stays null until createKryo sets it.
     */
    public static <T> T copy(Class<T> type, String id) {
        T object = type.cast(registry.get(id));
        return kryo.copy(object);
    }

    private static void createKryo() {
        kryo = new Kryo();
        // The fallback lets Kryo build classes that have no no-argument constructor, such as
        // CloudDefinition, whose only constructor takes an id and names.
        Kryo.DefaultInstantiatorStrategy strategy = (Kryo.DefaultInstantiatorStrategy) kryo.getInstantiatorStrategy();
        strategy.setFallbackInstantiatorStrategy(new org.objenesis.strategy.StdInstantiatorStrategy());
    }

    public static void init() {
        // Runs first so that kryo is ready, and copy works as soon as init returns.
        createKryo();

        // All loaders share one registry, and ObjectMap.put replaces existing keys, so if two
        // loaders used the same id, the one called later would win.
        itemData.initItems();
        weaponData.loadTranslations(registry);
        skillData.load(registry);
        passiveData.load(registry);
        shopData.registerAll(registry);
        enemyData.load(registry);
        inventory.init();
        monsterCache.load(registry);
        cloudData.load(registry);

        //Init global data
        zoneData.initZones();
        statData.loadAll(registry);
        questData.reset();
        playerData.init();
        heroData.initDefaults();


        //register databases in the main storage
        registry.put("QuestCoreData", questData);
        registry.put(ItemLists.itemsDataKey, itemData);
        registry.put("ZoneData", zoneData);
        registry.put("hero_data", heroData);


    }
}
