/*
 * Holds the single in-memory game state (hero, wallet, map progress, deck, settings store, counter
 * and unlock lists) and saves it through a keyed Kryo serializer that writes each model under a
 * fixed key and reads it back with a fresh object's field as fallback. The instance is created
 * lazily by getInstance or replaced by load, and both paths run init. init wires the map, deck,
 * hero and wallet listeners that feed analytics, mission rebuilds and the raised-item list. Wallet
 * and float-setting changes are pushed to registered GameDataListener objects.
 */
package com.bradario.dungeon.progress;

import game.cards.model.Card;
import game.cards.model.Deck;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.bradario.dungeon.DungeonGame;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.defs.ItemLists;
import com.bradario.dungeon.data.zones.ZoneData;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.altar.AltarState;
import com.bradario.dungeon.reward.collector.CollectorData;
import com.bradario.dungeon.r.dailyreward.DailyRewardModel;
import com.bradario.dungeon.gifts.Gift;
import com.bradario.dungeon.gifts.GiftStore;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroLevel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.progress.items.ItemBuilder;
import com.bradario.dungeon.battle.point.MapModel;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.rate.RateChecker;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.SaveStorage;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.reward.time.TimeRewardData;
import com.bradario.dungeon.quests.core.QuestManager;
import com.bradario.dungeon.storage.SettingsStore;
import com.bradario.dungeon.ui.XorCounter;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.IndexConstants;
import com.bradario.dungeon.util.Ratios;

import java.util.Iterator;

/**
 * Класс для сохранения базовых данных игры.
 */
public class GameData {
    /**
     * The one shared instance; only getInstance, load and reset assign it.
     */
    private static GameData instance;
    /**
     * Each key written in write must match the key read in read, since read looks every model up
     * by the same key and passes the fresh instance's field as fallback.
     */
    public static ValueSerializer<GameData> serializer = new ValueSerializer<GameData>() {
        @Override
        public GameData read(Kryo kryo, Input input, Class<GameData> type) {
            // readValues runs first so that the getValue calls below look up the map it decoded.
            readValues(kryo, input);
            GameData saveData = new GameData();
            saveData.flatKeeper = getValue(SettingsStore.class, "FLAT_KEEPER", saveData.flatKeeper);
            saveData.inventory = getValue(Hero.class, PrefKeys.HERO_MODEL, saveData.inventory);
            saveData.wallet = getValue(VideoInventory.class, PrefKeys.INVENTORY_MODEL, saveData.wallet);
            saveData.zoneProgress = getValue(MapModel.class, PrefKeys.MAP_MODEL, saveData.zoneProgress);
            saveData.clock = getValue(XorCounter.class, PrefKeys.TIMER_MODEL, saveData.clock);
            saveData.effects = getValue(GiftStore.class, PrefKeys.LOOTBOX, saveData.effects);
            saveData.missionTracker = getValue(AltarState.class, PrefKeys.MAIN_SHOP_MODEL, saveData.missionTracker);
            saveData.dailyReward = getValue(DailyRewardModel.class, "DAILY_REWARD_MODEL", saveData.dailyReward);
            // playerStats is stored inside the settings store, so it can only be loaded after
            // flatKeeper has been restored at the top of this method.
            saveData.playerStats.load(saveData.flatKeeper);

            saveData.deck = getValue(Deck.class, "deck", saveData.deck);
            saveData.raisedItems = getValue(Array.class, "raised_items", saveData.raisedItems);
            saveData.raisedBosses = getValue(Array.class, "raised_bosses", saveData.raisedBosses);
            saveData.collector = getValue(CollectorData.class, "collector_model", saveData.collector);
            saveData.timeReward = getValue(TimeRewardData.class, "time_reward_model", saveData.timeReward);
            // listeners, analytics and newRaisedItems are not in the saved map, so a loaded
            // instance starts them from their field initializers, and init still has to run.
            return saveData;
        }

        @Override
        public void write(Kryo kryo, Output output, GameData gameData) {
            // Copies playerStats into the settings store first, so the FLAT_KEEPER entry written
            // below carries the current player stats.
            gameData.playerStats.save(gameData.flatKeeper);
            // Starts from an empty ordered map on every write, so only the keys put below end up
            // in the output.
            setValues(new OrderedMap<>());
            putValue(PrefKeys.HERO_MODEL, gameData.inventory);
            putValue(PrefKeys.INVENTORY_MODEL, gameData.wallet);
            putValue(PrefKeys.MAP_MODEL, gameData.zoneProgress);
            putValue(PrefKeys.TIMER_MODEL, gameData.clock);
            putValue(PrefKeys.LOOTBOX, gameData.effects);
            putValue(PrefKeys.MAIN_SHOP_MODEL, gameData.missionTracker);
            putValue("DAILY_REWARD_MODEL", gameData.dailyReward);
            putValue("FLAT_KEEPER", gameData.flatKeeper);

            putValue("deck", gameData.deck);
            putValue("raised_items", gameData.raisedItems);
            putValue("raised_bosses", gameData.raisedBosses);
            putValue("collector_model", gameData.collector);
            putValue("time_reward_model", gameData.timeReward);

            writeValues(kryo, output);
        }
    };
    public AltarState missionTracker = new AltarState();
    public DailyRewardModel dailyReward = new DailyRewardModel();
    public GiftStore effects = new GiftStore();
    /**
     * Key-value store behind the boolean flags, the float and int settings and the saved player
     * stats.
     */
    private SettingsStore flatKeeper = new SettingsStore();
    private Hero inventory = new Hero();
    private VideoInventory wallet = new VideoInventory();
    private MapModel zoneProgress = new MapModel();
    /**
     * Counter seeded with GameBalance.baseReward and read or changed only through the timer
     * methods.
     */
    private XorCounter clock = new XorCounter(GameBalance.baseReward);
    /**
     * Player level and name; persisted only by being saved into flatKeeper during write.
     */
    private SaveData playerStats = new SaveData();
    /**
     * Receivers of wallet, item-use and setting events; not saved, so they stay with the instance
     * they were added to.
     */
    private Array<GameDataListener> listeners = new Array<>();
    public QuestManager analytics = new QuestManager();

