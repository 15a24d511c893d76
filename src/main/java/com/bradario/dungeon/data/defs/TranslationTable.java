/*
 * An id-bearing holder of nested string maps; the map starts null.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.test.ObjectWithId;

public class TranslationTable extends ObjectWithId {
	public ObjectMap<String,ObjectMap<String,String>> translations;
}
