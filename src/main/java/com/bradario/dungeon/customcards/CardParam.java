/*
 * String keys under which card parameters such as health, attack, count and item_grade are stored
 * through putParam, each equal to its constant name.
 */
package com.bradario.dungeon.customcards;

public class CardParam {
    public static final String count = "count";
    public static final String health = "health";
    public static final String attack = "attack";
    public static final String item_grade = "item_grade";
    public static final String team = "team";
    public static final String dynamic_health = "dynamic_health";
}
