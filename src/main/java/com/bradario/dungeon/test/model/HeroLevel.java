/*
 * Tracks the hero's level, the XP earned within that level and a count of rewards not yet taken.
 * The XP needed for the next level is worked out from the current level and is not saved; it is
 * recomputed when a save is read and whenever the level changes.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class HeroLevel {
	public static MySerializer<HeroLevel> serializer = new MySerializer<HeroLevel>() {
		@Override
		public void write(Kryo kryo, Output output, HeroLevel heroLevel) {
			setMap(new OrderedMap());
			addToMap("level", heroLevel.level);
			addToMap("xp", heroLevel.xp);
			addToMap("reward_count", heroLevel.rewardCount);
			saveMap(kryo, output);
		}

		@Override
		public HeroLevel read(Kryo kryo, Input input, Class<HeroLevel> type) {
			loadMap(kryo, input);
			HeroLevel heroLevel = new HeroLevel();
			heroLevel.level = getField(Integer.class, "level", heroLevel.level);
			heroLevel.xp = getField(Long.class, "xp", heroLevel.xp);
			heroLevel.rewardCount = getField(Integer.class, "reward_count", heroLevel.rewardCount);
			// The threshold is not saved, so it is recalculated from the restored level.
			heroLevel.nextLevelXp = heroLevel.calcNextLevelUpXp();
			return heroLevel;
		}
	};
	private long nextLevelXp = 0;
	private int level = 1;
	private long xp = 0;
	private int rewardCount = 0;

	public HeroLevel() {
		nextLevelXp = calcNextLevelUpXp();
	}

	public void addReward() {
		rewardCount++;
	}

	public void addXp(long xp) {
		this.xp += xp;
	}

	public long calcNextLevelUpXp() {
		// The result is floor(base * level^exponent). For example, with a base of 100 and an
		// exponent of 1.5, level 4 needs 800 XP.
		return (long) Math.floor(Balance.HERO_LEVEL_BASE_EXP * Math.pow(level, Balance.HERO_LEVEL_EXPONENT_EXP));
	}

	public boolean canLevelUp() {
		return xp >= nextLevelXp;
	}

	/**
	 * Any XP already earned is discarded rather than carried down to the lower level.
	 */
	public void doLevelDrop() {
		level--;
		xp = 0;
		nextLevelXp = calcNextLevelUpXp();
	}

	/**
	 * Extra XP carries over into the next level; for example, 950 XP against a threshold of 800
	 * leaves 150. Each level-up also banks one reward.
	 */
	public void doLevelUp() {
		addReward();
		level++;
		xp -= nextLevelXp;
		nextLevelXp = calcNextLevelUpXp();
	}

	public int getLevel() {
		return level;
	}

	public long getNextLevelXp() {
		return nextLevelXp;
	}

	public int getRewardCount() {
		return rewardCount;
	}

	public int getRewardHashes() {
		return Balance.LEVEL_REWARD_HASHES;
	}

	public long getXp() {
		return xp;
	}

	public boolean isMax() {
		return level >= Balance.HERO_LEVEL_MAX_LEVEL;
	}

	public void setXp(long xp) {
		this.xp = xp;
	}

	public void takeReward() {
		rewardCount--;
	}

	@Override
	public String toString() {
		return "HeroLevel{" +
				"nextLevelXp=" + nextLevelXp +
				", level=" + level +
				", xp=" + xp +
				'}';
	}
}
