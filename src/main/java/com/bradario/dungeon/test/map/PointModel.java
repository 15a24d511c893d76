/*
 * Tracks one map point's progress on top of its MapPointData. Two counters drive all derived
 * values: level (difficulty, clamped to 0..2 by setLevel) and capturedLevel (0..MAX_POINT_LEVEL).
 * From them come drop chances, grade chances, power, gift counts and bonus stats. The serializer
 * stores only id, level and capturedLevel. Data and gradeChances come from setData, through the
 * data constructor or MapModel.initFromSaves, and methods that read data need it to have run
 * first.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.db.data.MapPointData;
import com.bradario.dungeon.dungeon.model.EZoneType;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PointModel {
    public static final String ID = "id";
    public static final int MAX_POINT_LEVEL = 3;
    private static final String captured_level = "captured_level";
    private static final String point_level = "point_level";
    public static MySerializer<PointModel> serializer = new MySerializer<PointModel>() {
        @Override
        public PointModel read(Kryo kryo, Input input, Class<PointModel> type) {
            loadMap(kryo, input);
            // The literal is the id used when the saved map has no id entry.
            String id = getField(String.class, ID, "hell_bonus0");
            PointModel model = new PointModel(id);
            model.level = getField(Integer.class, point_level, model.level);
            model.capturedLevel = getField(Integer.class, captured_level, model.capturedLevel);
            return model;
        }

        @Override
        public void write(Kryo kryo, Output output, PointModel object) {
            setMap(new OrderedMap());
            addToMap(ID, object.id);
            addToMap(point_level, object.level);
            addToMap(captured_level, object.capturedLevel);
            saveMap(kryo, output);
        }
    };
    /**
     * Null until setData runs; a model built from an id alone has none.
     */
    protected MapPointData data;
    protected int level = 0;
    /**
     * Zero means not captured; isCaptured and notCaptured test exactly this.
     */
    protected int capturedLevel = 0;
    /**
     * key - grade.
     * value - drop chance, copied from the point data in {@link #setData(MapPointData)}.
     */
    private OrderedMap gradeChances = new OrderedMap();
    /**
     * Set to true whenever incCaptureLevel raises the capture level; this class never resets it.
     */
    public boolean hasNewDifficult = false;
    private String id;

    public PointModel() {
    }

    /**
     * For example, level 2 gives 3; the clamp caps the result at MAX_POINT_LEVEL.
     */
    private int getNextLevel() {
        int lev = level + 1;
        lev = MathUtils.clamp(lev, 0, MAX_POINT_LEVEL);
        return lev;
    }

    /**
     * Bonus stats summed over all captured levels (1 + 2 + ... + {@link #capturedLevel}).
     */
    private Array getSumBonusStats() {
        // For example, capturedLevel 3 gives 3 * 4 / 2 = 6, and 0 gives 0.
        return getLevelBonusStats(capturedLevel * (capturedLevel + 1) / 2);
    }

    private void setCaptureLevel(int capturedLevel) {
        this.capturedLevel = MathUtils.clamp(capturedLevel, 0, MAX_POINT_LEVEL);
    }

    public OrderedMap createPointBonusBuf() {
        // Keyed by StatMod.name, so a later mod with the same name replaces an earlier one.
        OrderedMap map = new OrderedMap();
        for (Object mod : getSumBonusStats()) {
            StatMod statMod = (StatMod) mod;
            map.put(statMod.name, statMod);
        }
        return map;
    }

    public void debugDecCaptureLevel() {
        // Level follows the capture level, but setLevel caps it at 2. At capture level 3, level is
        // therefore 2.
        setCaptureLevel(capturedLevel - 1);
        setLevel(capturedLevel);
    }

    public void debugIncCaptureLevel() {
        setCaptureLevel(capturedLevel + 1);
        setLevel(capturedLevel);
    }

    public Array<String> getBosses() {
        return data.bosses;
    }

    public int getCapturedLevel() {
        return capturedLevel;
    }

    public Array getCurrentLevelBonusStatsReward() {
        // Uses the next capture level as upLevel, giving the reward for the coming capture.
        return getLevelBonusStats(capturedLevel + 1);
    }

    protected MapPointData getData() {
        return data;
    }

    public ObjectMap<String, Float> getDropChances() {
        ObjectMap dropMap = new OrderedMap();

        // cloning drop chances
        for (Object entry : data.dropChances) {
            ObjectMap.Entry dropChance = (ObjectMap.Entry) entry;
            String key = (String) dropChance.key;
            float defVal = (float) dropChance.value;
            // Each chance rises by 5 per level. For example, a base of 10 at level 2 becomes 20.
            dropMap.put(key, defVal + level * 5);
        }

        return dropMap;
    }

    public ObjectMap getDropChancesUseCapturedLevel() {
        // Capped at 2, so the bonus is at most +10 even at capture level 3.
        int capturedLvl = MathUtils.clamp(capturedLevel, 0, 2);
        ObjectMap dropMap = new OrderedMap();
        // cloning drop chances
        for (Object entry : data.dropChances) {
            ObjectMap.Entry dropChance = (ObjectMap.Entry) entry;
            String key = (String) dropChance.key;
            float defVal = (float) dropChance.value;
            dropMap.put(key, defVal + capturedLvl * 5);
        }

        return dropMap;
    }

    public ObjectMap getDropGradeChances() {
        ObjectMap chances = new OrderedMap();

        // Normally PointModel configured, so `level` variable from 0 to 2 which defines drop chance
        int lvl = level * 5;
        for (Object entry : gradeChances) {
            ObjectMap.Entry gradeChance = (ObjectMap.Entry) entry;
            Integer key = (Integer) gradeChance.key;
            float defVal = (float) gradeChance.value;

            // Grade 1 loses 2 × lvl and every other grade gains lvl. For example, at level 2 (lvl
            // 10), grade 1 goes from 60 to 40 and grade 2 from 30 to 40. The result is not
            // clamped, so it can fall below zero.
            float currentValue = defVal + (key.equals(1) ? -lvl * 2 : lvl);
            chances.put(key, currentValue);
        }
        return chances;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public Array getLevelBonusStats(int upLevel) {
        Array stats = new Array();
        for (Object item : data.bonusStats) {
            // upLevel is set on the result of StatMod.clone, not on the entries of
            // data.bonusStats.
            StatMod mod = StatMod.clone((StatMod) item);
            mod.upLevel = upLevel;
            stats.add(mod);
        }
        return stats;
    }

    public int getMaxMonsterOnScreen() {
        // The balance flag value 1 overrides the per-point limit.
        if (Balance.DUNGEON_MAX_MONSTER_ON_SCREEN == 1) {
            return 1;
        } else {
            return data.maxMonsterOnScreen;
        }
    }

    public int getMicrowaveCount() {
        return data.microwaveCount;
    }

    public Array getMonsters() {
        return data.monsters;
    }

    public String getMusic() {
        return data.music;
    }

    public int getPointCount() {
        // For example, a giftCount of 5 at capture level 1 gives 10.
        return data.giftCount * (capturedLevel + 1);
    }

    public int getPointCount(int upgradeLvl) {
        return data.giftCount * upgradeLvl;
    }

    public int getPower() {
        // Power is taken at the level after the current one.
        return getPower(getNextLevel());
    }

    /**
     * Returns power for given level.
     */
    public int getPower(int levelForPower) {
        // For example, a base of 1000 gives 1600 at level 3 and 700 at level 0. The result is
        // never below 1.
        return Math.max(1, data.power + (levelForPower - 1) * 300);
    }

    public int getRewardCount() {
        // Zero when not captured.
        return data.giftCount * capturedLevel;
    }

    public String getTmxFile() {
        return data.tmxFile;
    }

    public String getType() {
        return data.type;
    }

    public String getWhatOpen() {
        return data.whatOpen;
    }

    public String getZone() {
        // The zone is derived from the id, not from data.
        return EZoneType.checkZoneName(getId());
    }

    public void incCaptureLevel() {
        // The capture level rises only once level has caught up with it. For example, level 0 with
        // capture 0 goes to capture 1, and level must then reach 1 before the next rise.
        if (level >= capturedLevel) {
            setCaptureLevel(capturedLevel + 1);
            hasNewDifficult = true;
        }
    }

    public boolean isBoss() {
        return data.type.equals(EPointType.BOSS);
    }

    public boolean isCaptured() {
        return capturedLevel > 0;
    }

    public boolean isMaxLevel() {
        return capturedLevel >= MAX_POINT_LEVEL;
    }

    public boolean isUber() {
        return data.uber;
    }

    public boolean notCaptured() {
        return capturedLevel == 0;
    }

    protected void setData(MapPointData data) {
        this.data = data;
        // cloning grade chances
        for (Object entry : data.gradeChances) {
            ObjectMap.Entry gradeChance = (ObjectMap.Entry) entry;
            gradeChances.put((Integer) gradeChance.key, (Float) gradeChance.value);
        }
    }

    public void setLevel(int level) {
        // Difficulty is capped at 2, below the capture level's cap of MAX_POINT_LEVEL.
        this.level = MathUtils.clamp(level, 0, 2);
    }

    @Override
    public String toString() {
        return "PointModel{" +
                "data=" + data +
                ", captured=" + isCaptured() +
                ", id='" + id + '\'' +
                '}';
    }

    public boolean typeIs(String[] types) {
        // True if any entry matches; an empty array gives false.
        for (String type : types) {
            if (typeIs(type)) {
                return true;
            }
        }
        return false;
    }

    public boolean typeIs(String type) {
        // Substring match: any type string that contains the argument anywhere matches.
        return getType().contains(type);
    }

    /**
     * The id is taken from data before setData copies the grade chances.
     */
    public PointModel(MapPointData data) {
        this.id = data.getId();
        setData(data);
    }

    public PointModel(String id) {
        this.id = id;
    }
}
