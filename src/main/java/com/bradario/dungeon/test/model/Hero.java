/*
 * Models the player character. It gathers base stats from the "hero_data" record, upgrade bonuses,
 * modifiers from equipped items and modifiers from passive skills into one Stats object, and works
 * out damage, defense, dodge, cooldown, gold and XP values from it. Current HP and MP are not
 * serialized and are reset to the stat maxima during init. Changes to equipment, HP, MP, XP and
 * level go out to registered Listener objects. On load, the serializer restores upgrade levels
 * before running init, then re-equips each stored item through setThing so that its modifiers are
 * applied again.
 */
package com.bradario.dungeon.test.model;

import com.talmetec.Analytics;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.HeroData;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.StatModMapFabric;
import com.bradario.dungeon.test.Stats;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.tests.HeroSkin;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import java.util.Iterator;

import com.badlogic.gdx.math.MathUtils;

public class Hero {
	/**
	 * Defense is divided by 100 and clamped to this value before the absorb sum is computed;
	 * scaled defense past it adds linearly through the extra term.
	 */
	private static float MAX_SCL_DEF_SUM = 11;
	private static float MAX_DEF_ABSORB_PERCENT = 60;
	private static float MAX_DODGE_PERCENT = 50;
	/**
	 * Saves fields as named entries in an ordered map, so any key missing on read falls back to
	 * the default passed to getField. Each upgrade is saved as its level only.
	 */
	public static MySerializer<Hero> serializer = new MySerializer<Hero>() {
		@Override
		public void write(Kryo kryo, Output output, Hero hero) {
			setMap(new OrderedMap());
			addToMap("hero_level", hero.heroLevel);
			addToMap("equipment", hero.equipment);
			addToMap("passiveSkills", hero.passiveSkillSystem);
			addToMap("damageUpgrade", hero.damageUpgrade.getLevel());
			addToMap("hpUpgrade", hero.hpUpgrade.getLevel());
			addToMap("mpUpgrade", hero.mpUpgrade.getLevel());
			addToMap("HERO_SKIN", hero.skin);
			saveMap(kryo, output);
		}

		@Override
		public Hero read(Kryo kryo, Input input, Class<Hero> type) {
			loadMap(kryo, input);
			Hero hero = new Hero();
			// new Hero() has already run init once with default levels; the stored values below
			// replace those defaults.
			hero.heroLevel = getField(HeroLevel.class, "hero_level", hero.heroLevel);

			// An upgrade key missing from the save loads as level 1, and load clamps every value
			// into the range 1 to HERO_UPGRADE_MAX.
			Integer defaultLevel = 1;
			hero.damageUpgrade.load(getField(Integer.class, "damageUpgrade", defaultLevel));
			hero.hpUpgrade.load(getField(Integer.class, "hpUpgrade", defaultLevel));
			hero.mpUpgrade.load(getField(Integer.class, "mpUpgrade", defaultLevel));
			// init runs after the levels are loaded, so updateUpgradeBonus and resetHpMp see the
			// stored upgrade levels and HP/MP start at the upgraded maxima.
			hero.init();

			hero.skin = getField(String.class, "HERO_SKIN", hero.skin);
			hero.passiveSkillSystem = getField(PassiveSkillSystem.class, "passiveSkills", hero.passiveSkillSystem);
			hero.equipment = getField(Equipment.class, "equipment", hero.equipment);
			// Each stored slot is re-equipped through setThing so its stat modifier is registered
			// again, because the stats are rebuilt rather than saved.
			Iterator iterator = hero.equipment.getItems().iterator();
			while (iterator.hasNext()) {
				ObjectMap.Entry entry = (ObjectMap.Entry) iterator.next();
				hero.setThing((String) entry.key, (ThingModel) entry.value);
			}
			return hero;
		}
	};
	public PassiveSkillSystem passiveSkillSystem;
	private String skin = HeroSkin.HERO;
	private transient Stats stats = new Stats();
	private transient float currentHp = 0;
	private transient float currentMp = 0;
	/**
	 * Holds one StatMod each for HP, MP and damage, all starting at zero. updateUpgradeBonus
	 * refreshes them from the upgrade levels and registers the map under the id "upgradeBonus".
	 */
	private transient OrderedMap upgradeBonus = StatModMapFabric.create(StatMod.create(EStats.HP, StatMod.COMMON, 0, 0, 0),
			StatMod.create(EStats.MP, StatMod.COMMON, 0, 0, 0),
			StatMod.create(EStats.DAMAGE, StatMod.COMMON, 0, 0, 0));
	private HeroLevel heroLevel = new HeroLevel();
	private Equipment equipment = new Equipment();
	private HeroUpgrade damageUpgrade = new HeroUpgrade(1, Balance.DAMAGE_UPGRADE_BONUS_STEP,
			Balance.DAMAGE_UPGRADE_START_PRICE, Balance.HERO_UPGRADE_PRICE_EXP);
	private HeroUpgrade hpUpgrade = new HeroUpgrade(1, Balance.HP_UPGRADE_BONUS_STEP, Balance.HP_UPGRADE_START_PRICE,
			Balance.HERO_UPGRADE_PRICE_EXP);
	private HeroUpgrade mpUpgrade = new HeroUpgrade(1, Balance.MP_UPGRADE_BONUS_STEP, Balance.MP_UPGRADE_START_PRICE,
			Balance.HERO_UPGRADE_PRICE_EXP);
	private transient Array<Listener> listeners = new Array<Listener>();

