/*
 * Owns every map point, keyed by id, and turns point changes into listener callbacks. Saved points
 * are restored through the Kryo serializer, which keeps only points whose ids the data store still
 * holds. loadPoints then adds any defined point that is still missing. completePoint upgrades a
 * point, sends callbacks chosen by the point's tag, and raises maxCount when more zones are
 * completed. Several query methods return reused buffers, so a result is valid only until the next
 * call of the same method.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.data.DataStore;
import com.bradario.dungeon.data.defs.ItemDefinition;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.battle.wave.ArenaNames;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class MapModel {
    public static ValueSerializer<MapModel> serializer = new ValueSerializer<MapModel>() {
        @Override
        public MapModel read(Kryo kryo, Input input, Class<MapModel> type) {
            readValues(kryo, input);
            MapModel map = new MapModel();
            // If no points were saved, the new map's own empty point map is used, so restoring
            // adds nothing.
            OrderedMap<String, PointModel> points = getValue(OrderedMap.class, PrefKeys.POINTS, map.points);
            map.restorePoints(points);
            map.maxCount = getValue(Integer.class, "completed_zones", map.maxCount);
            return map;
        }

        @Override
        public void write(Kryo kryo, Output output, MapModel map) {
            setValues(new OrderedMap<String, Object>());
            putValue(PrefKeys.POINTS, map.points);
            putValue("completed_zones", map.maxCount);
            writeValues(kryo, output);
        }
    };

    /**
     * Points are kept in insertion order, so iteration and the values buffer follow the order in
     * which points were added or restored.
     */
    public OrderedMap<String, PointModel> points = new OrderedMap<>();
    /**
     * Holds the highest number of completed zones seen so far. checkCount only ever raises it.
     */
    public int maxCount = 0;
    private transient Listener listener;
    private Array<PointModel> valuesBuffer = new Array<>();
    private ObjectMap<String, OrderedMap<String, Stat>> bonusesByType = new ObjectMap<>();
    private Array<PointModel> resultBuffer = new Array<>();

    private Array<PointModel> values() {
        valuesBuffer.clear();
        // Fills the shared valuesBuffer, so the array returned by an earlier call changes when
        // this method runs again.
        return points.values().toArray(valuesBuffer);
    }

    /**
     * Static, so this one buffer is shared by every MapModel and reused on each call to
     * filterByTags.
     */
    private static Array<PointModel> filterBuffer = new Array<PointModel>();

    private static Array<PointModel> filterByTags(Array<PointModel> array, String... tags) {
        filterBuffer.clear();
        for (PointModel point : array) {
            for (int i = 0; i < tags.length; i++) {
                // A point is added once for each matching tag, so passing the same tag twice puts
                // the point in the result twice.
                if (tags[i].equals(point.getType())) filterBuffer.add(point);
            }
        }

        return filterBuffer;
    }


    private void notifyAdded(PointModel point) {
        if (listener != null) listener.onAdded(point);
    }

    private void notifyRemoved(PointModel point) {
        if (listener != null) listener.onRemoved(point);

    }

    private void onPointChanged(PointModel currentPoint) {
        // The listener always gets onUpdated first. At most one type-specific callback follows,
        // picked in the order bonus, then open, then boss.
        notifyUpdated(currentPoint);

        // notify the listener according to the point type
        if (currentPoint.hasTag(MapKeys.bonusKey)) {
            notifyAdded(currentPoint);
        } else if (currentPoint.hasTag(MapKeys.openKey)) {
            notifyOpened(currentPoint);
        } else if (currentPoint.hasTag(MapKeys.bossKey)) {
            notifyRemoved(currentPoint);
        }

        checkCount();
    }

    private void notifyReset() {
        if (listener != null) listener.onReset();
    }

    private void notifyOpened(PointModel point) {
        if (listener != null) listener.onOpened(point);
    }

    private void notifyUpdated(PointModel point) {
        if (listener != null) listener.onUpdated(point);
    }

    private void notifyCountChanged(int count) {
        if (listener != null) listener.onCountChanged(count);
    }

    private void checkCount() {
        // Counts completed zones and notifies only when the count beats the stored maximum. For
        // example, with maxCount 2, a count of 3 sets it to 3 and notifies, while a count of 2
        // does nothing.
        int captured = getCompletedZones().size;
        if (captured > maxCount) {
            maxCount = captured;
            notifyCountChanged(captured);
        }
    }

    public ObjectMap<String, OrderedMap<String, Stat>> getBonusesByType() {
        // Rebuilt on each call into one reused map, keyed by bonus point id.
        bonusesByType.clear();
        for (PointModel point : points.values()) {
            if (point.hasTag(MapKeys.bonusKey)) {
                bonusesByType.put(point.getId(), point.getItemsByName());
            }
        }
        return bonusesByType;
    }


    /**
     * @param tags filtering parameters
     * @return captured points only
     */
    public Array<PointModel> getAvailable(String... tags) {
        resultBuffer.clear();
        // Chains the values buffer, the static filter buffer and resultBuffer, and all three are
        // overwritten on the next call.
        Array<PointModel> filtered = filterByTags(values(), tags);
        for (PointModel point : filtered) {
            if (point.isCaptured()) resultBuffer.add(point);
        }
        return resultBuffer;
    }

    public Array<String> getCompletedZones() {
        Array<String> result = new Array<>();
        Array<PointModel> array = values();
        for (String zone : ArenaNames.findArenaName) {
            boolean add = true;
            for (PointModel point : array) {
                // A zone counts as completed when no point whose localized name matches it is
                // uncaptured, so a zone name with no points at all also counts.
                if (point.getLocalizedName().equals(zone) && !point.isCaptured()) {
                    add = false;
                }
            }
            if (add) result.add(zone);
        }

        return result;
    }

    public PointModel getPoint(String pointId) {
        return points.get(pointId, null);
    }

    public ObjectMap<String, PointModel> getPoints() {
        return points;
    }

    public int getSize() {
        return points.size;
    }

    public int totalScore() {
        int value = 0;
        for (PointModel point : points.values()) {
            value += point.pointLevel;
        }
        return value;
    }

    public float getPercent() {
        // Each point can reach 3 levels. With 10 points and a total score of 15, the result is 15
        // / 30 * 100 = 50.0, rounded to one decimal place.
        float max = getSize() * 3f;
        return GameUtils.roundTo((totalScore() / max) * 100f, 1);
    }

    public void loadPoints() {
        for (ItemDefinition data : DataStore.getAll(ItemDefinition.class)) {
            // Labels that are already present are skipped, so points restored from a save keep
            // their state.
            if (!points.containsKey(data.getLabel())) {
                ItemDefinition copy = DataStore.copy(ItemDefinition.class, data.getLabel());
                points.put(data.getLabel(), new PointModel(copy));
            }
        }
    }

    public void restorePoints(OrderedMap<String, PointModel> hash) {
        for (PointModel point : hash.values()) {
            String id = point.getId();
            // Saved points whose id the data store no longer has are dropped. Kept points get
            // their current definition applied again before they are stored.
            if (DataStore.containsKey(id)) {
                ItemDefinition copy = DataStore.copy(ItemDefinition.class, id);
                point.applyData(copy);
                points.put(id, point);
            }
        }
    }

    public void completePoint(PointModel point) {
        // Upgrades first, so the callbacks and the zone count see the new level.
        point.tryUpgrade();
        onPointChanged(point);
    }

    @Override
    public String toString() {
        return "MapModel{" +
                "points=" + points +
                '}';
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        // Calls onReset at once, so the listener passed in must override it.
        notifyReset();
    }

    /**
     * Every default callback throws NullPointerException, so a subclass has to override each
     * callback it can receive. Once set, onReset and onUpdated are always called, and the others
     * depend on the tags.
     */
    public static class Listener {
        public void onRemoved(PointModel pointModel) {
            throw new NullPointerException();
        }

        public void onReset() {
            throw new NullPointerException();
        }

        public void onOpened(PointModel pointModel) {
            throw new NullPointerException();
        }

        public void onUpdated(PointModel pointModel) {
            throw new NullPointerException();
        }

        public void onAdded(PointModel pointModel) {
            throw new NullPointerException();
        }

        public void onCountChanged(int count) {
            throw new NullPointerException();
        }
    }
}
