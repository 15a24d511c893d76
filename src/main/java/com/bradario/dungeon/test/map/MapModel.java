/*
 * Keeps every map point in an id-keyed map, fills it from the database or from a save, and reports
 * capture progress. A capture runs setCaptured, then PointModel.incCaptureLevel, then onCaptured.
 * That call notifies the optional Listener by point type and then recounts completed zones, firing
 * onZoneComplete only when the count rises above zoneCompleteCount. Several query methods refill
 * shared result arrays, and one of these is static, so a returned array is overwritten by the next
 * call that uses it. The Kryo serializer stores the points and zoneCompleteCount under keys, and
 * rebuilds the model on read through initFromSaves.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.MapPointData;
import com.bradario.dungeon.dungeon.model.EZoneType;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class MapModel {
    public static MySerializer<MapModel> serializer = new MySerializer<MapModel>() {
        @Override
        public MapModel read(Kryo kryo, Input input, Class<MapModel> type) {
            // The saved map is loaded before any getField call, and both getField calls below read
            // their keys from it.
            loadMap(kryo, input);
            MapModel mapModel = new MapModel();
            // Restored points go through initFromSaves rather than being assigned directly, so
            // each one gets its MapPointData reattached from the database.
            mapModel.initFromSaves(getField(OrderedMap.class, SaveKeys.MAP_POINTS, mapModel.points));
            mapModel.zoneCompleteCount = getField(Integer.class, "completed_zones", mapModel.zoneCompleteCount);

            return mapModel;
        }

        @Override
        public void write(Kryo kryo, Output output, MapModel object) {
            // A fresh keyed map is written on each save; its two keys match the ones read back in
            // read.
            setMap(new OrderedMap());
            addToMap(SaveKeys.MAP_POINTS, object.points);
            addToMap("completed_zones", object.zoneCompleteCount);
            saveMap(kryo, output);
        }
    };
    /**
     * Static, so it is shared by every MapModel instance and cleared at the start of each
     * getPointsForTypes call.
     */
    private static Array pointForTypesResult = new Array();
    /**
     * Maps a point id to its PointModel, in insertion order.
     */
    public OrderedMap points = new OrderedMap();
    /**
     * Auxiliary list which holds all models to avoid
     * creating a new instance every time.
     */
    private Array pointsArrayTmp = new Array();
    /**
     * Reused by createBonusStats and cleared on each call, so callers must not keep the returned
     * map across calls.
     */
    private ObjectMap bonusStatsResult = new ObjectMap();
    private Array capturedPointsForTypes = new Array();
    /**
     * May stay null; every notify helper below checks for null before calling it.
     */
    private transient Listener listener;
    /**
     * Highest completed-zone count already reported. It is saved and restored, so after a reload,
     * zones that were already complete do not fire onZoneComplete again.
     */
    public int zoneCompleteCount = 0;

    public MapModel() {
    }

    /**
     * Returns the same pointsArrayTmp instance on every call, refilled with the current point
     * values.
     */
    private Array getPointsArray() {
        pointsArrayTmp.clear();
        points.values().toArray(pointsArrayTmp);
        return pointsArrayTmp;
    }

    /**
     * @param pointList - all points
     * @param types     - needed types
     * @return - models of needed type
     */
    private static Array getPointsForTypes(Array pointList, String... types) {
        // A point is added once for each entry in types that equals its type exactly. Unlike
        // PointModel.typeIs, this is not a substring match, and a repeated type adds the point
        // twice.
        pointForTypesResult.clear();
        for (Object o : pointList) {
            PointModel model = (PointModel) o;
            for (int i = 0; i < types.length; i++) {
                if (types[i].equals(model.getType())) {
                    pointForTypesResult.add(model);
                }
            }
        }
        return pointForTypesResult;
    }

    private void onBonusCaptured(PointModel model) {
        if (listener != null) listener.onBonusCaptured(model);
    }

    private void onBossCaptured(PointModel model) {
        if (listener != null) listener.onBossCaptured(model);
    }

    /**
     * The generic callback always fires first. Then at most one type-specific callback fires:
     * typeIs matches substrings, so the first matching branch wins. The zone count is updated
     * last.
     */
    private void onCaptured(PointModel point) {
        onPointCaptured(point);

        if (point.typeIs(EPointType.BONUS)) {
            onBonusCaptured(point);
        } else if (point.typeIs(EPointType.OPEN)) {
            onOpenCaptured(point);
        } else if (point.typeIs(EPointType.BOSS)) {
            onBossCaptured(point);
        }

        updateCompletedZonesCount();
    }

    private void onInit() {
        if (listener != null) listener.onInit();
    }

    private void onOpenCaptured(PointModel model) {
        if (listener != null) listener.onOpenCaptured(model);
    }

    private void onPointCaptured(PointModel model) {
        if (listener != null) listener.onPointCaptured(model);
    }

    private void onZoneComplete(int completedZonesCount) {
        if (listener != null) listener.onZoneComplete(completedZonesCount);
    }

    /**
     * Completed zones are recomputed from scratch on each call. For example, with
     * zoneCompleteCount 1 and two zones now complete, the count becomes 2 and onZoneComplete(2)
     * fires. If the count falls, nothing fires and the stored value stays.
     */
    private void updateCompletedZonesCount() {
        int completedZonesCount = getCompletedZones().size;
        if (completedZonesCount > zoneCompleteCount) {
            zoneCompleteCount = completedZonesCount;
            onZoneComplete(zoneCompleteCount);
        }
    }

    /**
     * Keys are point ids; values map stat names to StatMods summed over captured levels.
     * Uncaptured bonus points are included with an upLevel of 0.
     */
    public ObjectMap createBonusStats() {
        bonusStatsResult.clear();
        for (Object entry : points.values()) {
            PointModel point = (PointModel) entry;
            if (point.typeIs(EPointType.BONUS)) {
                bonusStatsResult.put(point.getId(), point.createPointBonusBuf());
            }
        }
        return bonusStatsResult;
    }

    public Array getCapturedPointsForTypes(String... types) {
        capturedPointsForTypes.clear();

        // Points are first filtered by type through the shared static array, then kept only if
        // captured.
        for (Object o : getPointsForTypes(getPointsArray(), types)) {
            PointModel model = (PointModel) o;
            if (model.isCaptured()) capturedPointsForTypes.add(model);
        }
        return capturedPointsForTypes;
    }

    /**
     * @return sequence of completed zones
     */
    public Array getCompletedZones() {
        // Unlike the other queries, this builds a new array on each call.
        Array completedZone = new Array();
        Array points = getPointsArray();
        //Search for points, which have given zone, and check, is every of them were captured.
        for (String zone : EZoneType.ALL_ORDER) {
            boolean zoneOpen = true;
            for (Object item : points) {
                PointModel point = (PointModel) item;
                if (point.getZone().equals(zone)) {
                    zoneOpen &= point.isCaptured();
                }
            }
            if (zoneOpen) {
                completedZone.add(zone);
            }
        }
        return completedZone;
    }

    /**
     * @return names of already open zones
     */
    public Array getOpenedZones() {
        // One zone past the completed count is open, clamped to the range 1..ALL_ORDER.length. For
        // example, 0 completed gives 1 open zone, and all completed stays at the full length. The
        // open zones are the first N of ALL_ORDER, whichever zones were actually completed.
        int openedZones = getCompletedZones().size + 1;
        openedZones = MathUtils.clamp(openedZones, 1, EZoneType.ALL_ORDER.length);
        Array<String> array = new Array<>();
        array.addAll(EZoneType.ALL_ORDER);
        // setSize truncates the copied list to its first openedZones names.
        array.setSize(openedZones);
        return array;
    }

    public PointModel getPoint(String id) {
        // Returns null when no point has this id.
        PointModel model = (PointModel) points.get(id, null);
        return model;
    }

    public ObjectMap<String, PointModel> getPoints() {
        return points;
    }

    public int getPointsCount() {
        return points.size;
    }

    public int getPointsLevelSum() {
        int sum = 0;
        for (Object o : points.values()) {
            PointModel point = (PointModel) o;
            sum += point.level;
        }
        return sum;
    }

    /**
     * Cutting to one decimal point
     *
     * @return - progress
     */
    public float getProgressInPercents() {
        // The maximum is three per point. For example, 4 points with a level sum of 6 give 6 / 12
        // * 100 = 50.0. With no points the float division is 0/0, and the resulting NaN is passed
        // on to cutFractionFloat.
        float maxPossibleValue = getPointsCount() * 3;
        float progressInPercents = (getPointsLevelSum() / maxPossibleValue) * 100;
        return DarkUtils.cutFractionFloat(progressInPercents, 1);
    }

    /**
     * Adds a point for each database entry whose id is missing, and leaves existing points (for
     * example, restored ones) untouched. Each new model is built from Database.getClone, not from
     * the entry returned by getAll.
     */
    public void init() {
        for (Object item : Database.getAll(MapPointData.class)) {
            MapPointData data = (MapPointData) item;
            if (!points.containsKey(data.getId())) {
                MapPointData cloned = Database.getClone(MapPointData.class, data.getId());
                PointModel model = new PointModel(cloned);
                points.put(data.getId(), model);
            }
        }
    }

    /**
     * Saved models carry only id, level and capturedLevel, so data is reattached here. Ids that
     * Database.contains rejects are dropped, and an existing point with the same id is replaced.
     */
    public void initFromSaves(OrderedMap loadMap) {
        for (Object entry : loadMap.values()) {
            PointModel savedModel = (PointModel) entry;
            String id = savedModel.getId();
            if (Database.contains(id)) {
                MapPointData baseData = Database.getClone(MapPointData.class, id);
                savedModel.setData(baseData);
                points.put(id, savedModel);
            }
        }
    }

    /**
     * onCaptured runs even when incCaptureLevel leaves the capture level unchanged, so listeners
     * fire on every call.
     */
    public void setCaptured(PointModel point) {
        point.incCaptureLevel();
        onCaptured(point);
    }

    /**
     * onInit fires at once for the newly set listener.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
        onInit();
    }

    @Override
    public String toString() {
        return "MapModel{" +
                "points=" + points +
                '}';
    }

    /**
     * Returns the shared static array, which the next type query overwrites.
     */
    public Array getPointsForTypes(String... types) {
        return getPointsForTypes(getPointsArray(), types);
    }

    /**
     * All callbacks are no-ops, so a subclass overrides only the ones it needs.
     */
    public static class Listener {
        public void onBonusCaptured(PointModel point) { }

        public void onBossCaptured(PointModel point) { }

        public void onInit() { }

        public void onOpenCaptured(PointModel point) { }

        public void onPointCaptured(PointModel point) { }

        public void onZoneComplete(int completedZonesCount) { }
    }
}
