/*
 * Tracks one map point's progress: pointLevel is the chosen difficulty, capturedLevel the captured
 * rank from 0 to 3, and data the definition that supplies costs, stats and display keys. Getters
 * combine definition values with these levels, mostly as a flat +5 per level or +300 cost per
 * level. The serializer stores only the id and the two levels and reads through the id-only
 * constructor, so a loaded model has no definition until applyData runs, and every getter reading
 * data depends on that.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.battle.wave.ArenaNames;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class PointModel {
    protected ItemDefinition data;
    protected int pointLevel = 0;
    protected int capturedLevel = 0;
    /**
     * Copy of the definition's per-level stats, read by getBonusByLevel.
     */
    private OrderedMap<Integer, Float> bonusMap = new OrderedMap<>();
    public boolean upgraded = false;
    private String pointId;

    public PointModel() {
    }

    private void setCapturedLevel(int value) {
        capturedLevel = MathUtils.clamp(value, 0, 3);
    }

    /**
     * Can return 3 even though setPointLevel caps pointLevel at 2.
     */
    private int nextPointLevel() {
        return MathUtils.clamp(pointLevel + 1, 0, 3);
    }

    private Array<Stat> cumulativeItems() {
        // Uses the triangular number of capturedLevel: level 3 gives 1+2+3 = 6.
        return buildItems((capturedLevel * (capturedLevel + 1)) / 2);
    }
    

    public void tryUpgrade() {
        // Upgrades only when the chosen level has reached the captured rank. For example, captured
        // 1 with pointLevel 1 becomes captured 2, while pointLevel 0 leaves it unchanged. At
        // captured 3 the clamp keeps 3, yet upgraded is still set.
        if (pointLevel < capturedLevel) return;
        setCapturedLevel(capturedLevel + 1);
        upgraded = true;
    }

    public PointModel(String pointId) {
        this.pointId = pointId;
    }


    public boolean isCaptured() {
        return capturedLevel > 0;
    }

    public boolean isMaxLevel() {
        return capturedLevel >= 3;
    }

    public boolean isSpecial() {
        return data.stackable;
    }


    public PointModel(ItemDefinition data) {
        pointId = data.getId();
        applyData(data);
    }

    public boolean isNotCaptured() {
        return !(capturedLevel != 0);
    }

    protected void applyData(ItemDefinition item) {
        data = item;
        // Repeated calls overwrite keys that already exist and keep any others.
        for (ObjectMap.Entry<Integer, Float> entry : item.levelStats) {
            bonusMap.put(entry.key, entry.value);
        }
    }

    public void setPointLevel(int value) {
        // Capped at 2 while capturedLevel goes up to 3.
        this.pointLevel = MathUtils.clamp(value, 0, 2);
    }

    public boolean hasTag(String tag) {
        String type = getType();
        // This is a substring test on the type key, not an exact match.
        return type.contains(tag);
    }

    public OrderedMap<String, Stat> getItemsByName() {
        OrderedMap<String, Stat> items = new OrderedMap<>();
        for (Stat item : cumulativeItems()) {
            // Stats that share a name collapse to the last one in the list.
            items.put(item.name, item);
        }
        return items;
    }

    public void downgrade() {
        setCapturedLevel(capturedLevel - 1);
        // pointLevel follows the new rank, capped at 2, so captured 3 drops to 2 with pointLevel
        // 2.
        setPointLevel(capturedLevel);
    }

    public void increaseCaptured() {
        setCapturedLevel(capturedLevel + 1);
        // From captured 2 this gives captured 3 but pointLevel 2.
        setPointLevel(capturedLevel);
    }

    public Array<String> getTagList() {
        return data.ids;
    }

    public int getCapturedLevel() {
        return capturedLevel;
    }


    public Array<Stat> getNextItems() {
        return buildItems(capturedLevel + 1);
    }


    public ObjectMap<String, Float> getBonusStats() {
        ObjectMap<String, Float> res = new OrderedMap<>();
        for (ObjectMap.Entry<String, Float> entry : data.numericStats) {
            // With a stat of 10 and pointLevel 2, the result is 20.
            res.put(entry.key, entry.value + pointLevel*5);
        }
        return res;
    }

    public ObjectMap<String, Float> getCappedStats() {
        // Rank 3 is capped to 2 here, so it adds +10 just like rank 2.
        int clamp = MathUtils.clamp(capturedLevel, 0, 2);
        ObjectMap<String, Float> res = new OrderedMap<>();
        for (ObjectMap.Entry<String, Float> entry : data.numericStats) {
            res.put(entry.key, entry.value + clamp*5);
        }
        return res;
    }

    // key 1 loses twice the level bonus, every other key gains it
    public ObjectMap<Integer, Float> getBonusByLevel() {
        ObjectMap<Integer, Float> res = new OrderedMap<>();
        int bonus = pointLevel * 5;
        for (ObjectMap.Entry<Integer, Float> entry : bonusMap) {
            // With pointLevel 2 the bonus is 10, so key 1 with value 50 becomes 30 and key 2 with
            // value 50 becomes 60.
            float bnus = entry.value + (entry.key.equals(1) ? -bonus * 2 : bonus );
            res.put(entry.key, bnus);
        }
        return res;
    }

    public String getId() {
        return pointId;
    }

    public int getPointLevel() {
        return pointLevel;
    }

    public Array<Stat> buildItems(int lvl) {

        Array<Stat> itemsByName = new Array<>();
        for (Stat i : data.statList) {
            // Each call works on copies, so setting the level leaves the definition's stats
            // untouched.
            Stat item = Stat.copy(i);
            item.level = lvl;
            itemsByName.add(item);
        }
        return itemsByName;
    }

    public int getBaseCost() {
        return data.rarity;
    }

    public Array<String> getTraits() {
        return data.tags;
    }

    public String getIcon() {
        return data.effectText;
    }

    public int getScaledValue(int lvls) {
        return data.count * lvls;
    }

    public int getNextCost() {
        return costForLevel(nextPointLevel());
    }

    public int costForLevel(int lvls) {
        // Starts from the price and adds 300 per level above 1, with a floor of 1. With price 500,
        // levels 1, 2 and 3 cost 500, 800 and 1100; price 100 at level 0 gives -200, raised to 1.
        return Math.max(1, data.price +(lvls-1)* 300);
    }

    @Override
    public String toString() {
        return "PointModel{" +
                "data=" + data +
                ", captured=" + isCaptured() +
                ", id='" + pointId + '\'' +
                '}';
    }

    public int getCapturedValue() {
        return data.count * capturedLevel;
    }

    public String getName() {
        return data.iconName;
    }

    public String getType() {
        return data.textKey;
    }

    public String getEffect() {
        return data.description;
    }

    public String getLocalizedName() {
        String id = getId();
        return ArenaNames.findArenaName(id);
    }

    public static ValueSerializer<PointModel> serializer = new ValueSerializer<PointModel>() {
        @Override
        public PointModel read(Kryo kryo, Input input, Class<PointModel> type) {
            readValues(kryo, input);

            Class<Integer> intType = Integer.class;

            // A missing id falls back to a fixed default key.
            String defId = getValue(String.class, "id", "hell_bonus0");
            PointModel mapItem = new PointModel(defId);
            // Missing level keys keep the constructor default of 0, and loaded values skip the
            // setters' clamping.
            mapItem.pointLevel = getValue(intType, "point_level", mapItem.pointLevel);
            mapItem.capturedLevel = getValue(Integer.class, "captured_level", mapItem.capturedLevel);
            return mapItem;
        }

        @Override
        public void write(Kryo kryo, Output output, PointModel item) {
            // A fresh map on each write keeps values from earlier writes out of the output.
            setValues(new OrderedMap<>());
            putValue("id", item.pointId);
            putValue("point_level", item.pointLevel);
            putValue("captured_level", item.capturedLevel);
            writeValues(kryo, output);
        }


    };

}
