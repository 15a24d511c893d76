/*
 * Values of the team parameter put on character cards; enemies marks bosses.
 */
package com.bradario.ecs.testgame.constants;

public class TeamId {
    public static final String heroes = "heroes";
    public static final String enemies = "enemies";
}
