/*
 * Stores, for one skeleton id, a list of polygon vertex arrays indexed by slot, and saves or loads
 * it through a keyed-map serializer. The sized constructor fills the list with nulls so addPoly
 * can place each polygon at its slot index. getVerts and createSlotPolygon read it back by that
 * same index, and an index that never got a polygon holds null.
 */
package com.bradario.dungeon.test.cache;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import com.badlogic.gdx.math.Polygon;

public class MonsterPolyCache {
    /**
     * write stores the id and the list under fixed keys before saveMap; read calls loadMap first,
     * then fetches both keys into a fresh instance.
     */
    public static MySerializer<MonsterPolyCache> serializer = new
            MySerializer<MonsterPolyCache>() {

                @Override
                public MonsterPolyCache read(Kryo kryo, Input input, Class<MonsterPolyCache> type) {
                    loadMap(kryo, input);
                    MonsterPolyCache monsterPolyCache = new MonsterPolyCache();
                    monsterPolyCache.id = getField(String.class, "id", "");
                    monsterPolyCache.polies = getField(Array.class, SaveKeys.POLIES, new Array<Poly>());
                    return monsterPolyCache;

                }

                @Override
                public void write(Kryo kryo, Output output, MonsterPolyCache object) {
                    addToMap("id", object.id);
                    addToMap(SaveKeys.POLIES, object.polies);
                    saveMap(kryo, output);
                }
            };
    public String id;
    public Array<Poly> polies = new Array<>();

    public MonsterPolyCache() {
    }

    public MonsterPolyCache(String id, int size) {
        this.id = id;
        // setSize grows the empty Array to size null entries, so set(i, ...) in addPoly is valid
        // for every i below size. Example: size 5 allows indices 0 to 4.
        polies.setSize(size);
    }

    public void addPoly(int i, float[] vertices) {
        polies.set(i, new Poly(vertices));
    }

    /**
     * The id parameter is a slot index into polies, not the cache id.
     */
    public Polygon createSlotPolygon(int id) {
        float[] vertices = getVerts(id);
        return new Polygon(vertices);
    }

    public float[] getVerts(int i) {
        return polies.get(i).verts;
    }
}