    public Deck deck = new Deck();
    /**
     * Starts with the common item ids, so those count as raised on a fresh game; addRaisedItem
     * appends without duplicates.
     */
    public Array<String> raisedItems = new Array<>(ItemLists.commonItems);
    /**
     * Ids first added by addRaisedItem during this run; the list is not written by the serializer.
     */
    public Array<String> newRaisedItems = new Array<>();
    public Array<String> raisedBosses = new Array<>();
    public CollectorData collector = new CollectorData();
    public TimeRewardData timeReward = new TimeRewardData();

    /**
     * Serializes the current instance through the game's store; load accepts these same bytes.
     */
    public static byte[] getSaveBytes() {
        return DungeonGame.getStore().serialize(instance);
    }

    /**
     * @return Существующая инстанция. Если инстанции нет, возвращает новую
     */
    public static GameData getInstance() {
        // Lazy creation also runs init once, so the returned instance already has its listeners
        // attached.
        if (instance == null) {
            instance = new GameData();
            instance.init();
        }
        return instance;
    }

    /**
     * Подключает слушателей моделей и обновляет производные данные.
     */
    private void init() {
        // Points are loaded before the listener is set, so events raised while loading do not
        // reach it.
        zoneProgress.loadPoints();
        zoneProgress.setListener(new MapModel.Listener() {
            @Override
            public void onAdded(PointModel point) {
                refreshZoneItems();
            }

            @Override
            public void onRemoved(PointModel point) {

            }

            @Override
            public void onOpened(PointModel point) {

            }

            @Override
            public void onUpdated(PointModel point) {

            }

            @Override
            public void onCountChanged(int value) {
                // Reports the completed count, rebuilds missions and unlocks the items of the
                // first value + 1 zones; a count of 2 unlocks zones 0, 1 and 2.
                analytics.setValue("complete_map_zone", value);
                missionTracker.rebuild();
                updateZoneRaisedItems(value + 1);
            }

            @Override
            public void onReset() {
                refreshZoneItems();
                // After a map reset the point bonuses are reapplied and items are unlocked for
                // maxCount + 1 zones.
                updateZoneRaisedItems(zoneProgress.maxCount + 1);
            }
        });
        dailyReward.attach(this);

        // analytics receives this instance here, ahead of the updateStats call further down.
        analytics.init(this);
        missionTracker.setGame(this);
        deck.addListener(deckListener);
        inventory.addListener(inventoryListener);
        analytics.updateStats();
        // Every non-material weapon entering the wallet is also recorded as raised, which fills
        // newRaisedItems the first time an id appears.
        wallet.addListener(new VideoInventory.Listener() {
            @Override
            public void onAdded(WeaponModel weaponModel) {
                if (!weaponModel.isMaterial()) {
                    addRaisedItem(weaponModel.getId());
                }
            }
        });
        // Applies the collected-map modifiers to the hero once all listeners are wired.
        refreshDeck();
    }

