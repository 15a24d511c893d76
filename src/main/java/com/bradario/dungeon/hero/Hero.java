/*
 * Models the player hero. A Stats container combines base stats from hero data, upgrade bonuses,
 * equipped item stats and passive skill modifiers, alongside transient current HP and mana, the
 * level and XP, and listeners told about changes. Equipping goes through equipSlot, which stores
 * the item in Equipment, installs its stat modifiers under the slot name and notifies listeners;
 * unequipSlot reverses this. Hit, dodge and critical rolls compare a random 0 to 100 value against
 * percentage stats. Loading rebuilds the transient stats by running the same equip path for each
 * saved item.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.HeroData;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.progress.StatMaps;
import com.bradario.dungeon.progress.Stats;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.hero2.HeroSkins;
import com.bradario.dungeon.util.GameUtils;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import events.level.LevelEvents;

public class Hero {
    public static ValueSerializer<Hero> SERIALIZER = new ValueSerializer<Hero>() {
        @Override
        public Hero read(Kryo kryo, Input input, Class<Hero> type) {
            readValues(kryo, input);

            Hero hero = new Hero();
            hero.heroLevel = getValue(HeroLevel.class, "hero_level", hero.heroLevel);
            // Upgrade levels are restored before loadHeroData, so updateUpgradeRanges and
            // resetVitals see the saved levels; missing values fall back to level 1.
            hero.damageUpgrade.setLevelClamped(getValue(Integer.class, "damageUpgrade", 1));
            hero.hpUpgrade.setLevelClamped(getValue(Integer.class, "hpUpgrade", 1));
            hero.mpUpgrade.setLevelClamped(getValue(Integer.class, "mpUpgrade", 1));
            hero.loadHeroData();

            hero.skin = getValue(String.class, "HERO_SKIN", hero.skin);
            hero.passiveSkills = getValue(SkillBook.class, "passiveSkills", hero.passiveSkills);

            hero.equipment = getValue(Equipment.class, "equipment", hero.equipment);
            // Stats are transient, so each saved item is equipped again to reinstall its modifiers
            // and notify listeners.
            for (ObjectMap.Entry<String, WeaponModel> entry : hero.equipment.getItems()) {
                hero.equipSlot(entry.key, entry.value);
            }
            return hero;
        }

        @Override
        public void write(Kryo kryo, Output output, Hero object) {
            setValues(new OrderedMap<>());
            putValue("hero_level", object.heroLevel);
            putValue("equipment", object.equipment);
            putValue("passiveSkills", object.passiveSkills);
            putValue("damageUpgrade", object.damageUpgrade.getLevel());
            putValue("hpUpgrade", object.hpUpgrade.getLevel());
            putValue("mpUpgrade", object.mpUpgrade.getLevel());
            putValue("HERO_SKIN", object.skin);
            writeValues(kryo, output);
        }
    };
    /**
     * Upper bound on the level factor in toBonusFactor, applied after dividing the stat by 100.
     */
    private static float MAX_LEVEL_FACTOR = 11;
    /**
     * Defense reduction is capped at 60 percent in applyDefense.
     */
    private static float MAX_ARMOR_REDUCTION = 60f;
    /**
     * Dodge chance is capped at 50 percent in rollDodge.
     */
    private static float MAX_DODGE_CHANCE = 50f;
    public SkillBook passiveSkills;
    private String skin = HeroSkins.HERO_DEFAULT;
    private transient Stats stats = new Stats();
    private transient float currentHp = 0;
    private transient float currentMana = 0;
    /**
     * Flat bonus stats for HP, MP and damage; updateUpgradeRanges refreshes them and installs them
     * in stats under the upgradeBonus key.
     */
    private transient OrderedMap<String, Stat> upgradeBonus = StatMaps.toMap(
            Stat.create(StatNames.HP, Stat.TYPE_FLAT, 0, 0, 0),
            Stat.create(StatNames.MP, Stat.TYPE_FLAT, 0, 0, 0),
            Stat.create(StatNames.DAMAGE, Stat.TYPE_FLAT, 0, 0, 0));
    private HeroLevel heroLevel = new HeroLevel();
    private Equipment equipment = new Equipment();
    private HeroUpgrade damageUpgrade = new HeroUpgrade(1, GameBalance.critChance, GameBalance.bossWaveInterval, GameBalance.damageReduction);
    private HeroUpgrade hpUpgrade = new HeroUpgrade(1, GameBalance.zoomLimit, GameBalance.levelCap, GameBalance.damageReduction);
    private HeroUpgrade mpUpgrade = new HeroUpgrade(1, GameBalance.dropRateMultiplier, GameBalance.scoreThreshold, GameBalance.damageReduction);
    private transient Array<HeroListener> listeners = new Array<>();

    public Hero() {
        loadHeroData();
    }

    private boolean rollCritical() {
        float crit = stats.getPercentTotal(StatNames.CRIT_CHANCE);
        // With int arguments, MathUtils.random gives an integer from 0 to 100 inclusive, so a crit
        // chance of 0 never crits.
        float roll = MathUtils.random(0, 100);

        return roll < crit;
    }

    private void loadHeroData() {
        // Runs from the constructor and again after loading. It replaces passiveSkills with a new
        // SkillBook, adds base stats, installs upgrade bonuses and fills HP and mana.
        HeroData hd = GameData.get(HeroData.class, "hero_data");

        passiveSkills = new SkillBook(hd.passiveNames);
        stats.addBaseStats(hd.heroStats);

        updateUpgradeRanges();
        // Vitals are reset last, so getMaxHp and getMaxMp already include base and upgrade stats.
        resetVitals();
    }

    private void notifyLevelUp() {
        for (HeroListener listener : listeners) {
            listener.onLevelUp(heroLevel);
        }
    }

    private void notifyHpChanged() {
        for (HeroListener listener : listeners) {
            listener.onHpChanged(currentHp, getMaxHp());
        }
    }

    private void notifyLevelChanged() {
        for (HeroListener listener : listeners) {
            listener.onLevelChanged(heroLevel);
        }
        // The new level number is also published through LevelEvents, not only to listeners.
        LevelEvents.levelChanged(heroLevel.getLevel());
    }

    private void notifyMpChanged() {
        for (HeroListener listener : listeners) {
            listener.onMpChanged(currentMana, getMaxMp());
        }
    }

    /**
     * Only the weapon, helmet and pet slots produce events; other slots, including second_weapon,
     * are silent.
     */
    private void notifySlotRemoved(String slot) {
        for (HeroListener listener : listeners) {
            if (slot.equals(Equipment.WEAPON)) {
                listener.onWeaponUnequipped();
                //weapon slot has changed
            } else if (slot.equals(Equipment.HELMET)) {
                listener.onHelmetUnequipped();
            } else if (slot.equals(Equipment.PET)) {
                listener.onPetUnequipped();
            }
        }
    }

    private void notifySlotAdded(WeaponModel item, String slot) {
        if (item == null) return;
        for (HeroListener listener : listeners) {
            //weapon slot has changed
            if (slot.equals(Equipment.WEAPON)) {
                listener.onWeaponEquipped(item);
            } else if (slot.equals(Equipment.HELMET)) {
                listener.onHelmetEquipped(item);
            } else if (slot.equals(Equipment.PET)) {
                listener.onPetEquipped(item);
            }
        }
    }

    /**
     * Converts a raw stat total into a bonus. The value is divided by 100 and clamped to 0..11 for
     * a GameUtils series sum rounded to one place, and any part above 10 adds linearly. For 1500,
     * levels is 15, f is 11, leftover is 0, and the linear part is 15 - 11 + 1 = 5. For 500 the
     * linear part is 0.
     */
    public static float toBonusFactor(float levels) {
        levels /= 100;

        float f = MathUtils.clamp(levels, 0, MAX_LEVEL_FACTOR);
        float leftover = MAX_LEVEL_FACTOR - f;
        float sum = GameUtils.arithmeticSeriesSum(leftover, 1, f);

        float seriesPart = GameUtils.roundTo(sum, 1);
        float additionalPart = (levels + 1 >= MAX_LEVEL_FACTOR) ? levels - MAX_LEVEL_FACTOR + 1 : 0;

        return seriesPart + additionalPart;
    }

    /**
     * Brings a newly added listener up to date by replaying the level, HP, MP and whichever
     * weapon, helmet and pet are equipped.
     */
    private void syncListener(HeroListener listener) {
        listener.onLevelUp(heroLevel);
        listener.onHpChanged(currentHp, getMaxHp());
        listener.onMpChanged(currentMana, getMaxMp());

        WeaponModel weapon = equipment.getItem(Equipment.WEAPON);
        if (weapon != null)
            listener.onWeaponEquipped(weapon);

        WeaponModel helmet = equipment.getItem(Equipment.HELMET);
        if (helmet != null)
            listener.onHelmetEquipped(helmet);

        WeaponModel pet = equipment.getItem(Equipment.PET);
        if (pet != null)
            listener.onPetEquipped(pet);
    }

    /**
     * If the main weapon's string data has a useStat0 entry, returns damage times the percent
     * total of the stat it names. With damage 100 and that stat at 20 percent, it returns 20. No
     * weapon, or no entry, gives 0.
     */
    private float getUseStatBonus(float damage) {
        float total = 0;
        WeaponModel w = equipment.getItem(Equipment.WEAPON);
        if (w == null) {
            return total;
        }
        ObjectMap<String, String> data = w.getStringData();
        if (data.containsKey("useStat0")) {
            String useStats = data.get("useStat0");
            float val = getStats().getPercentTotal(useStats);
            total += damage * (val / 100);
        }
        return total;
    }

    private void updateUpgradeRanges() {
        // Each bonus stat is set from its upgrade's bonus step and its level minus one, so level 1
        // passes 0 as the last argument.
        upgradeBonus.get(StatNames.HP).set(0, hpUpgrade.getBonusStep(), hpUpgrade.getLevel() - 1);
        upgradeBonus.get(StatNames.MP).set(0, mpUpgrade.getBonusStep(), mpUpgrade.getLevel() - 1);
        upgradeBonus.get(StatNames.DAMAGE).set(0, damageUpgrade.getBonusStep(), damageUpgrade.getLevel() - 1);
        // Registered again after each change so stats picks up the new bonus values.
        stats.putModifiers("upgradeBonus", upgradeBonus);
    }

    /**
     * isDamageUpgradeMax is true when the new level would exceed GameBalance.maxRewardCap, so the
     * upgrade is applied only while it stays within the cap.
     */
    public void upgradeDamage(int levels) {
        if (!isDamageUpgradeMax(levels)) {
            damageUpgrade.addLevel(levels);
            updateUpgradeRanges();
        }
    }

    public boolean rollDodge() {
        float dodge = stats.getPercentTotal(StatNames.DODGE);
        // The stat is capped at MAX_DODGE_CHANCE before rolling, so a larger dodge stat gains
        // nothing beyond the cap.
        dodge = Math.min(dodge, MAX_DODGE_CHANCE);

        float roll = MathUtils.random(0, 100);

        return roll < dodge;
    }

    public boolean learnPassive(String key) {
        // Passive skill stats are refreshed after the upgrade so the new level takes effect; the
        // method reports success in every case.
        passiveSkills.upgradeSkill(key);
        syncUpgradeStats();
        return true;
    }

    public void addHp(float add) {
        // Negative values deal damage, and the result stays between 0 and the current max HP.
        currentHp = MathUtils.clamp(currentHp + add, 0, getMaxHp());
        notifyHpChanged();
    }

    /**
     * The value is added, so spending passes a negative amount. With 10 mana, -15 gives -5 and is
     * refused with no change, while -4 leaves 6 and notifies listeners.
     */
    public boolean trySpendMana(float value) {
        float m = currentMana + value;
        boolean can = m >= 0;
        if (can) {
            currentMana = MathUtils.clamp(m, 0, getMaxMp());
            notifyMpChanged();
        }
        return can;
    }

    public void processLevelUp() {
        // Loops so one large XP gain can raise several levels, notifying once per level and
        // stopping at the max level.
        while (!heroLevel.isMaxLevel() && heroLevel.canLevelUp()) {
            heroLevel.levelUp();
            notifyLevelChanged();
        }
    }

    public void levelDown() {
        heroLevel.levelDown();
        notifyLevelChanged();
    }

    public float getCurrentHp() {
        return currentHp;
    }

    public float getCurrentMana() {
        return currentMana;
    }

    public float getDamage() {
        return stats.getTotal(StatNames.DAMAGE);
    }

    public Equipment getEquipment() {
        return equipment;
    }

    public HeroLevel getLevelInfo() {
        return heroLevel;
    }

    public float getJump() {
        return stats.getTotal(StatNames.JUMP);
    }

    public int getLevel() {
        return heroLevel.getLevel();
    }

    public int getHpUpgrade() {
        return hpUpgrade.getLevel();
    }

    public int getDamageUpgrade() {
        return damageUpgrade.getLevel();
    }

    public float getMaxHp() {
        return stats.getTotal(StatNames.HP);
    }

    public float getMaxMp() {
        return stats.getTotal(StatNames.MP);
    }

    public float getMoveSpeed() {
        return stats.getTotal(StatNames.MOVE_SPEED);
    }

    public float getReloadDelay() {
        return stats.getTotal(StatNames.RELOAD_DELAY);
    }

    public float getShotDelay() {
        return stats.getTotal(StatNames.SHOT_DELAY);
    }

    public String getSkin() {
        return skin;
    }

    public Stats getStats() {
        return stats;
    }

    public WeaponModel getItem(String slot) {
        return equipment.getItem(slot);
    }

    public boolean hasEnoughHp(float value) {
        return currentHp >= value;
    }

    public boolean hasEnoughMp(float value) {
        return currentMana >= value;
    }

    public HeroLevel getHeroLevel() {
        return heroLevel;
    }

    public boolean isDead() {
        // HP below 1 counts as dead, so a hero with 0.5 remaining is already dead.
        return currentHp < 1;
    }

    public boolean isHpUpgradeMax(int levels) {
        // True when adding levels would pass GameBalance.maxRewardCap; HP and MP share levels, so
        // upgradeVitals checks only this one.
        return hpUpgrade.getLevel() + levels > GameBalance.maxRewardCap;
    }

    public boolean isDamageUpgradeMax(int levels) {
        return damageUpgrade.getLevel() + levels > GameBalance.maxRewardCap;
    }

    public float applyCooldownBonus(float value) {
        // Adds the cooldown percent to the value; a stat of -25 turns 2 into 1.5.
        return value + (value * stats.getPercentTotal(StatNames.COOLDOWN) / 100);
    }

    public DamageLevel applyDefense(DamageLevel damageLevel) {
        // Defense goes through toBonusFactor, is capped at 60, then applied as a percent: at 25, a
        // hit of 200 loses 50 and becomes 150. The result is never below 0.
        float power = toBonusFactor(stats.getTotal(StatNames.DEFENSE));
        power = Math.min(power, MAX_ARMOR_REDUCTION);

        power /= 100;
        float reduce = power * damageLevel.getValue();
        damageLevel.setValue(Math.max(0, damageLevel.getValue() - reduce));
        return damageLevel;
    }

    public void addListener(HeroListener listener) {
        listeners.add(listener);
        // The new listener receives the current state at once.
        syncListener(listener);
    }

    public void removeListener(HeroListener listener) {
        listeners.removeValue(listener, true);
    }

    public void applyItemStats(String slot, WeaponModel item) {
        // Modifiers are keyed by slot name, so removeItemStats drops them by the same key; passive
        // skill bonuses are then recomputed because they read stat totals.
        stats.putModifiers(slot, item.getStatMap());
        syncUpgradeStats();
    }

    public void removeItemStats(String slot) {
        stats.removeModifiers(slot);
        syncUpgradeStats();
    }

    public void addXp(long xp) {
        if (!heroLevel.isMaxLevel()) {
            // The XP bonus is computed from the raw amount and added before level checks;
            // notifyLevelUp fires once per call, even when no level was gained.
            heroLevel.addXp(xp + computeXpBonus(xp));
            processLevelUp();
            notifyLevelUp();
        }
    }

    public void unequipSlot(String slot) {
        // The second weapon is carried but inactive, so its stats are never installed or removed.
        boolean applyStats = !slot.equals(Equipment.SECOND_WEAPON);
        equipment.removeItem(slot);
        if (applyStats) {
            removeItemStats(slot);
        }
        notifySlotRemoved(slot);
    }

    public void resetHp() {
        currentHp = getMaxHp();
    }

    public float computeCritBonus(float source) {
        // Returns only the extra crit damage: source 120 with crit_damage at 50 gives 60, which
        // rollAttack adds on top.
        float critPower = getStats().getPercentTotal(StatNames.CRIT_DAMAGE);
        source *= (critPower / 100);
        return source;
    }

    public void resetVitals() {
        resetHp();
        resetMana();
    }

    public DamageLevel rollAttackDamage() {
        return rollAttack(getDamage());
    }

    public void resetMana() {
        currentMana = getMaxMp();
    }

    /**
     * Total is damage plus the use-stat bonus, plus a crit bonus on that sum when the crit roll
     * succeeds. For 100 with a 20 percent use stat and 50 percent crit damage, this gives 120,
     * then 180 on a crit. The value is written into the DamageLevel constant that is returned.
     */
    public DamageLevel rollAttack(float damage) {
        DamageLevel level = DamageLevel.COMMON;
        float additional = 0;

        float useStats = getUseStatBonus(damage);
        damage += useStats;
        if (rollCritical()) {
            level = DamageLevel.CRITICAL;
            float critBonus = computeCritBonus(damage);
            additional += critBonus;
        }
        damage += additional;
        level.setValue(damage);
        return level;
    }

    public void setCurrentHp(float currentHp) {
        this.currentHp = currentHp;
    }

    public long computeGold(float count) {
        float goldBoost = getStats().getPercentTotal(StatNames.GOLD) / 100f;
        // The gold percent scales the whole count: 50 at 120 percent yields 60, and 0 percent
        // yields 0. The cast truncates.
        return (long) (count * goldBoost);
    }

    public void setCurrentMana(float currentMana) {
        this.currentMana = currentMana;
    }

    public DamageLevel rollHeadshotAttackDamage() {
        return rollHeadshotAttack(getDamage());
    }

    public void setSkin(String skin) {
        this.skin = skin;
    }

    public DamageLevel rollHeadshotAttack(float damage) {
        DamageLevel damageLevel = rollAttack(damage);
        float headshotPower = getStats().getPercentTotal(StatNames.HEADSHOT_DAMAGE);
        // The headshot bonus is based on the damage argument before the use-stat and crit
        // additions: 100 with 30 percent headshot adds 30 to whatever rollAttack returned.
        float additional = damage * (headshotPower / 100);
        damageLevel.setValue(damageLevel.getValue() + additional);
        return damageLevel;
    }

    public void equipSlot(String slot, WeaponModel item) {
        // As in unequipSlot, stats are installed for every slot except the second weapon.
        boolean applyStats = !slot.equals(Equipment.SECOND_WEAPON);

        equipment.setItem(slot, item);
        if (applyStats) {
            applyItemStats(slot, item);
        }

        // Null items are stored but produce no equip event.
        notifySlotAdded(item, slot);

        slot.equals(Equipment.WEAPON);
    }

    public int getUpgradeCost(int levels) {
        // HP and MP are upgraded together, so the cost sums both for the same number of levels.
        return hpUpgrade.totalCost(levels) + mpUpgrade.totalCost(levels);
    }

    public void swapWeapons() {
        WeaponModel weapon = equipment.getItem(Equipment.WEAPON);
        WeaponModel second = equipment.getItem(Equipment.SECOND_WEAPON);

        // Swaps only when both weapon slots are filled. Going through unequip and equip moves the
        // stat modifiers to the new main weapon and fires the matching events.
        if (weapon != null && second != null) {
            unequipSlot(Equipment.WEAPON);
            unequipSlot(Equipment.SECOND_WEAPON);

            equipSlot(Equipment.WEAPON, second);
            equipSlot(Equipment.SECOND_WEAPON, weapon);
        }
    }

    public int getDamageUpgradeCost(int levels) {
        return damageUpgrade.totalCost(levels);
    }

    public void syncUpgradeStats() {
        //update skills bonus
        for (ObjectMap.Entry<String, SkillModel> entry : passiveSkills.getSkills()) {
            // Each passive skill's bonus level is the total of the stat named after the skill key,
            // so any source granting that stat raises the skill. The skill's own modifiers are
            // then put again under its key.
            int bonus = (int) stats.getTotal(entry.key);
            entry.value.setBonusLevel(bonus);
            stats.putModifiers(entry.key, entry.value.getStatMapView());
        }
    }

    public long computeXpBonus(float xp) {
        float bonus = stats.getPercentTotal(StatNames.XP);
        // Truncated to whole XP: 150 with a 10 percent bonus gives 15.
        return (long) (xp * (bonus / 100));
    }

    public boolean rollHit() {
        float hit = stats.getPercentTotal(StatNames.ACCURACY);
        float roll = MathUtils.random(0, 100);
        return roll < hit;
    }

    public void upgradeVitals(int levels) {
        // HP and MP levels move together, so only the HP cap is checked.
        if (!isHpUpgradeMax(levels)) {
            hpUpgrade.addLevel(levels);
            mpUpgrade.addLevel(levels);
            updateUpgradeRanges();
        }
    }

    /**
     * All methods are empty by default, so a subclass overrides only the events it needs.
     */
    public static class HeroListener {
        public void onHpChanged(float hp, float maxHp) {
        }

        public void onMpChanged(float mp, float maxMp) {
        }

        public void onWeaponEquipped(WeaponModel m) {
        }

        public void onWeaponUnequipped() {
        }

        public void onHelmetEquipped(WeaponModel m) {
        }

        public void onHelmetUnequipped() {
        }

        public void onPetEquipped(WeaponModel m) {
        }

        public void onPetUnequipped() {
        }

        public void onLevelChanged(HeroLevel heroLevel) {
        }

        public void onLevelUp(HeroLevel heroLevel) {
        }
    }
}
