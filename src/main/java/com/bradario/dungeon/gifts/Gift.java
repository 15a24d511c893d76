/*
 * Plain data record for one gift, with a Kryo serializer that stores the fields as named values in
 * an ordered map and reads them back by the same names. Reads look each value up by key with its
 * own fallback, so the key strings in read and write must stay identical. A field absent from
 * saved data gets the fallback given in read, not the field initialiser below.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.TimeUtils;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class Gift {
    public static ValueSerializer<Gift> SERIALIZER = new ValueSerializer<Gift>() {
        @Override
        public Gift read(Kryo kryo, Input input, Class<Gift> type) {
            readValues(kryo, input);

            Gift g = new Gift();
            g.giftId = getValue(String.class, "giftId", TimeUtils.nanoTime());
            g.userId = getValue(String.class, "userId", "player@mail.example");
            g.thingId = getValue(String.class, "thingId", "w_noobgun");
            g.count = getValue(Long.class, "count", 1);
            g.grade = getValue(Integer.class, "grade", 1);
            g.type = getValue(String.class, "type", "thing");
            g.isNew = getValue(boolean.class, "isNew", true);

            return g;
        }

        @Override
        public void write(Kryo kryo, Output output, Gift object) {
            // Starts from an empty ordered map, so only the seven keys below are written, in this
            // order.
            setValues(new OrderedMap<>());

            putValue("giftId", object.giftId);
            putValue("userId", object.userId);
            putValue("thingId", object.thingId);
            putValue("count", object.count);
            putValue("grade", object.grade);
            putValue("type", object.type);
            putValue("isNew", object.isNew);

            writeValues(kryo, output);
        }
    };

    public String giftId = "";
    public String userId = "";
    public String thingId = "";
    public long count = 0;
    public int grade = 1;
    public String type = "";
    public boolean isNew = true;

    @Override
    public String toString() {
        // giftId and isNew are left out of the text form.
        final StringBuilder sb = new StringBuilder("Gift{");
        sb.append("userId='").append(userId).append('\'');
        sb.append(", thingId='").append(thingId).append('\'');
        sb.append(", count=").append(count);
        sb.append(", grade='").append(grade).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
