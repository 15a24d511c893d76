/*
 * Event ids; Core routes each event card to the system registered under the same string.
 */
package com.bradario.ecs.testgame.constants;

public class EventId {
    public static final String char_attack = "char_attack";
    public static final String char_died = "char_died";
    public static final String player_input = "player_input";
    public static final String spawn_boss = "spawn_boss";
}
