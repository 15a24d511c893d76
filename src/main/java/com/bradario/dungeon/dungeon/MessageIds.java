package com.bradario.dungeon.dungeon;

public class MessageIds {
    /**
     * USAGE -  sendMessage(MessageIds.COIN_ON_GROUND, this);
     * data - behavior instance
     */
    public static final int COIN_ON_GROUND = 0;

    /**
     * data - is not used
     */
    public static final int HAS_NOT_COLLECTED_COINS = 1;

    /**
     * USAGE -  sendMessage(MessageIds.COIN_PICK_UP, this);
     * data - behavior instance
     */
    public static final int COIN_PICK_UP = 2;

    /**
     * Ids must stay distinct, because receivers compare the message type with ==.
     */
    public static final int HASH_PICK_UP = 3;

    public static final int THING_PICK_UP = 4;

    public static final int THING_ON_GROUND = 5;
}
