/*
 * Base for items that have a level up to a maximum and a map of stats whose level follows the
 * item's. The defaults return a maximum of 0 and a null stat map, so subclasses must override
 * getStatMap before any stat-reading method here is used. setLevel stores the level and then calls
 * applyLevel, and levelUp, decrement and upgrade all go through setLevel, so overriding either
 * hook changes all of them.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.outcome.Outcome;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;

public class UpgradableItem extends LabelHolder {
	protected int level = 0;

	public int getMaxLevel() {
		return 0;
	}

	public OrderedMap<String, Stat> getStatMap() {
		return null;
	}

	/**
	 * With the default maximum of 0 this is false at any level of zero or more.
	 */
	public boolean canUpgrade() {
		return level < getMaxLevel();
	}

	/**
	 * Maps each visible stat key to its current description; getDisplayValues maps the same keys
	 * to the next-level change text instead.
	 */
	public ObjectMap<String, String> getVisibleValues() {
		ObjectMap<String, String> result = new OrderedMap<String, String>();
		for (ObjectMap.Entry<String, Stat> stat : getStatMap().entries()) {
			if (!stat.value.hidden) {
				result.put(stat.key, stat.value.describe());
			}
		}
		return result;
	}

	public String getVisibleText() {
		String result = "";
		for (ObjectMap.Entry<String, Stat> stat : getStatMap().entries()) {
			if (!stat.value.hidden) {
				result += stat.value.describe() + "\n";
			}
		}
		return result;
	}

	public void decrement() {
		// Not clamped, so repeated calls can take the level below 0.
		setLevel(level - 1);
	}

	public Stat getStatOrNull(String statName) {
		if (hasStat(statName)) {
			return getStatMap().get(statName);
		}
		return null;
	}

	public Stat getStatByName(String statName) {
		// Matches the Stat's own name field rather than the map key, returning the first match in
		// map order, or null if there is none.
		for (ObjectMap.Entry<String, Stat> s : getStatMap().entries()) {
			if (s.value.name.equals(statName)) {
				return s.value;
			}
		}
		return null;
	}

	public int getLevel() {
		return level;
	}

	public boolean hasStat(String key) {
		return getStatMap().containsKey(key);
	}

	public void levelUp() {
		// Clamps into [0, max], so at the maximum the level stays put (level 5 of 5 remains 5),
		// yet applyLevel still runs.
		setLevel(MathUtils.clamp(level + 1, 0, getMaxLevel()));
	}

	public boolean isMaxLevel() {
		return level >= getMaxLevel();
	}

	public void setLevel(int level) {
		this.level = level;
		applyLevel();
	}

	protected void applyLevel() {
		for (Stat s : getStatMap().values()) {
			s.level = level;
		}
	}

	public Outcome upgrade() {
		// Reports SUCCESS even when levelUp could not raise the level.
		levelUp();
		return Outcome.SUCCESS;
	}

	public String getLevelText() {
		return level + "/" + getMaxLevel();
	}

	public ObjectMap<String, String> getDisplayValues() {
		ObjectMap<String, String> result = new OrderedMap<String, String>();
		for (ObjectMap.Entry<String, Stat> stat : getStatMap().entries()) {
			if (!stat.value.hidden) {
				result.put(stat.key, stat.value.formatNextChange());
			}
		}
		return result;
	}

	public String getDisplayText() {
		// Builds one line per visible stat, each ending in a newline, using formatChange rather
		// than the next-change text of getDisplayValues.
		String result = "";
		for (ObjectMap.Entry<String, Stat> stat : getStatMap().entries()) {
			if (!stat.value.hidden) {
				result += stat.value.formatChange() + "\n";
			}
		}
		return result;
	}
}