    /**
     * Заменяет инстанцию данными, восстановленными из массива
     */
    public static void load(byte[] data) {
        // The decoded object has no listeners, so init runs here; listeners added to the previous
        // instance stay on that object and get no further events.
        instance = DungeonGame.getStore().deserialize(GameData.class, data);
        instance.init();
    }

    private void notifyItemUsed(String itemId) {
        for (GameDataListener listener : listeners) {
            listener.onItemUsed(itemId);
        }
    }

    private void notifyWalletChanged(String type, long totalValue) {
        // The bitcoin and hash totals are pushed to analytics on every wallet change, whichever id
        // changed.
        long btc = wallet.countOf("bitcoin");
        long hashes = wallet.countOf("hash");
        analytics.setValue("accumulate_bitcoins", btc);
        analytics.setValue("accumulate_hashes", hashes);
        for (GameDataListener listener : listeners) {
            listener.onWalletChanged(type, totalValue);
        }
    }

    private void notifyMoveSpeed() {
        for (GameDataListener listener : listeners) {
            // Sends the stored MUSIC_VOLUME value, defaulting to 1, to every listener.
            listener.onMoveSpeedChanged(flatKeeper.getFloat(PrefKeys.MUSIC_VOLUME, 1));
        }
    }

    private void notifyFireRate() {
        for (GameDataListener listener : listeners) {
            listener.onFireRateChanged(flatKeeper.getFloat(PrefKeys.SOUND_VOLUME, 1));
        }
    }

    /**
     * Создает новую инстанцию данных
     */
    public static void reset() {
        // Dropping the reference makes getInstance build and init a default state; the old
        // instance and its listeners are left untouched.
        instance = null;
        getInstance();
    }

    /**
     * Сохраняет данные игры
     */
    public static void saveGame() {
        GameUtils.log("GameManager:saveGame");
        SaveStorage.getInstance().save(getSaveBytes());
    }

    //region Автоматические действия
    public boolean isAutoCollectEnabled() {
        // Reads CAMERA_SHAKE_STATE, true by default; setAutoCollect writes the same key.
        return flatKeeper.getBoolean(PrefKeys.CAMERA_SHAKE_STATE, true);
    }

    public void setAutoCollect(boolean value) {
        flatKeeper.putBoolean(PrefKeys.CAMERA_SHAKE_STATE, value);
    }

    public boolean isAutoRaise() {
        // Defaults to true; resetAutoRaise can only store false under FIRST_GENERATION, never
        // true.
        return flatKeeper.getBoolean(PrefKeys.FIRST_GENERATION, true);
    }

    public void resetAutoRaise() {
        flatKeeper.putBoolean(PrefKeys.FIRST_GENERATION, false);
    }

    public boolean isBloodEnabled() {
        return flatKeeper.getBoolean(PrefKeys.SHOW_BLOOD_STATE, true);
    }

    public void setVibration(boolean vibration) {
        flatKeeper.putBoolean(PrefKeys.SHOW_BLOOD_STATE, vibration);
    }

    public boolean isVibrationEnabled() {
        // Reads AGREEMENT with false as default; setAutoCollection below writes that key.
        return flatKeeper.getBoolean(PrefKeys.AGREEMENT, false);
    }

    public void setAutoCollection(boolean vibration) {
        flatKeeper.putBoolean(PrefKeys.AGREEMENT, vibration);
    }
    //endregion

    //region Настройки

    public boolean isSoundOn() {
        return flatKeeper.getBoolean(PrefKeys.NOTIFICATION, true);
    }

    public void setSoundOn(boolean shouldBeOn) {
        flatKeeper.putBoolean(PrefKeys.NO_ADS, shouldBeOn);
    }

    public float getMoveSpeed() {
        // Both float getters here default to Ratios.halfRatio when nothing is stored.
        return flatKeeper.getFloat(PrefKeys.MUSIC_VOLUME, Ratios.halfRatio);
    }

    public void setMoveSpeed(float moveSpeed) {
        // The value is stored before notifying, so listeners reading flatKeeper see the new value.
        flatKeeper.putFloat(PrefKeys.MUSIC_VOLUME, moveSpeed);
        notifyMoveSpeed();
    }

