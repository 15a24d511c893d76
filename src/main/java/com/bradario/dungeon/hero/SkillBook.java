/*
 * Keeps passive skill models in insertion order by id, plus a counter that tick raises by one and
 * that prices the next purchase. SERIALIZER stores both under fixed preference keys; on read, each
 * value is requested with a freshly built book's value as the default, that is an empty map and a
 * zero counter.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class SkillBook {

	public static ValueSerializer<SkillBook> SERIALIZER = new ValueSerializer<SkillBook>() {
		@Override
		public SkillBook read(Kryo kryo, Input input, Class<SkillBook> type) {
			readValues(kryo, input);
			SkillBook result = new SkillBook();
			result.skills = getValue(OrderedMap.class, PrefKeys.PASSIVE_SKILLS, result.skills);
			result.xp = getValue(Long.class, PrefKeys.PS_BUY_COUNT, result.xp);
			return result;
		}

		@Override
		public void write(Kryo kryo, Output output, SkillBook object) {
			setValues(new OrderedMap<String, Object>());
			putValue(PrefKeys.PASSIVE_SKILLS, object.skills);
			putValue(PrefKeys.PS_BUY_COUNT, object.xp);
			writeValues(kryo, output);
		}
	};


	private long xp = 0L;
	private OrderedMap<String, SkillModel> skills;

	public SkillBook() {
		skills = new OrderedMap<>();
	}

	private void loadSkills(Array<String> list) {
		// A repeated id replaces the model created for it earlier.
		for (String id : list) {
			skills.put(id, SkillModel.create(id));
		}
	}

	public void tick() {
		xp += 1;
	}

	public long getNextCost() {
		// Prices the purchase after those already counted, so with a count of 3
		// GameBalance.scaleTimeBonus receives 4.
		return GameBalance.scaleTimeBonus(xp + 1);
	}

	public long getXp() {
		return xp;
	}

	public SkillModel getSkill(String id) {
		return skills.get(id, null);
	}

	public SkillModel getSkillAt(int id) {
		// Copies the values into a new array on every call and picks by position; an index out of
		// range, or any other exception, yields null.
		try{
			return (SkillModel) skills.values().toArray().get(id);
		} catch (Exception e){
			return null;
		}
	}

	public OrderedMap<String, SkillModel> getSkills() {
		return skills;
	}

	public void upgradeSkill(String id) {
		// Expects the id to be present; get returns null for an unknown id, and calling upgrade on
		// that result throws.
		skills.get(id).upgrade();
	}

	public SkillBook(Array<String> list) {
		this.skills = new OrderedMap<>();
		loadSkills(list);
	}

}
