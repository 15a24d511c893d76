/*
 * Defines one equipment thing: its type, fixed stat modifiers, behavior string, sprite, float and
 * string parameters, animation keys, grade, and the pools a generator draws stats and passive
 * skills from. Setters return this for chaining. Generator stats sit in groups indexed from 0 to
 * GENERATOR_STATS_CLASS_COUNT - 1, built in the constructor; GenStat appends to a group and
 * findGeneratorStat searches one. The name and description are looked up in Tr, with the id as the
 * key base.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.thinggenerator.QualityPassive;
import com.bradario.dungeon.test.thinggenerator.QualityStat;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tests.HeroSkin;
import com.bradario.dungeon.tests.WeaponBalancer;

/**
 * base things data.
 */
public class ThingData extends ObjectWithId {


    /**
     * equipment type
     *
     * @see Equipment
     */
    public String type;
    /**
     * Keyed by stat name; each Stat, StatCommon or StatPercent call replaces the modifier under
     * that key.
     */
    public OrderedMap stats;
    public String behavior;
    /**
     * Ui sprite for ui things.
     */
    public String uiSprite;
    /**
     * additional parameters.
     */
    public OrderedMap paramsString;
    /**
     * Holds Float values as ParamFloat puts them, which getParamFloat casts back.
     */
    public OrderedMap paramsFloat;
    public Array<QualityPassive> generatorPassives;
    /**
     * characteristic grade
     */
    public int grade;
    /**
     * animation keys
     */
    public String idleAnimationKey, shootAnimationKey, reloadAnimationKey;
    public Array<Array<QualityStat>> generatorStats;

    public ThingData() {
        stats = new OrderedMap();
        behavior = "";
        paramsString = new OrderedMap();
        paramsFloat = new OrderedMap();
        generatorPassives = new Array<>();
        grade = 1;
        idleAnimationKey = "idle";
        shootAnimationKey = "shoot";
        reloadAnimationKey = "reload";

        // Creates one empty group per class count when the object is built. The count is read
        // here, so changing the static field later only affects things built afterwards.
        generatorStats = new Array<>();
        for (int i = 0; i < GENERATOR_STATS_CLASS_COUNT; i++) {
            generatorStats.add(new Array<>());
        }

    }


    /**
     * Number of stat groups for the generator.
     */
    public static int GENERATOR_STATS_CLASS_COUNT = 2;

    /**
     * Returns the first stat in group index whose name equals the given one, or null when none
     * matches. An index outside the groups makes Array.get throw.
     */
    public QualityStat findGeneratorStat(int index, String stat) {
        for (QualityStat qualityStat : generatorStats.get(index)) {
            if (qualityStat.name.equals(stat)) {
                return qualityStat;
            }
        }
        return null;
    }

    /**
     * With the default count, index must be 0 or 1; any other index makes Array.get throw
     * IndexOutOfBoundsException.
     */
    private ThingData GenStat(int index, QualityStat item) {
        generatorStats.get(index).add(item);
        return this;
    }

    public ThingData Behavior(String behavior) {
        this.behavior = behavior;
        return this;
    }

    public ThingData GenSkill(QualityPassive qualityPassive) {
        generatorPassives.add(qualityPassive);
        return this;
    }

    /**
     * Builds a QualityPassive from the id and the three limits and appends it; duplicate ids are
     * kept.
     */
    public ThingData GenSkill(String id, int minNew, int maxNew, int maxLevel) {
        QualityPassive qualityPassive = QualityPassive.create(id, minNew, maxNew, maxLevel);
        GenSkill(qualityPassive);
        return this;
    }

    /**
     * Adds a common-type generator stat with its min, max and cellUpCount to group index.
     */
    public ThingData GenStatCommon(int index, String key, float minNew, float maxNew, float cellUpCount) {
        QualityStat item = QualityStat.create(key).Common(minNew, maxNew, cellUpCount);
        GenStat(index, item);
        return this;
    }

    /**
     * Puts the damage entry into group 0, built by WeaponBalancer from this thing's stats map.
     */
    public ThingData GenStatDamage() {
        QualityStat item = WeaponBalancer.generateDamageQualityStat(stats);
        GenStat(0, item);
        return this;
    }

    public ThingData GenStatPercent(int index, String key, float minNew, float maxNew, float cellUpCount) {
        QualityStat item = QualityStat.create(key).Percent(minNew, maxNew, cellUpCount);
        GenStat(index, item);
        return this;
    }

    public ThingData IdleAnimationKey(String idleAnimationKey) {
        this.idleAnimationKey = idleAnimationKey;
        return this;
    }

    public ThingData ParamFloat(String key, float count) {
        paramsFloat.put(key, count);
        return this;
    }

    public ThingData ParamString(String key, String value) {
        paramsString.put(key, value);
        return this;
    }

    public ThingData ReloadAnimationKey(String reloadAnimationKey) {
        this.reloadAnimationKey = reloadAnimationKey;
        return this;
    }

    public ThingData ShootAnimationKey(String shootAnimationKey) {
        this.shootAnimationKey = shootAnimationKey;
        return this;
    }

    /**
     * Stores the id under "skill_id" in the string parameters, so getParamString("skill_id",
     * fallback) reads it back.
     */
    public ThingData SkillId(String skillId) {
        paramsString.put("skill_id", skillId);
        return this;
    }

    public ThingData Stat(String key, int type, float value, float delta, int price, boolean diff) {
        StatMod sm = StatMod.create(key, type, value, delta, price, diff);
        stats.put(key, sm);
        return this;
    }

    public ThingData StatCommon(String key, float value, float delta, int price, boolean diff) {
        StatMod sm = StatMod.create(key, StatMod.COMMON, value, delta, price, diff);
        stats.put(key, sm);
        return this;
    }

    public ThingData StatPercent(String key, float value, float delta, int price, boolean diff) {
        StatMod sm = StatMod.create(key, StatMod.PERCENT, value, delta, price, diff);
        stats.put(key, sm);
        return this;
    }

    public ThingData Type(String type) {
        this.type = type;
        return this;
    }

    public ThingData UiSprite(String uiSprite) {
        this.uiSprite = uiSprite;
        return this;
    }

    /**
     * Returns defaultValue only when the key is absent. A present key is cast to Float, so a
     * non-Float put into paramsFloat directly throws ClassCastException.
     */
    public float getParamFloat(String key, float defaultValue) {
        if (paramsFloat.containsKey(key)) {
            return (Float) paramsFloat.get(key);
        } else {
            return defaultValue;
        }
    }

    public String getParamString(String key, String defaultValue) {
        if (paramsString.containsKey(key)) {
            return (String) paramsString.get(key);
        } else {
            return defaultValue;
        }
    }

    /**
     * Without a translation the key itself is returned: id "w_laser" gives "w_laser_desc".
     */
    public String getTrDescription() {
        String key = getId() + "_desc";
        return Tr.has(key) ? Tr.get(key) : key;
    }

    /**
     * Uses the same fallback as the description, with the bare id as the key.
     */
    public String getTrName() {
        return Tr.has(getId()) ? Tr.get(getId()) : getId();
    }

    /**
     * type must be set first, since it starts null. Returns true only for helmets whose behavior
     * does not contain HeroSkin.NULL.
     */
    public boolean hasHelmetBehavior() {
        return type.equals(Equipment.HELMET) && !behavior.contains(HeroSkin.NULL);
    }

    public ThingData setGrade(int grade) {
        this.grade = grade;
        return this;
    }
}
