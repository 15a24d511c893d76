/*
 * Models an inventory item built from a private clone of its ThingData record. allStats merges the
 * base stats with procedurally rolled ones and is used for calculation, while proceduralStats
 * keeps only the rolled ones for saving. An item also carries a grade, an upgrade level, a stack
 * count, a generated uid and an optional active skill whose id is stored under "skill_id" in
 * otherData. The serializer and copy rebuild items with the same chained order. setOtherData comes
 * before initActiveSkill, which reads the skill id from it, and setLevel comes last so the stats
 * and the skill take the final level. Buy, sell and upgrade prices all derive from the Balance buy
 * price.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.ext.DarkLongXor;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.tests.WeaponBalancer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

public class ThingModel extends UpgradableStats {
    public static final String TAG = "ThingModel";

    public static MySerializer<ThingModel> serializer = new MySerializer<ThingModel>() {
        @Override
        public ThingModel read(Kryo kryo, Input input, Class<ThingModel> type) {
            loadMap(kryo, input);

            // Each missing field falls back to a default: a starter id, grade 1, no procedural
            // stats, level 0 and a count of 1.
            String id = getField(String.class, "ID", "w_noobgun");
            int grade = getField(Integer.class, "grade", 1);
            OrderedMap procedural = getField(OrderedMap.class, "proceduralStats", new OrderedMap());
            int level = getField(Integer.class, "upgradeLevel", 0);
            DarkLongXor count = getField(DarkLongXor.class, "count", new DarkLongXor(1L));
            ObjectMap otherData = getField(ObjectMap.class, "otherData", new ObjectMap());
            String u_id = getField(String.class, "u_id", "");
            // The saved u_id replaces the uid generated in init. The saved otherData replaces the
            // one init filled, so the active skill comes only from the saved "skill_id".
            return ThingModel.create(id)
                    .setGrade(grade)
                    .addProceduralStats(procedural)
                    .setCount(count.get())
                    .setOtherData(otherData)
                    .setUID(u_id)
                    .initActiveSkill()
                    .setLevel(level);
        }

        @Override
        public void write(Kryo kryo, Output output, ThingModel model) {
            setMap(new OrderedMap());

            addToMap("ID", model.getId());
            addToMap("upgradeLevel", model.upgradeLevel);
            addToMap("proceduralStats", model.proceduralStats);
            addToMap("grade", model.gradeObject.grade);
            addToMap("count", model.count);
            addToMap("otherData", model.otherData);
            addToMap("u_id", model.uId);

            saveMap(kryo, output);
        }
    };
    /**
     * Created in setActiveSkill()
     */
    public ActiveSkill activeSkill;
    /**
     * Transient, because it is rebuilt from the id through init on load rather than saved.
     */
    private transient ThingData data;
    /**
     * UID
     */
    public String uId;
    /**
     * Rebuilt on load from the cloned base stats plus the saved procedural stats.
     */
    private transient OrderedMap allStats = new OrderedMap();
    private OrderedMap proceduralStats = new OrderedMap();
    private Grade gradeObject = new Grade();
    private DarkLongXor count = new DarkLongXor(1L);
    private ObjectMap otherData = new ObjectMap();

    private ThingModel() {
    }

    public static ThingModel create(String id) {
        ThingModel item = new ThingModel();
        item.init(id);
        return item;
    }

    /**
     * Matches on StatMod.name rather than the map key, and returns the first COMMON mod found,
     * evaluated at the given level. It returns 0, not null, when nothing matches.
     */
    private float findAllStatValueOrNull(String name, int level) {
        Iterator<StatMod> iterator = allStats.values().iterator();
        while (iterator.hasNext()) {
            StatMod mod = iterator.next();
            if (mod.name.equals(name) && mod.type == StatMod.COMMON)
                return mod.getValue(level);
        }
        return 0;
    }

    private float fingAllStatBaseValueOrNull(String name) {
        return findAllStatValueOrNull(name, 0);
    }

    private void init(String id) {
        this.id = id;
        // getClone gives each item its own data copy, so writing upLevel into its StatMods does
        // not touch other items of the same id.
        data = Database.getClone(ThingData.class, id);
        allStats.putAll(data.stats);
        // The uid joins the id and the current nano time, for example "w_noobgun_" followed by the
        // timer value.
        uId = id + "_" + TimeUtils.nanoTime();

        // A default skill named in the record's string params is attached, which also writes
        // "skill_id" into otherData.
        if (data.paramsString.containsKey("skill_id")) {
            String skillId = (String) data.paramsString.get("skill_id");
            setActiveSkill(skillId);
        }
    }

    /**
     * A skill is set when otherData has "skill_id" and cleared when it does not, so the skill
     * follows otherData alone.
     */
    private ThingModel initActiveSkill() {
        if (otherData.containsKey("skill_id")) {
            String skillId = (String) otherData.get("skill_id");
            setActiveSkill(skillId);
        } else {
            activeSkill = null;
        }
        return this;
    }

    private ThingModel updateActiveSkill() {
        if (hasSkill()) {
            activeSkill.setUpgradeLevel(upgradeLevel);
        }
        return this;
    }

    public ThingModel addCount(long value) {
        count.add(value);
        return this;
    }

    /**
     * Same-named keys replace the base stats in allStats. The second map keeps only the rolled
     * stats so they can be saved.
     */
    public ThingModel addProceduralStats(OrderedMap stats) {
        allStats.putAll(stats);
        proceduralStats.putAll(stats);
        return this;
    }

    /**
     * The copy gets a fresh uid from create and the default count of 1. otherData is copied into a
     * new map so the two items do not share it.
     */
    public ThingModel copy() {
        ThingModel result = ThingModel.create(getId())
                .setGrade(gradeObject.grade)
                .addProceduralStats(proceduralStats)
                .setOtherData(new ObjectMap(otherData))
                .initActiveSkill()
                .setLevel(upgradeLevel);

        return result;
    }

    public ActiveSkill getActiveSkill() {
        return activeSkill;
    }

    public String getBehavior() {
        return data.behavior;
    }

    public long getBuyPrice() {
        return Balance.calcPriceForThing(this);
    }

    public int getCount() {
        return (int) count.get();
    }

    public String getCountLabel() {
        // Empty for a count of 1 or less, so single items show no number.
        if (count.get() > 1) {
            return "" + count.get();
        }
        return "";
    }

    public float getDPS() {
        return getDPS(upgradeLevel);
    }

    public ThingData getData() {
        return data;
    }

    public int getGrade() {
        return gradeObject.grade;
    }

    public String getIdleAnimationKey() {
        return data.idleAnimationKey;
    }

    @Override
    public int getMaxUpgrade() {
        return gradeObject.upgradeMax;
    }

    public float getNextDPS() {
        return getDPS(upgradeLevel + 1);
    }

    public Object getOtherData(String key) {
        if (otherData.containsKey(key)) {
            return otherData.get(key);
        } else {
            return null;
        }
    }

    public OrderedMap getParamsFloat() {
        return data.paramsFloat;
    }

    public OrderedMap getParamsString() {
        return data.paramsString;
    }

    /**
     * Collects only the stats whose map key starts with "ps_".
     */
    public Array getPassiveSkillMods() {
        Array<StatMod> mods = new Array<StatMod>();

        Iterator<ObjectMap.Entry<String, StatMod>> iterator = getStatsMap().iterator();
        while (iterator.hasNext()) {
            ObjectMap.Entry entry = iterator.next();

            if (((String) entry.key).startsWith("ps_")) {
                mods.add((StatMod) entry.value);
            }
        }

        return mods;
    }

    public String getPlusUpgradeLabel() {
        if (upgradeLevel > 0) {
            return "+" + upgradeLevel;
        }
        return "";
    }

    public Color getQualityColor() {
        return gradeObject.uiColor;
    }

    public Color getQualityDropColor() {
        return gradeObject.dropColor;
    }

    public String getReloadAnimationKey() {
        return data.reloadAnimationKey;
    }

    /**
     * Sell price is 30% of the buy price plus half of each upgrade price paid so far, times the
     * count. With a buy price of 1000 and upgradeLevel 2, that is 300 + getUpgradePrice(0)/2 +
     * getUpgradePrice(1)/2.
     */
    public long getSellPrice() {
        long sellPrice = (long) (getBuyPrice() * 0.3f);

        for (int i = 1; i < 1 + upgradeLevel; i++) {
            sellPrice = sellPrice + getUpgradePrice(i - 1) / 2;
        }

        return sellPrice * count.get();
    }

    public String getSellPriceLabel() {
        return "" + getSellPrice();
    }

    public String getShootAnimationKey() {
        return data.shootAnimationKey;
    }

    public String getSkillId() {
        return activeSkill != null ? activeSkill.getId() : null;
    }

    @Override
    public OrderedMap<String, StatMod> getStatsMap() {
        return allStats;
    }

    public String getTrDescription() {
        return data.getTrDescription();
    }

    public String getTrName() {
        return data.getTrName();
    }

    public String getType() {
        return data.type;
    }

    public String getUiSprite() {
        return data.uiSprite;
    }

    public int getUpgradeHashPrice() {
        // Hash cost grows by one each time the level passes a multiple of the divider; a start of
        // 5 with divider 3 at level 7 gives 5 + 2 = 7.
        int bonusHash = MathUtils.floor((float) upgradeLevel / gradeObject.upgradeHashPriceDivider);
        return gradeObject.startUpgradeHashPrice + bonusHash;
    }

    public String getUpgradeHashPriceLabel() {
        return "" + getUpgradeHashPrice();
    }

    public String getUpgradeLabel() {
        if (upgradeLevel > 0) {
            return "+" + upgradeLevel;
        }
        return "";
    }

    /**
     * Upgraded items show a white label, and unupgraded ones use the grade's UI colour.
     */
    public Color getUpgradeLabelColor() {
        if (upgradeLevel > 0) {
            return Color.WHITE;
        }
        return getQualityColor();
    }

    public long getUpgradePrice() {
        return getUpgradePrice(upgradeLevel);
    }

    public String getUpgradePriceLabel() {
        return "" + getUpgradePrice();
    }

    /**
     * DPS needs all three stats present as keys in allStats; getDPS would otherwise use 0 for the
     * missing ones.
     */
    public boolean hasDpsStats() {
        return hasStat(EStats.AMMO) &&
                hasStat(EStats.SHOT_DELAY) && hasStat(EStats.RELOAD_DELAY);
    }

    public boolean hasHelmetBehavior() {
        return data.hasHelmetBehavior();
    }

    public boolean hasSkill() {
        return activeSkill != null;
    }

    public boolean isKey() {
        // Any id that contains the substring "key" counts as a key.
        return getId().contains("key");
    }

    public boolean isMaterial() {
        return getType().equals("material");
    }

    public boolean isPet() {
        return getType().equals(Equipment.PET);
    }

    public boolean isWeapon() {
        return getType().equals(Equipment.WEAPON);
    }

    public void putOtherData(String key, Object value) {
        otherData.put(key, value);
    }

    public ThingModel setActiveSkill(String id) {
        // A null or empty id removes "skill_id" and drops the skill; otherwise the id is recorded
        // so it is saved.
        if (id != null && !id.isEmpty()) {
            otherData.put("skill_id", id);
            activeSkill = ActiveSkill.create(id);
        } else {
            otherData.remove("skill_id");
            activeSkill = null;
        }
        // A newly created skill takes the item's current upgrade level.
        updateActiveSkill();
        return this;
    }

    public ThingModel setCount(long count) {
        this.count.set(count);
        return this;
    }

    public ThingModel setGrade(int value) {
        gradeObject.acceptValues(value);
        return this;
    }

    /**
     * The level is not clamped here. updateStats writes it into every StatMod in allStats, and
     * then the skill is synced.
     */
    public ThingModel setLevel(int level) {
        upgradeLevel = level;
        updateStats();
        updateActiveSkill();
        return this;
    }

    public ThingModel setOtherData(ObjectMap stats) {
        // Stores the given map itself, which is why copy passes a fresh map.
        this.otherData = stats;
        return this;
    }

    public ThingModel setUID(String value) {
        uId = value;
        return this;
    }

    /**
     * Routes the base class's inc, dec and reset calls through setLevel, so the active skill stays
     * in step too.
     */
    @Override
    public void setUpgradeLevel(int lvl) {
        setLevel(lvl);
    }

    public void useCount(int value) {
        // Decreases the count by adding the negated value.
        count.add(-value);
    }

    /**
     * An upgrade from lvl costs 10% of the buy price times one more than lvl raised to the Balance
     * exponent, with both factors truncated to long. A buy price of 1000 gives a start price of
     * 100.
     */
    private long getUpgradePrice(int lvl) {
        long startPrice = (long) (getBuyPrice() * 0.1f);
        long exp = (long) Math.pow(lvl, Balance.THING_MODEL_UPGRADE_PRICE_EXP);
        return startPrice * (exp + 1);
    }

    /**
     * Only damage is taken at the requested upgrade level; ammo and both delays are read at level
     * 0, so upgrades change DPS through damage alone.
     */
    public float getDPS(int upLvl) {
        float dmg = findAllStatValueOrNull(EStats.DAMAGE, upLvl);
        float ammo = fingAllStatBaseValueOrNull(EStats.AMMO);
        float shotDelay = fingAllStatBaseValueOrNull(EStats.SHOT_DELAY);
        float reloadDelay = fingAllStatBaseValueOrNull(EStats.RELOAD_DELAY);

        float dps = WeaponBalancer.dpsFormula(dmg, ammo, shotDelay, reloadDelay);
        return dps;
    }

}
