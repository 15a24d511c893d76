/*
 * Parameter keys on event cards holding the acting and affected entity ids.
 */
package com.bradario.ecs.testgame.constants;

public class EventParam {
    public static final String receiver_id = "receiver_id";
    public static final String sender_id = "sender_id";
}
