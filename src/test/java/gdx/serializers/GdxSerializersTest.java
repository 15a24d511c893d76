/*
 * Configures a Kryo instance with KryoConfigurer and writes one OrderedMap holding several libGDX
 * collections. It then reads the map back from the written bytes and checks every entry's class
 * and equality, the key order, and details that equality alone would miss.
 */
package gdx.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.OrderedSet;
import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import org.junit.Test;

import serialization.KryoConfigurer;

public class GdxSerializersTest {

    @Test
    public void libgdxCollectionsSurviveAKryoRoundTrip() {
        Kryo kryo = new Kryo();
        KryoConfigurer.configure(kryo);

        OrderedMap<String, Object> saved = new OrderedMap<>();
        // Built with ordered = true, capacity 4 and String.class, so the backing items array is a
        // String[], which the check below expects to survive.
        Array<String> typed = new Array<>(true, 4, String.class);
        typed.addAll("b", "a", "c");
        saved.put("array", typed);
        SnapshotArray<Integer> snapshot = new SnapshotArray<>();
        snapshot.addAll(3, 1, 2);
        saved.put("snapshot", snapshot);
        // Includes a negative value and Short.MAX_VALUE, so the sign and the top of the range must
        // survive the round trip.
        saved.put("shorts", ShortArray.with((short) 7, (short) -300, Short.MAX_VALUE));
        Queue<String> queue = new Queue<>();
        queue.addLast("first");
        queue.addLast("second");
        // addFirst puts zero ahead of first and second, so the queue's head differs from the first
        // element added.
        queue.addFirst("zero");
        saved.put("queue", queue);
        ObjectMap<String, Long> map = new ObjectMap<>();
        map.put("gold", 5L);
        map.put("hash", 12L);
        saved.put("map", map);
        saved.put("set", ObjectSet.with("x", "y"));
        // The insertion order z, y, x is neither sorted nor likely hash order, so the later
        // orderedItems check sees whether insertion order was kept.
        saved.put("ordered_set", OrderedSet.with("z", "y", "x"));

        // A 1024-byte starting buffer with a maximum of -1, which lets the Output grow without
        // limit.
        Output output = new Output(1024, -1);
        kryo.writeClassAndObject(output, saved);
        // toBytes() gives only the bytes written so far, which are then read back.
        OrderedMap<String, Object> loaded = (OrderedMap<String, Object>) kryo.readClassAndObject(new Input(output.toBytes()));

        assertEquals(saved.orderedKeys(), loaded.orderedKeys());
        for (String key : saved.keys()) {
            // The class is compared before equals, so a different collection type that happens to
            // compare equal still fails.
            assertEquals(key, saved.get(key).getClass(), loaded.get(key).getClass());
            assertEquals(key, saved.get(key), loaded.get(key));
        }
        assertTrue("a typed array keeps its element type", ((Array<String>) loaded.get("array")).items instanceof String[]);
        assertEquals(new Array<>(new String[]{"z", "y", "x"}), ((OrderedSet<String>) loaded.get("ordered_set")).orderedItems());
        assertEquals("zero", ((Queue<String>) loaded.get("queue")).first());
    }
}
