/*
 * String ids for the named characters; the hero's id doubles as its card name.
 */
package com.bradario.ecs.testgame.constants;

public class EntityId {
    public static final String hero = "hero";
    public static final String boss = "boss";
}
