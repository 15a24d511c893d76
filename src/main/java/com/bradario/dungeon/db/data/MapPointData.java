/*
 * Configures one map point through chained setters that each return this. It holds the monsters
 * and bosses, the tiled map and music, a power level, counts, chance tables for drops and item
 * grades, and bonus stat modifiers. The constructor supplies empty collections, empty music and -1
 * for maxMonsterOnScreen, so a fresh record is usable before any setter runs. Setters that take a
 * whole collection replace the one held; single-entry setters add to it.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;

/**
 * base map point data.
 */
public class MapPointData extends ObjectWithId {


    /**
     * monsters in this map point.
     */
    public Array<String> monsters;
    /**
     * bosses in this map point.
     */
    public Array<String> bosses;
    public int power;
    /**
     * tiled map file for this point.
     */
    public String tmxFile;
    public String music;
    public boolean uber;
    public String whatOpen;

    /**
     * limit of the monsters on the screen.
     */
    public int maxMonsterOnScreen;

    public String type;

    public int microwaveCount;
    public int giftCount;

    /**
     * chance for drop things of different qualities.
     */
    public OrderedMap gradeChances;
    public OrderedMap dropChances;
    public Array<StatMod> bonusStats;

    public MapPointData() {
        uber = false;
        monsters = new Array<>();
        bosses = new Array<>();
        music = "";
        maxMonsterOnScreen = -1;
        bonusStats = new Array<>();
        gradeChances = new OrderedMap();
        dropChances = new OrderedMap();
    }

    /**
     * Wraps the given ids in a new array, dropping any bosses set before.
     */
    public MapPointData Bosses(String... bosses) {
        this.bosses = new Array<>(bosses);
        return this;
    }

    /**
     * Uses string keys with float chances; a repeated key replaces its chance.
     */
    public MapPointData DropChance(String key, float count) {
        dropChances.put(key, count);
        return this;
    }

    public MapPointData DropChances(OrderedMap chances) {
        this.dropChances = chances;
        return this;
    }

    /**
     * Reads items as key/count pairs. Even positions must be Strings and odd positions Integers,
     * because the cast to int unboxes and any other type throws ClassCastException. For example,
     * ("gold", 5, "gem", 1) puts gold→5.0 and gem→1.0. An odd length only logs and leaves the
     * table unchanged.
     */
    public MapPointData DropChances(Object... items) {
        if (items.length % 2 == 0) {
            for (int i = 0; i < items.length; i += 2) {
                String key = (String) items[i];
                int count = (int) items[i + 1];
                dropChances.put(key, (float) count);
            }
        } else {
            DarkUtils.log("[ERROR] TranslationDatabase.add -> object invalid!");
        }
        return this;
    }

    public MapPointData GiftCount(int giftCount) {
        this.giftCount = giftCount;
        return this;
    }

    /**
     * Keys here are boxed Integer grade types, unlike the String keys of dropChances.
     */
    public MapPointData GradeChance(int type, float count) {
        gradeChances.put(type, count);
        return this;
    }

    public MapPointData GradeChances(OrderedMap chances) {
        this.gradeChances = chances;
        return this;
    }

    public MapPointData MaxMonsterOnScreen(int maxMonsterOnScreen) {
        this.maxMonsterOnScreen = maxMonsterOnScreen;
        return this;
    }

    public MapPointData MicrowaveCount(int microwaveCount) {
        this.microwaveCount = microwaveCount;
        return this;
    }

    public MapPointData Monsters(String... monsters) {
        this.monsters = new Array<>(monsters);
        return this;
    }

    public MapPointData Music(String music) {
        this.music = music;
        return this;
    }

    /**
     * Power grows by 20 per index: index 3 gives 60 and index 0 gives 0.
     */
    public MapPointData PowerFromIndex(int index) {
        this.power = (index * 20);
        return this;
    }

    /**
     * Passes the count in the delta slot with value and price 0. The modifier is appended, so a
     * repeated key gives separate entries.
     */
    public MapPointData StatCommon(String key, float count) {
        bonusStats.add(StatMod.create(key, StatMod.COMMON, 0, count, 0, false));
        return this;
    }

    public MapPointData StatPercent(String key, float count) {
        bonusStats.add(StatMod.create(key, StatMod.PERCENT, 0, count, 0, false));
        return this;
    }

    public MapPointData TmxFile(String tmxFile) {
        this.tmxFile = tmxFile;
        return this;
    }

    public MapPointData Type(String type) {
        this.type = type;
        return this;
    }

    public MapPointData Uber(boolean uber) {
        this.uber = uber;
        return this;
    }

    public MapPointData WhatOpen(String whatOpen) {
        this.whatOpen = whatOpen;
        return this;
    }
}