	public Hero() {
		init();
	}

	/**
	 * Scaled defense is clamped into the range 0 to 11 for the progression sum. The extra term
	 * applies only when scaled defense plus 1 reaches 11, that is, when raw defense is 1000 or
	 * more. For example, defense 1500 scales to 15, gets clamped to 11 and adds an extra of 15 -
	 * 11 + 1 = 5.
	 */
	public static float calcAbsorbDamagePercentFromDefense(float defenseValue) {
		defenseValue = defenseValue / 100;
		float scDef = MathUtils.clamp(defenseValue, 0, MAX_SCL_DEF_SUM);
		float scDefSum = DarkUtils.sumOfArithmeticProgression(MAX_SCL_DEF_SUM - scDef, 1, scDef);
		float extra = defenseValue + 1 >= MAX_SCL_DEF_SUM ? defenseValue - MAX_SCL_DEF_SUM + 1 : 0;
		return DarkUtils.cutFractionFloat(scDefSum, 1) + extra;
	}

	/**
	 * A weapon param "useStat0" names a stat whose full percent adds a share of the damage. For
	 * example, 100 damage with that stat at 20 gives a bonus of 20. With no weapon or no such
	 * param, the bonus is 0.
	 */
	private float calcUseStatDamage(float commonDamage) {
		ThingModel weapon = equipment.getThing(Equipment.WEAPON);
		if (weapon == null) return 0;
		ObjectMap<String, String> params = weapon.getParamsString();
		if (params.containsKey("useStat0")) {
			String useStat = params.get("useStat0");
			return commonDamage * (stats.getFullPercent(useStat) / 100);
		}
		return 0;
	}

	private boolean canDoCrit() {
		float probability = stats.getFullPercent(EStats.CRIT_CHANCE);
		// MathUtils.random(0, 100) returns an integer from 0 to 100 inclusive, so a 30 percent
		// chance passes on 30 of 101 rolls. A value of 0 never crits, and anything above 100
		// always crits.
		return MathUtils.random(0, 100) < probability;
	}

	/**
	 * Base stats are added before the upgrade bonus, and resetHpMp comes last so that current HP
	 * and MP equal the full maxima.
	 */
	private void init() {
		HeroData data = Database.get(HeroData.class, "hero_data");
		passiveSkillSystem = new PassiveSkillSystem(data.passiveSkillIds);
		stats.addBaseMany(data.baseStats);
		updateUpgradeBonus();
		resetHpMp();
	}

