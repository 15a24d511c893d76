/*
 * Card type given to every event card built by EventCardFabric.
 */
package com.bradario.ecs.testgame.constants;

public class EventType {
    public static final String event = "event";
}
