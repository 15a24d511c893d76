/*
 * Generates the monster polygon cache. makeCache registers classes on a new Kryo and walks every
 * stored database value, loading the Spine skeleton of each MonsterData under the monster asset
 * path. Each slot showing a region attachment is traced into a polygon and stored at its slot
 * index, giving one MonsterPolyCache per skeleton. The collected Array is written with its class
 * into a shared static buffer, compressed, and written over a local file. getPolyCache reads
 * caches back from the Database by id.
 */
package com.bradario.dungeon.test.cache;

import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.CompressionUtils;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.PolyCacheDatabase;
import com.bradario.dungeon.db.data.MonsterData;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.tests.ImageToPolygon;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.ByteBufferInput;
import com.esotericsoftware.kryo.io.ByteBufferOutput;

import com.badlogic.gdx.math.Polygon;


/**
 * Builds polygon caches for the region attachments of every monster skeleton
 * and writes them, Kryo-serialized and compressed, to a file.
 */
public class MonstersPolyCacheGenerator {

    private static String ID_PREFIX = "_cache";

    private static String RESULT_FILE_NAME = "kryo/monster_poly_cache.kryo";


    /**
     * Shared static buffer, 1,000,000 bytes initial and maximum. Output beyond that makes the
     * write fail, and saveToFile prints the failure and rethrows it.
     */
    private static ByteBufferOutput writeKryo = new ByteBufferOutput(1000000, 1000000);
    private static ByteBufferInput readKryo = new ByteBufferInput(1000000);

    /**
     * Only ID_PREFIX is appended here, while generated ids also start with AssetPath.MONSTER, so
     * the argument must already include that path for the key to match.
     */
    public static MonsterPolyCache getPolyCache(String skeletonName) {
        return Database.get(MonsterPolyCache.class, skeletonName + ID_PREFIX);
    }


    public static void makeCache() {
        Kryo kryo = new Kryo();
        PolyCacheDatabase.registerClass(kryo);

        Array<MonsterPolyCache> cache = new Array<>();
        processCacheList(cache);
        saveToFile(kryo, cache);
    }

    private static void processCacheList(Array<MonsterPolyCache> list) {

        // Every database value is visited and anything that is not MonsterData is skipped. Two
        // monsters sharing a skeleton produce two caches with the same id.
        Iterable<?> monsters = Database.getValues().values();

        for (Object m : monsters) {
            if (m instanceof MonsterData) {
                String skeleton = ((MonsterData) m).getSkeleton();
                processSkeletonName(list, skeleton);
            }
        }

    }

    private static void processSkeletonName(Array<MonsterPolyCache> list, String skeletonName) {
        String fullSkeletonName = AssetPath.MONSTER + skeletonName;
        String id = fullSkeletonName + ID_PREFIX;

        SpineSkeletonActor spineSkeletonActor = SpineSkeletonActor.create(fullSkeletonName);
        Array<Slot> slots = spineSkeletonActor.getSkeleton().getSlots();
        // Sized to the slot count so the polygon index equals the slot index; slots that are never
        // set stay null.
        MonsterPolyCache rez = new MonsterPolyCache(id, slots.size);
        for (int i = 0; i < slots.size; i++) {
            Slot slot = slots.get(i);
            // Slots without a region attachment, empty ones included, get no polygon.
            if (slot.getAttachment() instanceof RegionAttachment) {
                try {
                    Polygon polygon = ImageToPolygon.convertToPolygon(slot);
                    float[] vertices = polygon.getVertices();


                    rez.addPoly(i, vertices);
                } catch (Exception e) {
                    DarkUtils.log("[Error] CacheGenerator skeleton name: " + skeletonName + ", slotIndex: " + i);
                }
            }
        }
        list.add(rez);
    }


    private static void saveToFile(Kryo kryo, Array<MonsterPolyCache> cache) {
        try {
            // clear resets the shared buffer's position so bytes from an earlier call are not
            // written again.
            writeKryo.clear();
            // Writing the class along with the object lets a reader restore the Array with
            // readClassAndObject without being told its type.
            kryo.writeClassAndObject(writeKryo, cache);
            writeKryo.flush();


            // Compression
            byte[] array = writeKryo.toBytes();
            // toBytes copies only the bytes written so far, so the unused tail of the buffer is
            // not compressed.
            array = CompressionUtils.compress(array);


            FileHandle file = Gdx.files.local(RESULT_FILE_NAME);
            // false overwrites any earlier cache file instead of appending to it.
            file.writeBytes(array, false);

        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to write " + RESULT_FILE_NAME, e);
        }
    }


}
