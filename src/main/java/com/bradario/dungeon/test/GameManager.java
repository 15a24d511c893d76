/*
 * Keeps the game's single shared state (hero, inventory, map, wave counter, shop, gifts, deck,
 * quests, rewards and settings) and persists it with Kryo. getInstance or loadFromBytes builds the
 * instance and then calls init, which wires the map, deck, hero and inventory listeners that turn
 * game events into quest counts, stat bonuses and unlocked items. Currency changes go through
 * addCount, subCount or buyFor, which refresh the currency quests and notify the registered
 * Listener objects. Most simple settings are read and written straight through the FlatKeeper, so
 * they are saved together with it.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.App;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ItemsData;
import com.bradario.dungeon.db.data.ZoneDataItem;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkLongXor;
import com.bradario.dungeon.home.shop.ShopModel;
import com.bradario.dungeon.quests.model.QuestCoreModel;
import com.bradario.dungeon.test.collector.CollectorModel;
import com.bradario.dungeon.test.dailyreward.DailyRewardModel;
import com.bradario.dungeon.test.gifts.Gift;
import com.bradario.dungeon.test.gifts.GiftsQueue;
import com.bradario.dungeon.test.map.MapModel;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.model.HeroUpgrade;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.rating.RatingController;
import com.bradario.dungeon.test.saving.GamePrefs;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.timereward.TimeRewardModel;
import com.bradario.dungeon.utils.FlatKeeper;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

import game.deck.Card;
import game.deck.Deck;

public class GameManager {
    /**
     * Saves the models as one keyed map, so every key read back in read() must match a key added
     * in write(). The quests model and newOpenItems are not written to this map.
     */
    public static MySerializer<GameManager> serializer = new MySerializer<GameManager>() {
        @Override
        public GameManager read(Kryo kryo, Input input, Class<GameManager> aClass) {
            // The whole saved map is read before any field is looked up by key.
            loadMap(kryo, input);
            // Each getField call passes the new instance's freshly built value as its last
            // argument.
            GameManager manager = new GameManager();
            manager.keeper = getField(FlatKeeper.class, "FLAT_KEEPER", manager.keeper);
            manager.hero = getField(Hero.class, SaveKeys.HERO, manager.hero);
            manager.inventoryModel = getField(InventoryModel.class, SaveKeys.INVENTORY, manager.inventoryModel);
            manager.mapModel = getField(MapModel.class, SaveKeys.MAP, manager.mapModel);
            manager.currentWave = getField(DarkLongXor.class, SaveKeys.CURRENT_WAVE, manager.currentWave);
            manager.giftsQueue = getField(GiftsQueue.class, SaveKeys.LOOTBOX, manager.giftsQueue);
            manager.shopModel = getField(ShopModel.class, SaveKeys.MAIN_SHOP_MODEL, manager.shopModel);
            manager.dailyRewardModel = getField(DailyRewardModel.class, "DAILY_REWARD_MODEL", manager.dailyRewardModel);

            manager.options.load(manager.keeper);
            manager.deck = getField(Deck.class, "deck", manager.deck);
            manager.raisedItems = getField(Array.class, "raised_items", manager.raisedItems);
            manager.raisedBosses = getField(Array.class, "raised_bosses", manager.raisedBosses);
            manager.collectorModel = getField(CollectorModel.class, "collector_model", manager.collectorModel);
            manager.timeRewardModel = getField(TimeRewardModel.class, "time_reward_model", manager.timeRewardModel);

            // Listeners are not attached here; loadFromBytes calls init on the result.
            return manager;
        }

        @Override
        public void write(Kryo kryo, Output output, GameManager gameManager) {
            // The options are stored inside the keeper before the keeper is added to the map, so
            // they travel in the save as part of it.
            gameManager.options.save(gameManager.keeper);
            setMap(new OrderedMap());
            addToMap(SaveKeys.HERO, gameManager.hero);
            addToMap(SaveKeys.INVENTORY, gameManager.inventoryModel);
            addToMap(SaveKeys.MAP, gameManager.mapModel);
            addToMap(SaveKeys.CURRENT_WAVE, gameManager.currentWave);
            addToMap(SaveKeys.LOOTBOX, gameManager.giftsQueue);
            addToMap(SaveKeys.MAIN_SHOP_MODEL, gameManager.shopModel);
            addToMap("DAILY_REWARD_MODEL", gameManager.dailyRewardModel);
            addToMap("FLAT_KEEPER", gameManager.keeper);
            addToMap("deck", gameManager.deck);
            addToMap("raised_items", gameManager.raisedItems);
            addToMap("raised_bosses", gameManager.raisedBosses);
            addToMap("collector_model", gameManager.collectorModel);
            addToMap("time_reward_model", gameManager.timeRewardModel);

            saveMap(kryo, output);
        }
    };

    /**
     * Lazily created by getInstance, replaced by loadFromBytes and cleared by reset.
     */
    private static GameManager instance;

    public ShopModel shopModel = new ShopModel();

    public DailyRewardModel dailyRewardModel = new DailyRewardModel();

    public GiftsQueue giftsQueue = new GiftsQueue();

    private FlatKeeper keeper = new FlatKeeper();
    private Hero hero = new Hero();
    private InventoryModel inventoryModel = new InventoryModel();

    private MapModel mapModel = new MapModel();
    /**
     * Wave counter, starting at Balance.START_WAVE on a new game.
     */
    private DarkLongXor currentWave = new DarkLongXor(Balance.START_WAVE);

    /**
     * Holds the handle type and language in memory; they are copied into the keeper only when a
     * save is written.
     */
    private Options options = new Options();
    private Array<Listener> listeners = new Array<Listener>();

    public QuestCoreModel quests = new QuestCoreModel();
    public Deck deck = new Deck();

    /**
     * Starts with ItemsData.firstOpenedItems, so those ids count as unlocked in a new game.
     */
    public Array<String> raisedItems = new Array<>(ItemsData.firstOpenedItems);
    /**
     * Ids unlocked by addRaisedItem during this run; this list is not part of the save.
     */
    public Array<String> newOpenItems = new Array<>();
    public Array<String> raisedBosses = new Array<>();
    public CollectorModel collectorModel = new CollectorModel();
    public TimeRewardModel timeRewardModel = new TimeRewardModel();

    /**
     * Not thread-checked: the first caller builds the instance and runs init before it is
     * returned.
     */
    public static GameManager getInstance() {
        if (instance == null) {
            instance = new GameManager();
            instance.init();
        }

        return instance;
    }

    private void init() {
        // The map model is initialised before its listener is attached.
        mapModel.init();
        mapModel.setListener(new MapModel.Listener() {
            @Override
            public void onInit() {
                updateMapBonus();
                // Unlocks the items of every completed zone plus the next one; with 2 zones
                // complete, the items of the first 3 zones in key order are unlocked.
                updateZoneRaisedItems(mapModel.zoneCompleteCount + 1);
            }

            @Override
            public void onPointCaptured(PointModel pointModel) {

            }

            @Override
            public void onBossCaptured(PointModel pointModel) {

            }

            @Override
            public void onOpenCaptured(PointModel pointModel) {

            }

            @Override
            public void onBonusCaptured(PointModel pointModel) {
                updateMapBonus();
            }

            @Override
            public void onZoneComplete(int zone) {
                quests.setCount("complete_map_zone", zone);
                shopModel.reset();
                // Zone 2 just completed passes 3, so the items of zones 1 to 3 become unlocked.
                updateZoneRaisedItems(zone + 1);
            }
        });

        dailyRewardModel.init(this);
        quests.init(this);
        shopModel.init(this);

        // From here on, cards added to the deck are converted into rewards by
        // heroDeckConvertCardsListener.
        deck.addListener(heroDeckConvertCardsListener);
        hero.addListener(levelListener);
        quests.updateSetCountQuests();

        inventoryModel.addListener(new InventoryModel.Listener() {
            @Override
            public void onAddItem(ThingModel item) {
                // Materials are skipped, so only equipment-like items are recorded as unlocked.
                if (!item.isMaterial()) {
                    addRaisedItem(item.getId());
                }
            }
        });
        // Applies the collector's bonus stats to the hero on every init, including after a load.
        updateCollectorBonus();
    }

    /**
     * Deserialisation does not run init, so it is called here to re-attach all listeners to the
     * loaded models.
     */
    public static void loadFromBytes(byte[] data) {
        instance = App.instance.getKryoSaver().fromByte(GameManager.class, data);
        instance.init();
    }

    private void onBuyFailure(String id) {
        for (Listener l : listeners) {
            l.onBuyFailure(id);
        }
    }

    /**
     * The second argument is the item's new total from countItemsWithId, not the amount it changed
     * by; callers always pass the total.
     */
    private void onChange(String id, long delta) {

        long coinsAmount = inventoryModel.countItemsWithId("bitcoin");
        long hashAmount = inventoryModel.countItemsWithId("hash");

        // Both currency totals are pushed to their accumulate quests on every change, whichever
        // item changed.
        quests.setCount("accumulate_bitcoins", coinsAmount);
        quests.setCount("accumulate_hashes", hashAmount);

        for (Listener l : listeners) {
            l.onChange(id, delta);
        }
    }

    private void onHandlingChanged() {
        for (Listener l : listeners) {
            l.onHandlingChanged(options.handleType);
        }
    }

    private void onMusicVolumeChanged() {
        for (Listener l : listeners) {
            l.onMusicVolumeChanged(keeper.loadFloat(SaveKeys.MUSIC_VOLUME, 1.0F));
        }
    }

    private void onSoundVolumeChanged() {
        for (Listener l : listeners) {
            l.onSoundVolumeChanged(keeper.loadFloat(SaveKeys.SOUND_VOLUME, 1.0F));
        }
    }

    /**
     * Drops the current state and builds a fresh default game through getInstance, which also runs
     * init.
     */
    public static void reset() {
        instance = null;
        GameManager.getInstance();
    }

    public static void saveGame() {
        DarkUtils.log("GameManager:saveGame");

        GamePrefs.getInstance().save(GameManager.toBytes());
    }

    /**
     * Serialises the static instance through the app's Kryo saver, which uses the serializer above
     * for this class.
     */
    public static byte[] toBytes() {
        return App.instance.getKryoSaver().toBytes(instance);
    }

    public void acceptGpgsNeedRelogin() {
        keeper.saveBool(SaveKeys.GPGS_NEED_RELOGIN, false);
    }

    /**
     * Adds the hero's gold bonus on top and returns the full amount credited; for example 100
     * coins with a bonus of 20 credits and returns 120.
     */
    public long addCoinsWithGoldBonus(long addedCoins) {
        long coins = addedCoins + hero.calcGoldBonus(addedCoins);
        addCoinsWithLimit(coins);
        return coins;
    }

    public void addCoinsWithLimit(long count) {
        addCount("bitcoin", count);
    }

    /**
     * Listeners and quests are notified after the inventory changes, with the new total.
     */
    public void addCount(String id, long delta) {
        inventoryModel.addCount(id, delta);
        onChange(id, inventoryModel.countItemsWithId(id));
    }

    public void addGift(Gift gift) {
        giftsQueue.put(gift);
    }

    /**
     * The new listener at once receives the current handle type and both volumes, so it starts in
     * sync.
     */
    public void addListener(Listener l) {
        listeners.add(l);
        l.onHandlingChanged(options.handleType);
        l.onSoundVolumeChanged(keeper.loadFloat(SaveKeys.SOUND_VOLUME, 1.0F));
        l.onMusicVolumeChanged(keeper.loadFloat(SaveKeys.MUSIC_VOLUME, 1.0F));
    }

    public void addRaisedBoss(String bossId) {
        // Ignores ids that are already stored, so each boss appears at most once.
        if (!raisedBosses.contains(bossId, false))
            raisedBosses.add(bossId);
    }

    public void addRaisedItem(String itemId) {
        // contains with identity false compares by equals, so a repeated id is neither stored
        // twice nor reported as new again.
        if (!raisedItems.contains(itemId, false)) {
            raisedItems.add(itemId);
            newOpenItems.add(itemId);
        }
    }

    /**
     * Spends only when the inventory holds at least the price; otherwise nothing is subtracted,
     * failure listeners are told and false is returned.
     */
    public boolean buyFor(String id, long price) {
        if (inventoryModel.hasItemCount(id, price)) {
            inventoryModel.sub(id, price);
            onChange(id, inventoryModel.countItemsWithId(id));
            SoundManager.ins().playSound(AssetPath.BUY);
            return true;
        } else {
            onBuyFailure(id);
            return false;
        }
    }

    public boolean buyForCoins(long price) {
        return buyFor("bitcoin", price);
    }

    public boolean buyForHashes(long price) {
        return buyFor("hash", price);
    }

    /**
     * Coins per minute are the integer average of the damage and body upgrade prices for one
     * level; prices of 30 and 41 give 71 / 2 = 35, so 10 minutes pay 350.
     */
    public int calcCoinsForVideoReward(int minutes) {
        GameManager manager = GameManager.getInstance();
        int timeBonus = (manager.getHero().calcPriceDamageUpgrade(HeroUpgrade.ONE_LEVEL_DELTA) + manager.getHero().calcPriceBodyUpgrade(HeroUpgrade.ONE_LEVEL_DELTA)) / 2;
        return minutes * timeBonus;
    }

    /**
     * An empty slot always reports false.
     */
    public boolean canUpgradeItem(String slotName) {
        ThingModel thing = hero.getEquipment().getThing(slotName);
        if (thing != null)
            return canUpgradeItem(thing);
        else
            return false;
    }

    public void equipItem(String slotName, ThingModel thing) {
        // The new item leaves the inventory first; the item already in the slot is then moved back
        // to the inventory before the new one is set.
        inventoryModel.remove(thing);
        takeOffEquippedItem(slotName);
        hero.setThing(slotName, thing);
        quests.setCount("first_equipped_item", 1L);
    }

    public boolean getAgreement() {
        return keeper.loadBool(SaveKeys.AGREEMENT, false);
    }

    public float getAimDistance() {
        return keeper.loadFloat(SaveKeys.AIM_DISTANCE, 150.0F);
    }

    public boolean getCameraShakeState() {
        return keeper.loadBool(SaveKeys.CAMERA_SHAKE_STATE, true);
    }

    public long getCoins() {
        return inventoryModel.countItemsWithId("bitcoin");
    }

    public long getCurrentWave() {
        return currentWave.get();
    }

    public boolean getFirstGeneration() {
        return keeper.loadBool(SaveKeys.FIRST_GENERATION, true);
    }

    public boolean getFirstSession() {
        return keeper.loadBool(SaveKeys.FIRST_SESSION, true);
    }

    public int getHandleType() {
        return options.handleType;
    }

    public long getHashes() {
        return inventoryModel.countItemsWithId("hash");
    }

    public Hero getHero() {
        return hero;
    }

    /**
     * Counts weapons both equipped and in the inventory.
     */
    public int getHeroWeaponsCount() {
        return hero.getEquipment().getWeaponsCount() + inventoryModel.getWeaponsInInventory();
    }

    public InventoryModel getInventoryModel() {
        return inventoryModel;
    }

    public FlatKeeper getKeeper() {
        return keeper;
    }

    public String getLang() {
        return options.lang;
    }

    public long getLastLoginTime() {
        return keeper.loadLong(SaveKeys.LAST_LOGIN_TIME, -1);
    }

    public int getMapGratsCode() {
        return keeper.loadInt(SaveKeys.MAP_NEED_GRATS, 0);
    }

    public MapModel getMapModel() {
        return mapModel;
    }

    public float getMusicVolume() {
        return keeper.loadFloat(SaveKeys.MUSIC_VOLUME, Const.Settings.default_sound_volume);
    }

    public boolean getNoAds() {
        return keeper.loadBool(SaveKeys.NO_ADS, false);
    }

    public boolean getNotification() {
        return keeper.loadBool(SaveKeys.NOTIFICATION, true);
    }

    public boolean getNotificationIsAsked() {
        return keeper.loadBool(SaveKeys.NOTIFICATION_ASKED, false);
    }

    public int getRatingState() {
        return keeper.loadInt(SaveKeys.RATING_STATE, Const.Rating.RATING_LATER);
    }

    public String getSelectedPointMap() {
        return keeper.loadString(SaveKeys.SELECTED_POINT_MAP, "");
    }

    public boolean getShowBloodState() {
        return keeper.loadBool(SaveKeys.SHOW_BLOOD_STATE, true);
    }

    public boolean getShowControlState() {
        return keeper.loadBool(SaveKeys.SHOW_CONTROL, true);
    }

    public float getSoundVolume() {
        return keeper.loadFloat(SaveKeys.SOUND_VOLUME, Const.Settings.default_sound_volume);
    }

    public boolean getTimePetState() {
        return keeper.loadBool(SaveKeys.TIME_PET_SKILL_STATE, true);
    }

    public int getVibroState() {
        return keeper.loadInt(SaveKeys.VIBRO_STATE, 100);
    }

    public boolean hasCoins(long price) {
        return price <= getCoins();
    }

    public boolean hasHashes(long price) {
        return price <= getHashes();
    }

    /**
     * True as soon as any equipped item passes canUpgradeItem; empty slots are skipped.
     */
    public boolean hasItemsForUpgrade() {
        Iterator iterator = hero.getEquipment().getItems().values().iterator();
        while (iterator.hasNext()) {
            ThingModel thing = (ThingModel) iterator.next();
            if (thing != null && canUpgradeItem(thing))
                return true;
        }
        return false;
    }

    /**
     * True when some slot is empty and the inventory holds an item of that slot's type for the
     * level limit passed in.
     */
    public boolean hasItemsWillBeEquip() {
        for (String slotName : Equipment.SLOT_NAMES) {
            String itemType = Equipment.SLOTNAME_TO_TYPE.get(slotName);
            ThingModel currentItem = hero.getThing(slotName);
            // Balance.HERO_LEVEL_MAX_LEVEL is passed as the level to check against.
            boolean inventoryHasItems = inventoryModel.hasItemsForType(itemType, Balance.HERO_LEVEL_MAX_LEVEL);

            if (inventoryHasItems && currentItem == null)
                return true;
        }

        return false;
    }

    public boolean heroHasOnlyOneWeapon() {
        return getHeroWeaponsCount() == 1;
    }

    public void incCurrentWave() {
        currentWave.inc();
    }

    public boolean isGpgsNeedRelogin() {
        return keeper.loadBool(SaveKeys.GPGS_NEED_RELOGIN, true);
    }

    public void removeGift(Gift gift) {
        giftsQueue.remove(gift);
    }

    public void removeListener(Listener l) {
        listeners.removeValue(l, true);
    }

    /**
     * Always succeeds: the coins are added through addCount and the buy sound is played.
     */
    public boolean sell(long coins) {
        addCoinsWithLimit(coins);

        SoundManager.ins().playSound(AssetPath.BUY);
        return true;
    }

    public boolean sellFor(String id, long amount) {
        addCount(id, amount);

        SoundManager.ins().playSound(AssetPath.BUY);
        return true;
    }

    public void setAgreement(boolean value) {
        keeper.saveBool(SaveKeys.AGREEMENT, value);
    }

    public void setAimDistance(float aimDistance) {
        keeper.saveFloat(SaveKeys.AIM_DISTANCE, aimDistance);
    }

    public void setCameraShakeState(boolean cameraState) {
        keeper.saveBool(SaveKeys.CAMERA_SHAKE_STATE, cameraState);
    }

    public void setCurrentWave(int wave) {
        currentWave.set(wave);
    }

    public void setFirstGeneration() {
        keeper.saveBool(SaveKeys.FIRST_GENERATION, false);
    }

    public void setFirstSession(boolean value) {
        keeper.saveBool(SaveKeys.FIRST_SESSION, value);
    }

    /**
     * Changes only the in-memory option; listeners are not called from here.
     */
    public void setHandleType(int type) {
        options.handleType = type;
    }

    public void setLang(String value) {
        options.lang = value;
    }

    public void setLastLoginTime(long value) {
        keeper.saveLong(SaveKeys.LAST_LOGIN_TIME, value);
    }

    public void setMapNeedGrats(int value) {
        keeper.saveInt(SaveKeys.MAP_NEED_GRATS, value);
    }

    /**
     * The value is saved first, so listeners are sent the value read back from the keeper.
     */
    public void setMusicVolume(float value) {
        keeper.saveFloat(SaveKeys.MUSIC_VOLUME, value);
        onMusicVolumeChanged();
    }

    public void setNoAds(boolean noAds) {
        keeper.saveBool(SaveKeys.NO_ADS, noAds);
    }

    public void setNotification(boolean value) {
        keeper.saveBool(SaveKeys.NOTIFICATION, value);
    }

    public void setNotificationAsked(boolean value) {
        keeper.saveBool(SaveKeys.NOTIFICATION_ASKED, value);
    }

    public void setPointCaptured(PointModel pointModel) {
        mapModel.setCaptured(pointModel);
    }

    public void setRatingState(int state) {
        keeper.saveInt(SaveKeys.RATING_STATE, state);
    }

    public void setSelectedPointMap(String selectedPosition) {
        keeper.saveString(SaveKeys.SELECTED_POINT_MAP, selectedPosition);
    }

    public void setShowBloodState(boolean showBloodState) {
        keeper.saveBool(SaveKeys.SHOW_BLOOD_STATE, showBloodState);
    }

    public void setShowControlState(boolean showControlState) {
        keeper.saveBool(SaveKeys.SHOW_CONTROL, showControlState);
    }

    public void setSoundVolume(float value) {
        keeper.saveFloat(SaveKeys.SOUND_VOLUME, value);
        onSoundVolumeChanged();
    }

    public void setTimePetState(boolean state) {
        keeper.saveBool(SaveKeys.TIME_PET_SKILL_STATE, state);
    }

    public void setVibroState(int state) {
        keeper.saveInt(SaveKeys.VIBRO_STATE, state);
    }

    /**
     * Subtracts through subCount, which also refreshes the quests and listeners.
     */
    public void subCoinsWithLimit(long coins) {
        subCount("bitcoin", coins);
    }

    public void subCount(String id, long coins) {
        inventoryModel.subCount(id, coins);
        onChange(id, inventoryModel.countItemsWithId(id));
    }

    /**
     * An empty slot leaves everything unchanged; otherwise the item goes back to the inventory and
     * the slot is cleared.
     */
    public void takeOffEquippedItem(String slotName) {
        ThingModel thing = hero.getThing(slotName);
        if (thing != null) {
            inventoryModel.takeOffItem(thing);
            hero.removeThing(slotName);
        }
    }

    public void updateCollectorBonus() {
        hero.getStats().addModifiers(collectorModel.bonusStats);
        hero.updatePassiveStats();
    }

    public void updateMapBonus() {
        hero.getStats().addModifiers(mapModel.createBonusStats());
    }

    /**
     * Walks the first zoneCount zones in the database's key order and unlocks each zone's items.
     */
    public void updateZoneRaisedItems(int zoneCount) {
        Array<String> keys = Database.zoneData.stuff.orderedKeys();
        for (int i = 0; i < zoneCount; i++) {
            // A failure in one zone, such as zoneCount being larger than the number of zones so
            // keys.get throws, is logged and the loop goes on to the next zone.
            try {
                String zoneId = keys.get(i);

                ZoneDataItem data = (ZoneDataItem) Database.zoneData.stuff.get(zoneId);
                for (String itemId : data.items) {
                    addRaisedItem(itemId);
                }
            } catch (Exception e) {
                DarkUtils.log("updateZoneRaisedItems Exception");
            }
        }
    }

    /**
     * Needs enough coins for the upgrade price, enough hashes for the hash price, and the item's
     * own canUpgrade; every check runs and any failure gives false.
     */
    public boolean canUpgradeItem(ThingModel item) {
        long price = item.getUpgradeHashPrice();
        boolean result = true;

        if (!hasCoins(item.getUpgradePrice()))
            result = false;
        if (!hasHashes(price))
            result = false;
        if (!item.canUpgrade())
            result = false;

        return result;
    }

    // Converts material, item and chest key cards into inventory/hero rewards and removes them from the deck
    private Deck.CardListener heroDeckConvertCardsListener = new Deck.CardListener() {
        @Override
        public void onAddCards(Deck deck) {
            // Cards are collected and removed only after the loop, so the deck is not changed
            // while it is being iterated.
            Array<Card> cardsToRemove = new Array<>();

            for (Card card : deck.cards) {
                // Material cards are always removed; ids other than bitcoin, hash or experience
                // are removed without any reward.
                if (card.type.equals("material")) {
                    if (card.id.equals("bitcoin"))
                        addCoinsWithLimit(card.count);
                    else if (card.id.equals("hash"))
                        inventoryModel.addHashes(card.count);
                    else if (card.id.equals("experience"))
                        hero.addXp(card.count);

                    cardsToRemove.add(card);
                }
                else if (card.type.equals("item")){
                    // Grade falls back to 1 when the card has no item_grade value.
                    int grade = card.getInt("item_grade", 1);
                    ThingModel thingModel = ThingGenerator.create()
                            .Id(card.id)
                            .Grade(grade)
                            .build();
                    // Triggers the inventory listener from init, which marks non-material items as
                    // unlocked.
                    inventoryModel.add(thingModel);

                    cardsToRemove.add(card);
                }else if(card.type.equals("chest_key")){
                    // Chest keys are added directly to the inventory, with no onChange
                    // notification.
                    inventoryModel.addCount(card.id, card.count);
                    cardsToRemove.add(card);
                }
            }
            // Cards of any other type stay in the deck.
            deck.removeCards(cardsToRemove);
        }
    };

    /**
     * On each level-up, the reach_level quest is set to the new level, the shop stock is reset and
     * the rating prompt is checked.
     */
    private Hero.Listener levelListener = new Hero.Listener() {
        @Override
        public void onLevelUp(HeroLevel heroLevel) {
            GameManager manager = GameManager.this;
            manager.quests.setCount("reach_level", manager.hero.getLevel());
            manager.shopModel.reset();
            RatingController.checkShow();
        }
    };

    /**
     * Base class with empty methods, so a subscriber overrides only the events it needs.
     */
    public static class Listener {
        public void onChange(String id, long delta) {
        }

        public void onSoundVolumeChanged(float value) {
        }

        public void onMusicVolumeChanged(float value) {
        }

        public void onHandlingChanged(int value) {
        }

        public void onBuyFailure(String id) {
        }
    }
}
