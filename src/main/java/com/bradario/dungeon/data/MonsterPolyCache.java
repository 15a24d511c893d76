/*
 * Loads precomputed monster polygon data from a compressed Kryo file among the internal assets and
 * registers each MonsterPoly under its id. load reads the raw bytes, inflates them, points the
 * shared static reader at the result and deserializes one Array of MonsterPoly. It does this with
 * its own Kryo instance, not the one in GameData.
 */
package com.bradario.dungeon.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.progress.poly.MonsterPoly;
import com.bradario.dungeon.progress.poly.PolyPoint;
import com.bradario.dungeon.util.Decompressor;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;

import java.io.IOException;
import java.util.zip.DataFormatException;

public class MonsterPolyCache{
    /**
     * Shared by every instance; load replaces its buffer with the inflated bytes before reading.
     */
    private static ByteBufferInput reader = new ByteBufferInput(1000000);
    private static String CACHE_PATH = "kryo/monster_poly_cache.kryo";

    /**
     * Kryo numbers registered classes in registration order, so this order has to match the one
     * used when the cache file was written.
     */
    public static void registerClasses(Kryo kryo){
         kryo.register(Array.class);
         kryo.register(MonsterPoly.class);
         kryo.register(String.class);
         kryo.register(PolyPoint.class);
         kryo.register(Object.class);
    }

    public void load(ObjectMap<String,Object> registry){
    	Kryo kryo = new Kryo();
         registerClasses(kryo);
        byte[] compress = Gdx.files.internal(CACHE_PATH).readBytes();
        try {
            byte[] bytes = Decompressor.inflate(compress);
            reader.setBuffer(bytes);
            // readClassAndObject reads the class tag written with the object, so the root object
            // stored in the file must be an Array for this cast to hold.
            Array<MonsterPoly> array = (Array) kryo.readClassAndObject(reader);

            for (MonsterPoly poly : array){
                registry.put(poly.id,poly);
            }

        }catch (IOException e){
            // On either failure the stack trace is printed and load returns without rethrowing.
            e.printStackTrace();
        } catch (DataFormatException e){
            e.printStackTrace();
        }
    }
}