	private void onAddXp() {
		for (Listener l : listeners) {
			l.onAddXp(heroLevel);
		}
	}

	private void onHpChanged() {
		for (Listener l : listeners) {
			l.onHpChanged(currentHp, getMaxHp());
		}
	}

	private void onLevelUp() {
		for (Listener l : listeners) {
			l.onLevelUp(heroLevel);
		}

		Analytics.logHeroLevelUp(heroLevel.getLevel());
	}

	private void onMpChanged() {
		for (Listener l : listeners) {
			l.onMpChanged(currentMp, getMaxMp());
		}
	}

	/**
	 * Only the weapon, helmet and pet slots have remove callbacks; any other type, such as the
	 * second weapon, notifies no listener.
	 */
	private void onThingRemove(String thingType) {
		for (Listener l : listeners) {
			if (thingType.equals(Equipment.WEAPON)) {
				l.onWeaponRemove();
			} else if (thingType.equals(Equipment.HELMET)) {
				l.onHelmetRemove();
			} else if (thingType.equals(Equipment.PET)) {
				l.onPetRemove();
			}
		}
	}

	private void onThingSet(ThingModel item, String thingType) {
		if (item == null) return;
		for (Listener l : listeners) {
			if (thingType.equals(Equipment.WEAPON)) {
				l.onWeaponSet(item);
			} else if (thingType.equals(Equipment.HELMET)) {
				l.onHelmetSet(item);
			} else if (thingType.equals(Equipment.PET)) {
				l.onPetSet(item);
			}
		}
	}

	private void onWeaponRemove() {
		for (Listener l : listeners) {
			l.onWeaponRemove();
		}
	}

	/**
	 * Replays the current XP, HP, MP and equipped items so a new listener starts in step with the
	 * hero. It does not replay level-up events.
	 */
	private void updateListener(Listener l) {
		l.onAddXp(heroLevel);
		l.onHpChanged(currentHp, getMaxHp());
		l.onMpChanged(currentMp, getMaxMp());
		ThingModel weapon = equipment.getThing(Equipment.WEAPON);
		if (weapon != null) {
			l.onWeaponSet(weapon);
		}
		if ((equipment.getThing(Equipment.HELMET)) != null) {
			l.onHelmetSet(equipment.getThing(Equipment.HELMET));
		}
		if ((equipment.getThing(Equipment.PET)) != null) {
			l.onPetSet(equipment.getThing(Equipment.PET));
		}
	}

	/**
	 * The third update argument is the upgrade level minus 1, so an upgrade at level 1 passes 0.
	 */
	private void updateUpgradeBonus() {
		((StatMod) upgradeBonus.get(EStats.HP)).update(0, hpUpgrade.getBonusStep(), hpUpgrade.getLevel() - 1);
		((StatMod) upgradeBonus.get(EStats.MP)).update(0, mpUpgrade.getBonusStep(), mpUpgrade.getLevel() - 1);
		((StatMod) upgradeBonus.get(EStats.DAMAGE)).update(0, damageUpgrade.getBonusStep(), damageUpgrade.getLevel() - 1);
		stats.addModifier("upgradeBonus", upgradeBonus);
	}

	public HeroLevel GetHeroLevel() {
		return heroLevel;
	}

	public void addListener(Listener l) {
		listeners.add(l);
		updateListener(l);
	}

	public void addStatsModifier(String id, ThingModel thing) {
		stats.addModifier(id, thing.getStatsMap());
		updatePassiveStats();
	}

	/**
	 * The XP stat adds a bonus on top of the raw amount; for example, 200 XP with XP at 25 percent
	 * adds 50, for a total of 250. Level-ups are processed before onAddXp, so listeners see the
	 * new level. At max level, the XP is dropped.
	 */
	public void addXp(long xp) {
		if (!heroLevel.isMax()) {
			heroLevel.addXp(xp + calcXpBonus(xp));
			checkLevelUp();
			onAddXp();
		}
	}

