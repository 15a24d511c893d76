/*
 * Loads precomputed MonsterPolyCache entries from a compressed Kryo file in the internal assets
 * and stores each one in the shared ObjectMap under its id. init reads the whole file and inflates
 * it through CompressionUtils. It then reads one Array of caches with readClassAndObject and puts
 * each cache into the map.
 */
package com.bradario.dungeon.db;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.CompressionUtils;
import com.bradario.dungeon.test.cache.MonsterPolyCache;
import com.bradario.dungeon.test.cache.Poly;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;

import java.io.IOException;
import java.util.zip.DataFormatException;

/**
 * Класс для получения данных о полигонах для различных сущностей в игре. Данные хранятся в {@value RESULT_FILE_NAME}
 */
public class PolyCacheDatabase {
    public static void registerClass(Kryo kryo) {
        // Kryo assigns registration ids in order, so this set and its order must match the ones
        // used to write the file.
        kryo.register(Array.class);
        kryo.register(MonsterPolyCache.class);
        kryo.register(String.class);
        kryo.register(Poly.class);
        kryo.register(Object.class);
    }

    private static String RESULT_FILE_NAME="kryo/monster_poly_cache.kryo";
    /**
     * Static and reused on every init call; setBuffer points it at the newly decompressed bytes
     * each time.
     */
    private static ByteBufferInput readKryo = new ByteBufferInput(1_000_000);


    public void init(ObjectMap caches){
        Kryo kryo = new Kryo();
        registerClass(kryo);
        byte[] readBytes = Gdx.files.internal(RESULT_FILE_NAME).readBytes();
        try {
            byte[] decompress = CompressionUtils.decompress(readBytes);
            readKryo.setBuffer(decompress);
            Array<MonsterPolyCache> polys = (Array<MonsterPolyCache>) kryo.readClassAndObject(readKryo);
            for (MonsterPolyCache polyCache:polys){
                caches.put(polyCache.id,polyCache);
            }
        } catch (IOException e) {
            // Decompression errors are only printed, so load continues and the map gets no poly
            // entries.
            e.printStackTrace();
        } catch (DataFormatException e) {
            e.printStackTrace();
        }

    }
}
