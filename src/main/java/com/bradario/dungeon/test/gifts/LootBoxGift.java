/*
 * Builds Gift values for loot box rewards: coins, hash material, or one graded thing. The coin and
 * hash factories take a count and set grade 0. The thing factory and the two-argument constructor
 * set count 1 and the given grade.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.utils.TimeUtils;

/**
 * Each factory sets giftId as a prefix plus "_" and TimeUtils.millis(), and sets type to "coin", "material"
 * or "thing".
 */
public class LootBoxGift extends Gift {

    /**
     * Leaves every field at its default; the factories set them afterwards.
     */
    public LootBoxGift() {

    }


    public static LootBoxGift createCoinsGift(long count) {
        LootBoxGift gift = new LootBoxGift();
        gift.giftId = "coin_" + TimeUtils.millis();
        gift.thingId = "coin";
        gift.count = count;
        gift.type = "coin";
        gift.grade = 0;

        return gift;
    }

    public static LootBoxGift createHashGift(long count) {
        LootBoxGift gift = new LootBoxGift();
        gift.giftId = "hash_" + TimeUtils.millis();
        gift.thingId = "hash";
        gift.count = count;
        gift.type = "material";
        gift.grade = 0;

        return gift;
    }


    public static LootBoxGift createThingGift(String thingId, int grade) {
        LootBoxGift gift = new LootBoxGift();
        // The id is unique only to the millisecond: a second gift with the same thingId made in
        // the same millisecond gets the same giftId, and GiftsQueue.put treats it as an update of
        // the first.
        gift.giftId = thingId + "_" + TimeUtils.millis();
        gift.thingId = thingId;
        gift.count = 1;
        gift.type = "thing";
        gift.grade = grade;

        return gift;
    }

    public LootBoxGift(String thingId, int grade) {
        // Unlike the factories, this uses nanoTime, so the id suffix counts nanoseconds rather
        // than milliseconds.
        giftId = thingId + "_" + TimeUtils.nanoTime();
        this.thingId = thingId;
        count = 1;
        type = "thing";
        this.grade = grade;
    }
}