	/**
	 * Returns only the extra crit amount, not the total; for example, 100 damage with CRIT_DAMAGE
	 * at 150 returns 150.
	 */
	public float calcCritDamage(float commonDamage) {
		float k = stats.getFullPercent(EStats.CRIT_DAMAGE) / 100;
		return commonDamage * k;
	}

	public Damage calcDamage() {
		float commonDamage = getDamage();
		return calcDamageFromValue(commonDamage);
	}

	/**
	 * The use-stat bonus is applied before the crit roll, so a crit scales the boosted value. For
	 * example, 100 with a 20 percent use-stat bonus becomes 120, and a crit at 50 percent then
	 * makes it 180.
	 */
	public Damage calcDamageFromValue(float commonDamage) {
		Damage damage = Damage.COMMON;
		commonDamage += calcUseStatDamage(commonDamage);
		if (canDoCrit()) {
			damage = Damage.CRITICAL;
			commonDamage += calcCritDamage(commonDamage);
		}
		return damage.setValue(commonDamage);
	}

	/**
	 * Returns only the bonus, truncated toward zero, not the total gold.
	 */
	public long calcGoldBonus(float goldValue) {
		float profitPercent = stats.getFullPercent(EStats.GOLD) / 100;
		return (long) (goldValue * profitPercent);
	}

	public Damage calcHeadshotDamage() {
		float commonDamage = getDamage();
		return calcHeadshotDamageForValue(commonDamage);
	}

	/**
	 * The headshot bonus is computed from the raw input, not from the boosted or crit value. For
	 * example, the 180 above plus a 50 percent headshot bonus on 100 gives 230.
	 */
	public Damage calcHeadshotDamageForValue(float commonDamage) {
		Damage d = calcDamageFromValue(commonDamage);
		commonDamage = commonDamage * (stats.getFullPercent(EStats.HEADSHOT_DAMAGE) / 100);
		return d.setValue(d.getValue() + commonDamage);
	}

	/**
	 * A body upgrade raises HP and MP together, so its price is the sum of both tracks over the
	 * same levels.
	 */
	public int calcPriceBodyUpgrade(int levelDelta) {
		return hpUpgrade.calcPriceMany(levelDelta) + mpUpgrade.calcPriceMany(levelDelta);
	}

	public int calcPriceDamageUpgrade(int levelDelta) {
		return damageUpgrade.calcPriceMany(levelDelta);
	}

	public long calcXpBonus(float xp) {
		float profitPercent = stats.getFullPercent(EStats.XP) / 100;
		return (long) (xp * profitPercent);
	}

	public boolean canAccuracyShot() {
		float probability = stats.getFullPercent(EStats.ACCURACY);
		return MathUtils.random(0, 100) < probability;
	}

	public boolean canDodge() {
		// Dodge is capped at 50 percent before the roll, which gives at most 50 of 101 possible
		// rolls.
		float value = Math.min(stats.getFullPercent(EStats.DODGE), MAX_DODGE_PERCENT);
		boolean result = MathUtils.random(0, 100) < value;
		return result;
	}

	/**
	 * The result is clamped into the range 0 to max HP, and listeners are notified even when the
	 * value does not change.
	 */
	public void changeHp(float delta) {
		currentHp += delta;
		currentHp = MathUtils.clamp(currentHp, 0, getMaxHp());
		onHpChanged();
	}

	/**
	 * A change that would take MP below zero is rejected with no side effect and returns false. A
	 * gain is clamped to max MP.
	 */
	public boolean changeMp(float delta) {
		float result = currentMp + delta;
		if (result >= 0) {
			currentMp = result;
			currentMp = MathUtils.clamp(currentMp, 0, getMaxMp());
			onMpChanged();
			return true;
		}
		return false;
	}

	public void checkLevelUp() {
		// Loops so that one large XP gain can cross several levels, firing onLevelUp for each one,
		// until max level is reached or the XP runs short.
		while (!heroLevel.isMax() && heroLevel.canLevelUp()) {
			heroLevel.doLevelUp();
			onLevelUp();
		}
	}

