/*
 * Holds one gift (id, owner, item id, count, grade, type and a new flag) and saves it through a
 * Kryo serializer that stores the fields in a keyed map. Reading falls back to a default for each
 * missing key, so a save that lacks a field still loads. update copies a refreshed gift over this
 * one and decides whether it counts as new.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.saving.MySerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Gift {
    public static final String TYPE_COIN = "coin";
    public static final String TYPE_MATERIAL = "material";
    public static final String TYPE_THING = "thing";

    public String giftId="";
    public String userId ="";
    public String thingId ="";
    public long count = 0;
    public int grade = 1;
    public String type = "";
    public boolean isNew = true;

    private static final String GIFT_ID = "giftId";
    private static final String USER_ID = "userId";
    private static final String THING_ID = "thingId";
    private static final String GIFT_COUNT = "count";
    private static final String GIFT_GRADE = "grade";
    private static final String GIFT_TYPE = "type";
    private static final String GIFT_IS_NEW="isNew";

    /**
     * Compares field by field: string fields match when this value contains the other's, count and
     * grade must be equal, and isNew is ignored. update uses this to detect a changed copy.
     */
    public boolean equals(Gift gift) {
        return (this.giftId.contains(gift.giftId) && this.userId.contains(gift.userId) &&
                this.thingId.contains(gift.thingId) && this.count == gift.count &&
                this.grade == gift.grade && this.type.contains(gift.type));
    }

    public static MySerializer<Gift> serializer = new MySerializer<Gift>() {
        @Override
        public Gift read(Kryo kryo, Input input, Class<Gift> aClass) {
            // loadMap must run before any getField, since each field is looked up in the map it
            // loads.
            loadMap(kryo,input);
            Gift gift = new Gift();
            gift.giftId = getField(String.class,GIFT_ID, Long.valueOf(TimeUtils.nanoTime()));
            gift.userId = getField(String.class,USER_ID, "user@mail.example");
            gift.thingId = getField(String.class,THING_ID, "w_noobgun");
            gift.count = getField(Long.class,GIFT_COUNT, 1);
            gift.grade = getField(Integer.class,GIFT_GRADE, 1);
            gift.type = getField(String.class,GIFT_TYPE, "thing");
            gift.isNew=getField(boolean.class,GIFT_IS_NEW, true);

            return gift;
        }

        @Override
        public void write(Kryo kryo, Output output, Gift gift) {
            // A fresh ordered map is set for each write, so no entries from a previously written
            // gift carry over.
            setMap(new OrderedMap());

            addToMap(GIFT_ID, gift.giftId);
            addToMap(USER_ID, gift.userId);
            addToMap(THING_ID, gift.thingId);
            addToMap(GIFT_COUNT, gift.count);
            addToMap(GIFT_GRADE, gift.grade);
            addToMap(GIFT_TYPE, gift.type);
            addToMap(GIFT_IS_NEW, gift.isNew);

            saveMap(kryo,output);
        }

    };

    /**
     * isNew is computed before the fields are overwritten, because equals must compare the old
     * values with the new ones.
     */
    public void update(Gift newGift){
        // A gift is marked new again only if the incoming copy differs; an unchanged refresh
        // keeps its current mark.
        isNew=isNew || !equals(newGift);
        giftId=newGift.giftId;
        userId=newGift.userId;
        thingId =newGift.thingId;
        count = newGift.count;
        grade = newGift.grade;
        type = newGift.type;
    }

    @Override
    public String toString() {
        return "Gift{" +
                "userId='" + userId + '\'' +
                ", thingId='" + thingId + '\'' +
                ", count=" + count +
                ", grade='" + grade + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