    public float getFireRate() {
        return flatKeeper.getFloat(PrefKeys.SOUND_VOLUME, Ratios.halfRatio);
    }

    public void setFireRate(float fireRate) {
        flatKeeper.putFloat(PrefKeys.SOUND_VOLUME, fireRate);
        notifyFireRate();
    }

    public boolean isTutorialDone() {
        // Reads NO_ADS, defaulting to false.
        return flatKeeper.getBoolean(PrefKeys.NO_ADS, false);
    }

    public void setTutorialDone() {
        flatKeeper.putBoolean(PrefKeys.GPGS_NEED_RELOGIN, false);
    }

    public boolean isTutorialPending() {
        // Pending until setTutorialDone stores false under GPGS_NEED_RELOGIN.
        return flatKeeper.getBoolean(PrefKeys.GPGS_NEED_RELOGIN, true);
    }

    public void setTutorialBool(boolean isTutorialEnd) {
        flatKeeper.putBoolean(PrefKeys.NOTIFICATION, isTutorialEnd);
    }

    public void setTutorialFlag(boolean value) {
        flatKeeper.putBoolean(PrefKeys.FIRST_SESSION, value);
    }

    //endregion

    //region Hero
    public Hero getInventory() {
        return inventory;
    }
    //endregion

    //region Кошелек
    public VideoInventory getWallet() {
        return wallet;
    }

    public void setWalletValue(String id, long value) {
        // Passes the value to wallet.consumeCount and then reports the count the wallet holds
        // afterwards, not the argument.
        wallet.consumeCount(id, value);
        notifyWalletChanged(id, wallet.countOf(id));
    }

    public void addWalletValue(String id, long value) {
        // Listeners receive the wallet's total after the add, not the amount added.
        wallet.obtain(id, value);
        notifyWalletChanged(id, wallet.countOf(id));
    }

    public boolean trySpendWallet(String id, long value) {
        // A successful spend fires onWalletChanged and plays the buy sound. A failed spend
        // leaves the wallet unchanged and only calls onItemUsed with the id.
        if (wallet.hasAtLeast(id, value)) {
            wallet.consume(id, value);
            notifyWalletChanged(id, wallet.countOf(id));
            SoundManager.getInstance().playSound(AssetPaths.buySound);
            return true;
        }
        notifyItemUsed(id);
        return false;
    }