	/**
	 * Reuses the onLevelUp notification, so listeners and analytics also receive a level drop as a
	 * level change.
	 */
	public void dropLevel() {
		heroLevel.doLevelDrop();
		onLevelUp();
	}

	public float getCurrentHp() {
		return currentHp;
	}

	public float getCurrentMp() {
		return currentMp;
	}

	public float getDamage() {
		return stats.getFull(EStats.DAMAGE);
	}

	public Equipment getEquipment() {
		return equipment;
	}

	public HeroLevel getHeroLevel() {
		return heroLevel;
	}

	public float getJump() {
		return stats.getFull(EStats.JUMP);
	}

	public int getLevel() {
		return heroLevel.getLevel();
	}

	public int getLevelBodyUpgrade() {
		return hpUpgrade.getLevel();
	}

	public int getLevelDamageUpgrade() {
		return damageUpgrade.getLevel();
	}

	public float getMaxHp() {
		return stats.getFull(EStats.HP);
	}

	public float getMaxMp() {
		return stats.getFull(EStats.MP);
	}

	public float getMoveSpeed() {
		return stats.getFull(EStats.MOVE_SPEED);
	}

	public OrderedMap getPassiveSkills() {
		return passiveSkillSystem.getSkills();
	}

	public float getReloadDelay() {
		return stats.getFull(EStats.RELOAD_DELAY);
	}

	public float getShotDelay() {
		return stats.getFull(EStats.SHOT_DELAY);
	}

	public String getSkin() {
		return skin;
	}

	public Stats getStats() {
		return stats;
	}

	public ThingModel getThing(String type) {
		return equipment.getThing(type);
	}

	public boolean hasHp(float costValue) {
		return currentHp >= costValue;
	}

	public boolean hasMp(float costValue) {
		return currentMp >= costValue;
	}

	/**
	 * Any HP below 1, such as 0.5, counts as dead.
	 */
	public boolean isDie() {
		return currentHp < 1;
	}

	/**
	 * Only the HP track is checked, because the HP and MP upgrades always move together. The check
	 * is true when the purchase would go past HERO_UPGRADE_MAX.
	 */
	public boolean isHeroBodyUpgradeMax(int levelDelta) {
		return hpUpgrade.getLevel() + levelDelta > Balance.HERO_UPGRADE_MAX;
	}

	public boolean isHeroDamageUpgradeMax(int levelDelta) {
		return damageUpgrade.getLevel() + levelDelta > Balance.HERO_UPGRADE_MAX;
	}

	public void onWeaponSet(ThingModel weaponModel) {
		for (Listener l : listeners) {
			l.onWeaponSet(weaponModel);
		}
	}

	/**
	 * Adds the cooldown percent of the delay; a negative percent shortens it. For example, a delay
	 * of 2 at -25 percent becomes 1.5.
	 */
	public float reduceCooldownWithPS(float delay) {
		float cooldownPercent = stats.getFullPercent(EStats.COOLDOWN);
		return delay + cooldownPercent * delay / 100;
	}

	/**
	 * Absorption is capped at 60 percent, so at least 40 percent of the damage always gets
	 * through. For example, 100 damage at 30 percent absorption leaves 70.
	 */
	public Damage reduceDamageWithDefense(Damage damage) {
		float percent = calcAbsorbDamagePercentFromDefense(stats.getFull(EStats.DEFENSE));
		percent = Math.min(percent, MAX_DEF_ABSORB_PERCENT) / 100;
		float absorbedValue = damage.getValue() * percent;
		float result = Math.max(0, damage.getValue() - absorbedValue);
		return damage.setValue(result);
	}

	public void removeListener(Listener l) {
		listeners.removeValue(l, true);
	}

	public void removeStatsModifier(String id) {
		stats.removeModifier(id);
		updatePassiveStats();
	}

