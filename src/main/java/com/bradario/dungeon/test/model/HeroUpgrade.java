/*
 * Holds one purchasable hero upgrade. Only its level changes after construction; the bonus step,
 * start price and price exponent come from the constructor, and Hero's serializer saves just the
 * level.
 */
package com.bradario.dungeon.test.model;

import com.bradario.dungeon.balance.Balance;

import com.badlogic.gdx.math.MathUtils;

public class HeroUpgrade {
	/**
	 * How many levels at a time you can improve parameters
	 */
	public static int FIVE_LEVEL_DELTA = 5, ONE_LEVEL_DELTA = 1;
	private int level = 1;
	private transient float bonusStep = 0.25f;
	private transient int startPrice = 100;
	private transient float priceExp = 1.5f;

	public HeroUpgrade() {
	}

	public HeroUpgrade(int l, float bonusStep, int price, float priceExp) {
		level = l;
		this.bonusStep = bonusStep;
		startPrice = price;
		this.priceExp = priceExp;
	}

	/**
	 * Adds floor(startPrice * i^priceExp) for each level i from the current level up to, but not
	 * including, level plus delta. With the defaults at level 1, a delta of 2 costs 100 +
	 * floor(282.84) = 382. A delta of zero or less costs 0.
	 */
	public int calcPriceMany(int levelDelta) {
		double result = 0;
		for (int i = level, delta = level + levelDelta; i < delta; i++) {
			result += Math.floor(startPrice * Math.pow(i, priceExp));
		}
		return (int) result;
	}

	public float getBonusStep() {
		return bonusStep;
	}

	public int getLevel() {
		return level;
	}

	public float getPriceExp() {
		return priceExp;
	}

	public int getStartPrice() {
		return startPrice;
	}

	/**
	 * Clamps a loaded level into the range 1 to HERO_UPGRADE_MAX.
	 */
	public void load(int levelWithouthBonus) {
		levelWithouthBonus = MathUtils.clamp(levelWithouthBonus, 1, Balance.HERO_UPGRADE_MAX);
		setLevel(levelWithouthBonus);
	}

	public void setLevel(int l) {
		level = l;
	}

	@Override
	public String toString() {
		return "HeroUpgrade{" +
				"level=" + level +
				", bonusStep=" + bonusStep +
				", startPrice=" + startPrice +
				", priceExp=" + priceExp +
				'}';
	}

	/**
	 * There is no cap here; callers check it before calling.
	 */
	public void upgradeMany(int levelDelta) {
		level += levelDelta;
	}
}
