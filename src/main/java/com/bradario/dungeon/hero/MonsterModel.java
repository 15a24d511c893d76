/*
 * Wraps a weapon definition looked up by id as a monster, reading its stats and flags and scaling
 * several stats by the wave number. create fills in the definition, label and wave, but hit points
 * stay at 0 until setHp or resetHp is called, so getHp returns 0 and isDamaged is true until then.
 * The hit point, rarity and two damage getters go through scaleByWave, while getMoveSpeed,
 * getShieldValue and the flag getters return definition values unchanged.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.enemies.SpawnInfo;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.util.Range;

public class MonsterModel extends LabelHolder {

    private WeaponDefinition config;
    private int waveNumber;
    private float currentHp;

    /**
     * Adds half a percent of the base per wave: base 40 at wave 50 gives 40 + 40*50/200 = 50. Wave
     * 0 leaves the base unchanged.
     */
    private float scaleByWave(float baseStat) {
        return baseStat + (baseStat * waveNumber / 200f);
    }

    public static MonsterModel create(String id, int waveNumber) {
        MonsterModel result = new MonsterModel();
        result.config = GameData.get(WeaponDefinition.class, id);
        result.label = id;
        result.waveNumber = waveNumber;
        return result;
    }

    /**
     * ObjectMap.get returns null for an absent key, so callers of getStat and getStatValue need
     * that stat present in the definition.
     */
    private Stat getStat(String id) {
        return getStats().get(id);
    }

    private float getStatValue(String id) {
        return getStat(id).getCurrent();
    }

    public boolean hasShield() {
        return config.stats.containsKey(StatNames.HASH);
    }

    public boolean isDamaged() {
        // Compares the stored hit points themselves, not a fraction of the maximum, against 1.
        return getHp() < 1f;
    }

    public boolean isElite() {
        return config.piercing;
    }

    public boolean isFlying() {
        return config.reloads;
    }

    public void resetHp() {
        setHp(getMaxHp());
    }

    public void setHp(float hp) {
        currentHp = hp;
    }

    @Override
    public String getLabel() {
        return config.getLabel();
    }

    /**
     * Sets the scaled damage on the single COMMON constant and returns it, so every caller
     * receives the same object and each call replaces the value earlier callers see.
     */
    public DamageLevel getRarity() {
        float baseDamage = getStat(StatNames.DAMAGE).getCurrent();
        float growsDamage = scaleByWave(baseDamage);
        DamageLevel type = DamageLevel.COMMON;
        type.setValue(growsDamage);
        return type;
    }

    /**
     * Adds the argument to current hit points and clamps to [0, max hp], so a negative argument
     * lowers them: hp 30, max 50 and argument -40 give 0.
     */
    public void damage(float damage) {
        currentHp = MathUtils.clamp(currentHp + damage, 0, getMaxHp());
    }

    public float getSpeed() {
        return config.fireRate;
    }

    public Array<String> getTags() {
        return config.ammoTypes;
    }

    public Range getDropTable() {
        return config.size;
    }

    public String getSpriteName() {
        return config.type;
    }

    public SpawnInfo getAnimationSet() {
        return config.gunStats;
    }

    public short getGroup() {
        return config.minDamage;
    }

    public short getLayer() {
        return config.maxDamage;
    }

    public float getHp() {
        return currentHp;
    }

    public int getMinDamage() {
        // Scales the XP stat by wave and truncates the result to int.
        return (int) scaleByWave(getStat(StatNames.XP).getCurrent());
    }

    public int getMaxDamage() {
        // Adds a fixed 25 after scaling the GOLD stat and truncating it.
        return 25 + (int) scaleByWave(getStat(StatNames.GOLD).getCurrent());
    }

    public int getShieldValue() {
        // hasShield checks the same key first, so a monster without it reports 0 instead of
        // reading a missing stat.
        return hasShield() ? (int) getStatValue(StatNames.HASH) : 0;
    }

    public float getMaxHp() {
        // Truncates the scaled value to a whole number before widening back to float, so a scaled
        // 50.8 becomes 50.
        return (int) scaleByWave(getStat(StatNames.HP).getCurrent());
    }

    public float getMoveSpeed() {
        return getStatValue(StatNames.MOVE_SPEED);
    }

    public String getDisplayName() {
        // Falls back to the raw id label when the translator has no entry for it.
        return Translator.hasKey(label) ? Translator.translate(label) : label;
    }

    @Override
    public String toString() {
        return "MonsterModel{" +
                "name='" + getDisplayName() + '\'' +
                ", hp=" + getMaxHp() +
                ", waveNumber=" + waveNumber +
                '}';
    }

    public float getDropChance() {
        // Returns the upper bound of the same range that getDropTable returns.
        return config.size.max;
    }

    public String getDescription() {
        return config.getDisplayName();
    }

    public ObjectMap<String, Stat> getStats() {
        return config.stats;
    }

    public boolean isStatic() {
        return config.automatic;
    }
}