	/**
	 * The second weapon never registers a stat modifier, so there is nothing to remove for it. The
	 * other slots use their type as the modifier id.
	 */
	public void removeThing(String type) {
		boolean isWeaponSecond = type.equals(Equipment.SECOND_WEAPON);
		equipment.removeThing(type);
		if (!isWeaponSecond) {
			removeStatsModifier(type);
		}
		onThingRemove(type);
	}

	public void resetHp() {
		currentHp = getMaxHp();
	}

	public void resetHpMp() {
		resetHp();
		resetMp();
	}

	public void resetMp() {
		currentMp = getMaxMp();
	}

	public void setCurrentHp(float value) {
		currentHp = value;
	}

	public void setCurrentMp(float value) {
		currentMp = value;
	}

	public void setSkin(String skin) {
		this.skin = skin;
	}

	/**
	 * A second weapon is stored without applying its stats; its stats take effect only once
	 * switchWeapon moves it into the weapon slot.
	 */
	public void setThing(String type, ThingModel item) {
		boolean isWeaponSecond = type.equals(Equipment.SECOND_WEAPON);
		equipment.setThing(type, item);
		if (!isWeaponSecond) {
			addStatsModifier(type, item);
		}
		onThingSet(item, type);
		type.equals(Equipment.WEAPON);
	}

	/**
	 * Both slots must be filled for the swap to happen. Both are removed before either is set, so
	 * the old weapon's modifier is dropped before the new one is added.
	 */
	public void switchWeapon() {
		ThingModel weapon = equipment.getThing(Equipment.WEAPON);
		ThingModel weaponSecond = equipment.getThing(Equipment.SECOND_WEAPON);
		if (weapon == null || weaponSecond == null) return;
		removeThing(Equipment.WEAPON);
		removeThing(Equipment.SECOND_WEAPON);
		setThing(Equipment.WEAPON, weaponSecond);
		setThing(Equipment.SECOND_WEAPON, weapon);
	}

	/**
	 * Each passive skill's level is taken from the full value of the stat whose id matches the
	 * skill, truncated to an int. The skill's stats are then registered under that same id, which
	 * is why this runs after every modifier change.
	 */
	public void updatePassiveStats() {
		Iterator iterator = passiveSkillSystem.getSkills().iterator();
		while (iterator.hasNext()) {
			ObjectMap.Entry entry = (ObjectMap.Entry) iterator.next();
			int currentLevel = (int) (stats.getFull((String) entry.key));
			((PassiveSkill) entry.value).setLevel(currentLevel);
			stats.addModifier((String) entry.key, ((PassiveSkill) entry.value).getStats());
		}
	}

	/**
	 * Does nothing when the purchase would pass the cap; no price is charged here.
	 */
	public void upgradeBodyUpgrade(int levelDelta) {
		if (isHeroBodyUpgradeMax(levelDelta)) {
			return;
		}
		hpUpgrade.upgradeMany(levelDelta);
		mpUpgrade.upgradeMany(levelDelta);
		updateUpgradeBonus();
	}

	public void upgradeDamageUpgrade(int levelDelta) {
		if (isHeroDamageUpgradeMax(levelDelta)) {
			return;
		}
		damageUpgrade.upgradeMany(levelDelta);
		updateUpgradeBonus();
	}

	public boolean upgradePassiveSkill(String id) {
		passiveSkillSystem.upgrade(id);
		updatePassiveStats();
		return true;
	}

	/**
	 * Every callback does nothing by default, so a subclass overrides only the events it needs.
	 */
	public static class Listener {
		public void onAddXp(HeroLevel heroLevel) {
		}

		public void onHelmetRemove() {
		}

		public void onHelmetSet(ThingModel thingModel) {
		}

		public void onHpChanged(float currentHp, float maxHp) {
		}

		public void onLevelUp(HeroLevel heroLevel) {
		}

		public void onMpChanged(float currentMp, float maxMp) {
		}

		public void onPetRemove() {
		}

		public void onPetSet(ThingModel thingModel) {
		}

		public void onWeaponRemove() {
		}

		public void onWeaponSet(ThingModel thingModel) {
		}
	}
}
