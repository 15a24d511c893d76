/*
 * Models one owned weapon or item built from a per-id unit definition, combining the definition's
 * stats with procedurally added ones, a grade, a stack count, free-form custom data and an
 * optional active skill. effectiveStats is what the stat getters read, while baseStats holds only
 * the added stats; only the added stats are saved, because init rebuilds the definition stats on
 * load. Every write of the level goes through setUpgradeLevel, which pushes it into the stats and
 * into the skill. The skill is tied to custom data under skill_id: setSkill writes that key and
 * applySkill rebuilds the skill from it.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.UnitDefinition;
import com.bradario.dungeon.hero2.StatCalculator;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.ui.XorCounter;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class WeaponModel extends UpgradableItem {
    public static ValueSerializer<WeaponModel> SERIALIZER = new ValueSerializer<WeaponModel>() {
        @Override
        public WeaponModel read(Kryo kryo, Input input, Class<WeaponModel> type) {
            readValues(kryo, input);
            String typeId = getValue(String.class, "ID", "w_noobgun");
            int upgradeCount = getValue(Integer.class, "grade", 1);
            OrderedMap<String, Stat> stats = getValue(OrderedMap.class, "proceduralStats", new OrderedMap<String, Stat>());
            int ur = getValue(Integer.class, "upgradeLevel", 0);

            XorCounter count = getValue(XorCounter.class, "count", new XorCounter(1));
            ObjectMap<String, Object> objectMap = getValue(ObjectMap.class, "otherData", new ObjectMap<String, Object>());
            String uid = getValue(String.class, "u_id", "");

            WeaponModel result = WeaponModel.create(typeId);
            result.addGrade(upgradeCount);
            result.addStats(stats);
            // addCount replaces the fresh counter's value with the saved one rather than adding to
            // it.
            result.addCount(count.get());
            result.setCustomData(objectMap);
            result.setUid(uid);
            result.applySkill();
            result.setUpgradeLevel(ur);

            return result;
        }

        @Override
        public void write(Kryo kryo, Output output, WeaponModel gun) {
            setValues(new OrderedMap<String, Object>());
            putValue("ID", gun.getLabel());
            putValue("upgradeLevel", gun.level);
            // Only the procedural stats are written; the definition stats come back through init
            // on read.
            putValue("proceduralStats", gun.baseStats);
            putValue("grade", gun.progression.grade);
            putValue("count", gun.count);
            putValue("otherData", gun.customData);
            putValue("u_id", gun.uid);
            writeValues(kryo, output);
        }
    };

    public String uid;
    public ActiveSkill skill;

    private transient UnitDefinition data;

    /**
     * Definition stats plus added stats; this is the map that getStatMap returns and that
     * applyLevel updates. Not saved.
     */
    private transient OrderedMap<String, Stat> effectiveStats = new OrderedMap<>();
    private OrderedMap<String, Stat> baseStats = new OrderedMap<>();
    private ThingQuality progression = new ThingQuality();
    private XorCounter count = new XorCounter(1);
    private ObjectMap<String, Object> customData = new ObjectMap<>();

    private WeaponModel() {
    }

    public static WeaponModel create(String id) {
        WeaponModel result = new WeaponModel();
        result.init(id);
        return result;
    }

    /**
     * Returns the value at the given level of the first flat stat with this name in map order, or
     * 0 when there is none; stats of any other type are ignored.
     */
    private float sumStat(String statName, int level) {
        for (Stat s : effectiveStats.values()) {
            if (s.name.equals(statName) && s.type == Stat.TYPE_FLAT) {
                return s.valueAt(level);
            }
        }
        return 0f;
    }

    /**
     * Reads the stat at level 0, so the result does not change as the weapon levels.
     */
    private float getBaseStat(String statName) {
        return sumStat(statName, 0);
    }

    private long calcUpgradeCost(int nextLevel) {
        // Multiplies a tenth of the GameBalance cost, truncated to long, by 1 plus nextLevel
        // raised to the smoothing factor and truncated. If that cost were 1000, the level 4 and
        // the factor 2, the result would be 100 * (1 + 16) = 1700.
        long multiplier = 1 + (long) Math.pow(nextLevel, GameBalance.smoothingFactor);
        long raw = (long) (getUpgradeCost() * 0.1f) * multiplier;
        return raw;
    }

    private void init(String id) {
        // Each instance gets its own uid from the id and the current nano time. A skill_id text
        // override on the definition creates the skill, which also writes skill_id into
        // customData.
        label = id;
        data = GameData.copy(UnitDefinition.class, id);
        effectiveStats.putAll(data.unitStats);
        uid = id + "_" + TimeUtils.nanoTime();
        if (data.textOverrides.containsKey("skill_id")) {
            setSkill(data.textOverrides.get("skill_id"));
        }
    }

    //utility methods
    private WeaponModel applySkill() {
        // A customData without skill_id clears the skill, even one that init created from the
        // definition, so a loaded or copied weapon ends up with exactly the skill its custom data
        // records.
        if (customData.containsKey("skill_id")) {
            setSkill((String) customData.get("skill_id"));
        } else {
            skill = null;
        }
        return this;
    }

    private WeaponModel refreshSkill() {
        // Keeps the skill's level equal to the weapon's level.
        if (hasSkill()) {
            skill.setLevel(level);
        }
        return this;
    }

    public WeaponModel addStats(OrderedMap<String, Stat> list) {
        // Adds to both maps and overwrites keys already present, so an added stat can replace a
        // definition stat with the same key.
        effectiveStats.putAll(list);
        baseStats.putAll(list);
        return this;
    }

    /**
     * The copy gets its own copy of this weapon's customData map and a fresh uid with count 1.
     * Count and uid are not carried over.
     */
    public WeaponModel copy() {
        // create runs init again, so the definition stats come from a fresh lookup. The baseStats
        // entries are added by reference, so the copy holds the same Stat objects as this weapon.
        WeaponModel copy = WeaponModel.create(getLabel());
        copy.addGrade(progression.grade);
        copy.addStats(baseStats);
        copy.setCustomData(new ObjectMap<String, Object>(customData));
        copy.applySkill();
        copy.setUpgradeLevel(level);
        return copy;
    }

    public ActiveSkill getSkill() {
        return skill;
    }

    public String getSpritePath() {
        return data.displayName;
    }

    public long getUpgradeCost() {
        return GameBalance.calculateReward(this);
    }

    public int getCount() {
        // Narrows the stored long count to int.
        return (int) count.get();
    }

    public float getDamage() {
        return damageAt(level);
    }

    public float damageAt(int nextLevel) {
        // Combines the flat damage at the given level with the level-0 ammo, shot delay and reload
        // delay through StatCalculator.scaleInverse; any missing stat enters as 0.
        return StatCalculator.scaleInverse(sumStat(StatNames.DAMAGE, nextLevel),
                getBaseStat(StatNames.AMMO),
                getBaseStat(StatNames.SHOT_DELAY),
                getBaseStat(StatNames.RELOAD_DELAY));
    }

    public UnitDefinition getData() {
        return data;
    }

    public int getGrade() {
        return progression.grade;
    }

    public String getTitle() {
        return data.idleAnim;
    }

    public float getNextDamage() {
        return damageAt(level + 1);
    }

    public Object getCustomData(String key) {
        if (customData.containsKey(key)) {
            return customData.get(key);
        }
        return null;
    }

    public OrderedMap<String, String> getStringData() {
        return data.textOverrides;
    }

    public Array<Stat> getPassiveStats() {
        Array<Stat> result = new Array<>();

        // Selects stats by the map key prefix ps_, in map order.
        for (ObjectMap.Entry<String, Stat> s : getStatMap()) {
            if (s.key.startsWith("ps_")) {
                result.add(s.value);
            }
        }
        return result;
    }

    public Color getRarityColor() {
        return progression.uiColor;
    }

    public Color getBorderColor() {
        return progression.dropColor;
    }

    public String getIconName() {
        return data.reloadAnim;
    }

    public String getDescription() {
        return data.shootAnim;
    }

    public String getSkillName() {
        return skill != null ? skill.getLabel() : null;
    }

    public String getStatSummary() {
        return data.getLocalizedName();
    }

    public String getType() {
        return data.unitType;
    }

    public String getSlot() {
        return data.portrait;
    }

    public int getPrice() {
        // Float division followed by floor: level 7 with upperChance 3 and baseStep 2 gives 2 + 2
        // = 4.
        int floors = MathUtils.floor((float) level / progression.upperChance);
        return progression.baseStep + floors;
    }

    public String getPriceText() {
        return getPrice() + "";
    }

    public long getUpgradeCostValue() {
        // Passes the current level, not the next one, to calcUpgradeCost.
        return calcUpgradeCost(level);
    }

    public String getUpgradeCostText() {
        return getUpgradeCostValue() + "";
    }

    public boolean hasAllCoreStats() {
        return hasStat(StatNames.AMMO) && hasStat(StatNames.SHOT_DELAY) && hasStat(StatNames.RELOAD_DELAY);
    }

    @Override
    public int getMaxLevel() {
        return progression.rollbackChance;
    }

    public boolean isStackable() {
        return data.isDefaultUnit();
    }

    public boolean hasSkill() {
        return skill != null;
    }

    @Override
    public OrderedMap<String, Stat> getStatMap() {
        return effectiveStats;
    }

    public boolean isMaterial() {
        return getType().equals("material");
    }

    public boolean isWeaponType() {
        return getType().equals(Equipment.WEAPON);
    }

    public void putCustomData(String key, Object value) {
        customData.put(key, value);
    }

    public WeaponModel setSkill(String skillId) {
        // A null or empty id removes the key as well as the skill, so a later applySkill does not
        // bring it back.
        if (skillId == null || skillId.isEmpty()) {
            customData.remove("skill_id");
            skill = null;
        } else {
            customData.put("skill_id", skillId);
            skill = ActiveSkill.fromId(skillId);
        }
        refreshSkill();
        return this;
    }

    @Override
    public void setLevel(int level) {
        // Routes the inherited setter, and with it levelUp and decrement, through setUpgradeLevel
        // so that the skill level follows.
        setUpgradeLevel(level);
    }

    public WeaponModel addCount(long by) {
        // Replaces the count with the given value.
        count.set(by);
        return this;
    }

    public WeaponModel addGrade(int grade) {
        progression.setGrade(grade);
        return this;
    }

    public WeaponModel setUpgradeLevel(int upgradeLevel) {
        // No clamping: any value, including one above getMaxLevel or below 0, is stored as given.
        this.level = upgradeLevel;
        applyLevel();
        refreshSkill();
        return this;
    }

    public WeaponModel setCustomData(ObjectMap<String, Object> customData) {
        // Stores the given map itself, so later changes through the caller's reference show up
        // here; copy passes a new map built from its own so the two weapons do not share one.
        this.customData = customData;
        return this;
    }

    public WeaponModel setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public WeaponModel setCount(long by) {
        // Adds the given value to the count, whereas addCount replaces it.
        count.add(by);
        return this;
    }

}
