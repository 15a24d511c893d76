/*
 * Enumerates equipment slots, each with a string key that matches tests for exact, case-sensitive
 * equality.
 */
package com.bradario.dungeon.hero;

public enum EquipSlot {
	NONE(""),
	WEAPON("weapon"),
	HELMET("helmet"),
	AMULET("amulet"),
	RING("ring"),
	BOOTS("boots"),
	PET("pet");

	public String key;

	EquipSlot(String v) {
		this.key = v;
	}

	public boolean matches(String s) {
		return this.key.equals(s);
	}
}
