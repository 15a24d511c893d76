/*
 * Holds an id and a translation map, which stays null until assigned.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.test.ObjectWithId;

public class TranslationData extends ObjectWithId {
    public ObjectMap data;
}
