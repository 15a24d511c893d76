/*
 * Fluent builder for a unit: stats, float and text overrides, abilities, animation names, and
 * attack steps held per slot. The constructor makes one empty step list for each of the SLOT_COUNT
 * slots, and the addAttackStep methods append to a chosen slot. getFloatStat and getTextOverride
 * fall back to a default supplied by the caller for missing keys. getLocalizedName falls back to
 * the raw label when Translator has no entry.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.hero2.HeroSkins;
import com.bradario.dungeon.hero2.StatCalculator;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.progress.inventory.Ability;
import com.bradario.dungeon.progress.inventory.AttackStep;
import com.bradario.dungeon.locale.Translator;

public class UnitDefinition extends LabelHolder {

    /**
     * Read only in the constructor, so changing it affects units built afterwards but not existing
     * ones.
     */
    public static int SLOT_COUNT = 2;
    public String unitType;
    public String portrait;
    public OrderedMap<String, Stat> unitStats = new OrderedMap<>();
    public String displayName = "";
    public OrderedMap<String, String> textOverrides = new OrderedMap<>();
    public OrderedMap<String, Float> floatStats = new OrderedMap<>();
    public Array<Ability> abilities = new Array<>();
    public String idleAnim = "idle";
    public String shootAnim = "shoot", reloadAnim = "reload";
    public Array<Array<AttackStep>> attackSteps;

    /**
     * Pre-filling every slot lets addStep call get(slot) directly; with two slots, the valid slot
     * values are 0 and 1.
     */
    public UnitDefinition() {
        attackSteps = new Array<>();
        for (int i = 0; i < SLOT_COUNT; i++) {
            attackSteps.add(new Array<>());
        }
    }

    public UnitDefinition setDisplayName(String name) {
        displayName = name;
        return this;
    }

    public UnitDefinition addAbility(Ability ability) {
        abilities.add(ability);
        return this;
    }

    public UnitDefinition addAbilityWithCost(String id, int cost, int minLevel, int maxLevel) {
        Ability ability = Ability.create(id, cost, minLevel, maxLevel);
        return addAbility(ability);
    }

    /**
     * Sets the three numbers on the step with setValues, while addAttackStepAlt uses setAltValues.
     */
    public UnitDefinition addAttackStep(int slot, String name, float minHealKoef, float maxDamage, float minDamage) {
        AttackStep step = AttackStep.create(name);
        step.setValues(minHealKoef, maxDamage, minDamage);
        return addStep(slot, step);
    }

    /**
     * Builds the step from unitStats as they are at call time, so this unit's addStat calls should
     * come first; the step always goes to slot 0.
     */
    public UnitDefinition addDefaultAttack() {
        return addStep(0, StatCalculator.buildStats(unitStats));
    }

    public UnitDefinition addAttackStepAlt(int slot, String name, float minHealKoef, float maxDamage, float minDamage) {
        AttackStep step = AttackStep.create(name);
        step.setAltValues(minHealKoef, maxDamage, minDamage);
        return addStep(slot, step);
    }

    /**
     * Array.get throws IndexOutOfBoundsException for a slot below 0 or at or above the number of
     * slots.
     */
    private UnitDefinition addStep(int slot, AttackStep step) {
        attackSteps.get(slot).add(step);
        return this;
    }

    public UnitDefinition setFloatStat(String id, float value) {
        floatStats.put(id, value);
        return this;
    }

    public UnitDefinition setTextOverride(String key, String text) {
        textOverrides.put(key, text);
        return this;
    }

    public UnitDefinition setReloadAnim(String reloadAnim) {
        this.reloadAnim = reloadAnim;
        return this;
    }

    public UnitDefinition setShootAnim(String shootAnim) {
        this.shootAnim = shootAnim;
        return this;
    }

    /**
     * A repeated id replaces the earlier stat; levelInc and concrete are passed straight to
     * Stat.createHidden.
     */
    public UnitDefinition addStat(String id, float value, float levelInc, int concrete, boolean isDefaultStat) {
        Stat stat = Stat.createHidden(id, Stat.TYPE_FLAT, value, levelInc, concrete, isDefaultStat);
        unitStats.put(id, stat);
        return this;
    }

    public UnitDefinition setUnitType(String type) {
        unitType = type;
        return this;
    }

    public UnitDefinition setPortrait(String portrait) {
        this.portrait = portrait;
        return this;
    }

    public float getFloatStat(String val, float defaultVal) {
        // Checking containsKey first avoids unboxing a null Float; for example,
        // getFloatStat("speed", 3f) returns 3 when no speed entry was set.
        return floatStats.containsKey(val) ? floatStats.get(val) : defaultVal;
    }

    public String getTextOverride(String key, String defaultVal) {
        return textOverrides.containsKey(key) ? textOverrides.get(key) : defaultVal;
    }

    public String getLocalizedName() {
        return Translator.hasKey(getLabel()) ? Translator.translate(getLabel()) : getLabel();
    }

    public boolean isDefaultUnit() {
        // Requires unitType to be set; returns true only for HELMET units whose displayName does
        // not contain HeroSkins.NONE.
        return unitType.equals(Equipment.HELMET) && !displayName.contains(HeroSkins.NONE);
    }
}