    public boolean hasUsableItem() {
        // Scans the equipment's item map values; null entries are skipped and the first usable
        // item ends the scan.
        Iterator iterator = inventory.getEquipment().getItems().values().iterator();
        while (iterator.hasNext()) {
            WeaponModel itemModel = (WeaponModel) iterator.next();
            if (itemModel != null && isItemUsable(itemModel)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasLockedChest() {
        for (String slot : Equipment.SLOTS) {
            String chestId = Equipment.SLOT_ALIASES.get(slot);
            WeaponModel itemModel = inventory.getItem(slot);
            // True when a slot is empty while the wallet entry under that slot's alias id passes
            // hasLevelAtMost with GameBalance.maxTimeSeconds.
            if (wallet.hasLevelAtMost(chestId, GameBalance.maxTimeSeconds) && itemModel == null) {
                return true;
            }
        }
        return false;
    }
    //endregion

    //region Монетки
    public long getBitcoins() {
        return wallet.countOf("bitcoin");
    }

    public void setBitcoins(long bitcoins) {
        setWalletValue("bitcoin", bitcoins);
    }

    public void addBitcoins(long value) {
        addWalletValue("bitcoin", value);
    }

    public boolean spendBitcoins(long amount) {
        return trySpendWallet("bitcoin", amount);
    }

    public long collectBitcoins(long value) {
        // The hero's bonus is added on top of the base amount, and the sum is both credited and
        // returned: a base of 100 with a bonus of 20 credits and returns 120.
        long bonus = inventory.computeGold(value);
        value += bonus;
        addBitcoins(value);
        return value;
    }


    //endregion

    //region Временные бафы от очков

    public void addBuff(Gift buff) {
        effects.removeGift(buff);
    }

    public long getHashes() {
        return wallet.countOf("hash");
    }

    public boolean spendHashes(long amount) {
        return trySpendWallet("hash", amount);
    }

    //endregion

    //region Настройки игрока

    public int getFireRateLevel() {
        // Returns IndexConstants.noneIndex when no level has been stored.
        return flatKeeper.getInt(PrefKeys.FIRE_RATE_LEVEL, IndexConstants.noneIndex);
    }

    public void setFireRate(int newLevel) {
        // Unlike the float overload, this stores FIRE_RATE_LEVEL and notifies no listener.
        flatKeeper.putInt(PrefKeys.FIRE_RATE_LEVEL, newLevel);
    }

    public int getDeckCapacity() {
        // Defaults to 100 when unset.
        return flatKeeper.getInt(PrefKeys.DECK_CAPACITY, 100);
    }

    public void setDeckCapacity(int newLevel) {
        flatKeeper.putInt(PrefKeys.DECK_CAPACITY, newLevel);
    }

    //endregion

    //region Быстрые настройки

    public boolean isMusicOn() {
        return flatKeeper.getBoolean(PrefKeys.TIME_PET_SKILL, true);
    }

    public void setDeckHidden(boolean isHidden) {
        flatKeeper.putBoolean(PrefKeys.TIME_PET_SKILL, isHidden);
    }

    public float getFloatSetting() {
        // Reads AIM_DISTANCE with 150 as default; setMusicVolume writes the same key.
        return flatKeeper.getFloat(PrefKeys.AIM_DISTANCE, 150);
    }

    public void setMusicVolume(float musicVolume) {
        flatKeeper.putFloat(PrefKeys.AIM_DISTANCE, musicVolume);
    }

    //endregion

    //region Таймер

    public long getClockTime() {
        return clock.get();
    }

    public void setClockTime(int value) {
        clock.set(value);
    }

    public void resetClock() {
        clock.increment();
    }

    //endregion

    //region Данные игрока
    public int getPlayerLevel() {
        // Level and name change only in memory here; they reach the save when write copies
        // playerStats into flatKeeper, and setPlayerLevel sends no onLevelChanged.
        return playerStats.level;
    }

    public void setPlayerLevel(int levelNumbers) {
        playerStats.level = levelNumbers;
    }

    public String getPlayerName() {
        return playerStats.title;
    }

    public void setPlayerName(String playerName) {
        playerStats.title = playerName;
    }

    public void setZoneItem(PointModel pointModel) {
        // Marks the point complete in the map model; any events it raises go to the listener set
        // in init.
        zoneProgress.completePoint(pointModel);
    }


    //endregion

    public void unequipItem(String slot) {
        WeaponModel model = inventory.getItem(slot);
        // An empty slot is left as is; otherwise the item returns to the wallet before the slot is
        // cleared.
        if (model != null) {
            wallet.addAndNotify(model);
            inventory.unequipSlot(slot);
        }
    }

    public void equipItem(String slot, WeaponModel model) {
        // The new item leaves the wallet first and then any item already in the slot goes back to
        // it; the analytics flag is set to 1 on every equip.
        wallet.remove(model);
        unequipItem(slot);
        inventory.equipSlot(slot, model);
        analytics.setValue("first_equipped_item", 1L);
    }

    //region Другое
    public boolean canAffordBitcoins(long bitcoins) {
        // Compares against the current wallet count, so an amount equal to the balance counts as
        // affordable.
        return bitcoins <= getBitcoins();
    }

    public boolean canAffordHashes(long hashes) {
        return hashes <= getHashes();
    }

    public boolean isItemUsable(WeaponModel itemModel) {
        // Usable means the upgrade cost fits the bitcoins, the price fits the hashes and the item
        // reports itself available; cost 100 and price 5 with 120 bitcoins and 3 hashes gives
        // false.
        long amount = itemModel.getPrice();
        boolean affordable = canAffordBitcoins(itemModel.getUpgradeCostValue());
        boolean hasLevel = canAffordHashes(amount);
        boolean notEquipped = itemModel.isAvailable();
        return affordable && hasLevel && notEquipped;
    }

    public boolean isItemEquippedUsable(String slot) {
        WeaponModel model = inventory.getEquipment().getItem(slot);
        // An empty slot gives false without calling isItemUsable.
        return model != null && isItemUsable(model);
    }

    public MapModel getZoneProgress() {
        return zoneProgress;
    }

    public SettingsStore getFlatKeeper() {
        return flatKeeper;
    }

    public void addListener(GameDataListener gameDataListener) {
        // A new listener at once receives the current level and both float settings (default 1f),
        // so it starts in sync without a separate fetch.
        listeners.add(gameDataListener);
        gameDataListener.onLevelChanged(this.playerStats.level);
        gameDataListener.onFireRateChanged(flatKeeper.getFloat(PrefKeys.SOUND_VOLUME, 1f));
        gameDataListener.onMoveSpeedChanged(flatKeeper.getFloat(PrefKeys.MUSIC_VOLUME, 1f));
    }

    public void removeListener(GameDataListener gameDataListener) {
        // Removes by identity, not by equals.
        listeners.removeValue(gameDataListener, true);
    }

    /**
     * Turns incoming cards into wallet, hero or item state and removes the converted cards from
     * the deck.
     */
    private Deck.Listener deckListener = new Deck.Listener() {
        @Override
        public void onChanged(Deck deck) {
            GameUtils.log("heroDeckConvertCardsListener: " + deck);
            // Converted cards are collected and removed after the loop, so deck.cards is not
            // changed while it is iterated.
            Array<Card> toRemove = new Array<>();
            for (Card card : deck.cards) {
                if (card.type.equals("material")) {
                    // Bitcoin goes through addBitcoins and fires listener events, hashes go
                    // straight to the wallet without notifyWalletChanged, and a material card with
                    // any other id is still removed.
                    if (card.id.equals("bitcoin")) {
                        addBitcoins(card.count);
                    } else if (card.id.equals("hash")) {
                        wallet.obtainHash(card.count);
                    } else if (card.id.equals("experience")) {
                        inventory.addXp(card.count);
                    }
                    toRemove.add(card);
                } else if (card.type.equals("item")) {
                    // The grade comes from the card's item_grade entry, 1 when absent.
                    int level = card.getInt("item_grade", 1);
                    ItemBuilder.Builder builder = ItemBuilder.create();
                    builder.setId(card.id);
                    builder.setGrade(level);
                    WeaponModel weaponModel = builder.build();
                    wallet.addOrMerge(weaponModel);
                    toRemove.add(card);
                } else if (card.type.equals("chest_key")) {
                    wallet.obtain(card.id, card.count);
                    toRemove.add(card);
                }
            }
            // Cards of any other type stay in the deck.
            deck.removeCards(toRemove);
        }
    };

    private Hero.HeroListener inventoryListener = new Hero.HeroListener() {
        @Override
        public void onLevelChanged(HeroLevel heroLevel) {
            // Each hero level change updates analytics, rebuilds missions and asks RateChecker to
            // check.
            analytics.setValue("reach_level", inventory.getLevel());
            missionTracker.rebuild();
            RateChecker.check();
        }
    };

    public void refreshDeck() {
        inventory.getStats().addAllModifiers(collector.collectedMaps);
        inventory.syncUpgradeStats();
    }

    //endregion

    public int getDeckSize() {
        // Counts equipped weapons plus the wallet entries that countMarked reports.
        return inventory.getEquipment().countWeapons() + wallet.countMarked();
    }

    public void addRaisedItem(String id) {
        // Duplicates are matched with equals, so an id enters raisedItems once and newRaisedItems
        // only when it was not already raised.
        if (!raisedItems.contains(id, false)) {
            raisedItems.add(id);
            newRaisedItems.add(id);
        }
    }

    public void addBoss(String id) {
        // Same equals-based duplicate check as for items; bosses have no list of new entries.
        if (!raisedBosses.contains(id, false)) {
            raisedBosses.add(id);
        }
    }

    /**
     * Слушатель изменений данных игры
     */
    public static class GameDataListener {
        /**
         * Every callback has an empty body, so subclasses override only the events they need.
         */
        public void onItemUsed(String removedItem) {
        }

        public void onWalletChanged(String type, long totalValue) {
        }

        public void onLevelChanged(int level) {

        }

        public void onMoveSpeedChanged(float value) {

        }

        public void onFireRateChanged(float value) {

        }
    }

    public void refreshZoneItems() {
        // Adds the map's per-type bonuses to the hero stats; runs when a point is added and on map
        // reset.
        inventory.getStats().addAllModifiers(zoneProgress.getBonusesByType());
    }

    public void updateZoneRaisedItems(int count) {
        // Walks the zones in their defined order and unlocks the items of the first count zones.
        Array<String> keys = ZoneData.zones.orderedKeys();
        for (int i = 0; i < count; i++) {
            try {
                String key = keys.get(i);
                for (String id : ZoneData.zones.get(key).items) {
                    addRaisedItem(id);
                }
            } catch (Exception e) {
                GameUtils.log("updateZoneRaisedItems Exception");
            }
        }
    }
}
