package serialization;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;
import com.badlogic.gdx.utils.OrderedMap;
import com.badlogic.gdx.utils.OrderedSet;
import com.badlogic.gdx.utils.Queue;
import com.badlogic.gdx.utils.ShortArray;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.kryo.Kryo;

import gdx.serializers.ArraySerializer;
import gdx.serializers.ObjectMapSerializer;
import gdx.serializers.ObjectSetSerializer;
import gdx.serializers.OrderedMapSerializer;
import gdx.serializers.OrderedSetSerializer;
import gdx.serializers.QueueSerializer;
import gdx.serializers.ShortArraySerializer;
import gdx.serializers.SnapshotArraySerializer;

/**
 * Teaches a Kryo instance the libGDX collections. Kryo's field serializer would write their
 * internals (hash tables, cached iterators that have no no-arg constructor); these serializers
 * write the entries only.
 */
public class KryoConfigurer {

    /**
     * Kryo numbers registrations in call order and saves refer to classes by those numbers, so
     * this order must stay as it is, and this must run before any other register call.
     */
    public static void configure(Kryo kryo) {
        kryo.register(Array.class, new ArraySerializer());
        kryo.register(SnapshotArray.class, new SnapshotArraySerializer());
        kryo.register(ShortArray.class, new ShortArraySerializer());
        kryo.register(Queue.class, new QueueSerializer());
        kryo.register(ObjectMap.class, new ObjectMapSerializer());
        kryo.register(OrderedMap.class, new OrderedMapSerializer());
        kryo.register(ObjectSet.class, new ObjectSetSerializer());
        kryo.register(OrderedSet.class, new OrderedSetSerializer());
    }
}
