package com.bradario.dungeon.dungeon.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.db.Database;
import com.bradario.dungeon.db.data.MonsterData;
import com.bradario.dungeon.db.data.ThingData;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.BattleCache;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.map.EPointType;
import com.bradario.dungeon.test.map.MapModel;
import com.bradario.dungeon.test.map.PointModel;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.talmetec.Analytics;

import java.util.Random;

/**
 * Setup of the next dungeon run. It must be filled by one of the init methods before
 * SceneManager.showDungeon, which builds the dungeon from it.
 */
public enum DungeonData {
    /**
     * Single shared instance.
     */
    INS;

    /**
     * battle mode (no point) and normal map points (with a point)
     */
    public static final int NORMAL = 0;
    /**
     * boss map points
     */
    public static final int BOSS = 1;
    /**
     * hell mode: waves double and the run goes on from level to level
     */
    public static final int HELL = 2;
    /**
     * the first tutorial dungeon, on its own point
     */
    public static final int TUTORIAL = 3;

    /**
     * In battle mode every wave divisible by this is a boss wave.
     */
    private static final int BOSS_WAVE_PERIOD = 5;
    /**
     * Point used when no captured point can be picked.
     */
    private static final String DEFAULT_POINT = "hell_bonus0";
    /**
     * Boss point whose drops are used when no boss point is captured yet.
     */
    private static final String DEFAULT_BOSS_POINT = "hell_boss0";

    public int type = NORMAL;
    public int waveNumber = 0;
    public Array<String> monsterIds = new Array<>();
    public Array<String> bossIds = new Array<>();
    /**
     * Item ids a monster can carry as a drop.
     */
    public Array<String> monsterDropIds = new Array<>();
    /**
     * key - item id, value - chance in percents of the boss drop.
     */
    public ObjectMap<String, Float> dropChances = new ObjectMap<>();
    /**
     * key - grade, value - chance of the boss drop grade.
     */
    public ObjectMap<Integer, Float> gradeChances = new ObjectMap<>();
    public String pointId = DEFAULT_POINT;
    public String zoneName = EZoneType.HELL;
    public String tmxPath = "";
    /**
     * Music of the point, empty when the zone music is used.
     */
    private String musicPath = "";
    /**
     * Used only when above 0.
     */
    public int microwaveCount = 0;
    /**
     * The point being played: set for map points and the tutorial, null in battle and hell mode.
     */
    public PointModel pointModel;
    /**
     * Reseeded with the wave number, so the same wave gives the same microwaves.
     */
    public Random powerRandom = new Random();
    /**
     * Results of the run. Kept over hell levels, cleared by the init methods and restart.
     */
    public BattleCache battleCache = new BattleCache();
    /**
     * Values carried from one hell level to the next.
     */
    private ObjectMap<String, Object> userData = new ObjectMap<>();

    private void reset(int newType) {
        type = newType;
        waveNumber = 0;
        monsterIds.clear();
        bossIds.clear();
        monsterDropIds.clear();
        dropChances.clear();
        gradeChances.clear();
        pointId = "";
        zoneName = EZoneType.HELL;
        tmxPath = "";
        musicPath = "";
        microwaveCount = 0;
        pointModel = null;
        userData.clear();
        battleCache.clear();
    }

    /**
     * Takes monsters, bosses, map and music of the point. The point model itself is not kept.
     */
    private void applyPoint(PointModel point) {
        setMonsterIds(point.getMonsters());
        setBossIds(point.getBosses());
        pointId = point.getId();
        zoneName = EZoneType.checkZoneName(pointId);
        tmxPath = point.getTmxFile();
        musicPath = point.getMusic();
        microwaveCount = point.getMicrowaveCount();
        fillMonsterDropIds();
    }

    /**
     * Raised items, weapons excepted, can be carried by monsters.
     */
    private void fillMonsterDropIds() {
        monsterDropIds.clear();
        for (String id : GameManager.getInstance().raisedItems) {
            ThingData data = Database.get(ThingData.class, id);
            if (data != null && !Equipment.WEAPON.equals(data.type)) {
                monsterDropIds.add(id);
            }
        }
    }

    private void setMonsterIds(Array ids) {
        monsterIds.clear();
        for (Object id : ids) monsterIds.add((String) id);
    }

    private void setBossIds(Array ids) {
        bossIds.clear();
        for (Object id : ids) bossIds.add((String) id);
    }

    private void setWaveNumber(int waveNumber) {
        this.waveNumber = waveNumber;
        powerRandom.setSeed(waveNumber);
    }

    private void addDropChances(ObjectMap chances) {
        for (Object o : chances) {
            ObjectMap.Entry entry = (ObjectMap.Entry) o;
            dropChances.put((String) entry.key, (Float) entry.value);
        }
    }

    private void addGradeChances(ObjectMap chances) {
        for (Object o : chances) {
            ObjectMap.Entry entry = (ObjectMap.Entry) o;
            gradeChances.put((Integer) entry.key, (Float) entry.value);
        }
    }

    /**
     * A random captured point of the given types, or the point with the fallback id.
     */
    private PointModel randomCapturedPoint(String fallbackId, String... types) {
        MapModel mapModel = GameManager.getInstance().getMapModel();
        Array captured = mapModel.getCapturedPointsForTypes(types);
        if (captured.size > 0) {
            return (PointModel) captured.random();
        }
        return mapModel.getPoint(fallbackId);
    }

    private void initFromPoint(int newType, PointModel model) {
        reset(newType);
        pointModel = model;
        applyPoint(model);
        setWaveNumber(model.getPower());
    }

    /**
     * A normal map point: its monsters, map and boss at the power of the chosen difficulty.
     */
    public void initFromNormalPoint(PointModel model) {
        initFromPoint(NORMAL, model);
    }

    /**
     * A boss point also drops items by its drop chances, at grades of its grade chances.
     */
    public void initFromBossPoint(PointModel model) {
        initFromPoint(BOSS, model);
        addDropChances(model.getDropChances());
        addGradeChances(model.getDropGradeChances());
    }

    /**
     * The next battle wave. The place and monsters come from a random captured point, and on a
     * boss wave from a captured boss point, whose drops the boss then carries.
     */
    public void initFromBattleMenu() {
        reset(NORMAL);
        setWaveNumber((int) GameManager.getInstance().getCurrentWave());
        if (isBattleBoss()) {
            PointModel bossPoint = randomCapturedPoint(DEFAULT_BOSS_POINT, EPointType.BOSS);
            applyPoint(bossPoint);
            addDropChances(bossPoint.isCaptured() ? bossPoint.getDropChancesUseCapturedLevel() : bossPoint.getDropChances());
            addGradeChances(bossPoint.getDropGradeChances());
        } else {
            applyPoint(randomCapturedPoint(DEFAULT_POINT, EPointType.ALL));
        }
    }

    /**
     * Hell starts at wave 1 on a random captured point.
     */
    public void initFromHellMenu() {
        reset(HELL);
        setWaveNumber(1);
        applyPoint(randomCapturedPoint(DEFAULT_POINT, EPointType.ALL));
    }

    /**
     * The tutorial runs on its own point.
     */
    public void initTutorialMode() {
        initFromPoint(TUTORIAL, GameManager.getInstance().getMapModel().getPoint(DEFAULT_POINT));
    }

    /**
     * Next hell level: a new place and monsters. Wave, user data and the battle cache stay.
     */
    public void nextLevel() {
        applyPoint(randomCapturedPoint(DEFAULT_POINT, EPointType.ALL));
    }

    /**
     * Plays the same run again. Hell starts over from its first level.
     */
    public void restart() {
        if (isHell()) {
            initFromHellMenu();
            return;
        }
        battleCache.clear();
        powerRandom.setSeed(waveNumber);
    }

    /**
     * A won battle moves the current wave on, a won point is captured. The highest won wave is
     * kept, and every map point battle is logged.
     */
    public void acceptResult(boolean victory) {
        GameManager gameManager = GameManager.getInstance();
        if (victory) {
            if (isPoint()) {
                gameManager.setPointCaptured(pointModel);
            }
            if (isBattle()) {
                gameManager.incCurrentWave();
                ActionResolver.submitScore((int) gameManager.getCurrentWave(), "LEADERBOARD_ID_PLACEHOLDER");
            }
            if (isBattle() || isPoint()) {
                int lastVictoryWave = gameManager.getKeeper().loadInt(SaveKeys.last_hero_victory_wave, 1);
                if (waveNumber > lastVictoryWave) {
                    gameManager.getKeeper().saveInt(SaveKeys.last_hero_victory_wave, waveNumber);
                }
            }
        }
        if (isPoint()) {
            Analytics.logMapBattle(pointId, victory, pointModel.getLevel());
        }
    }

    /**
     * A battle wave from the battle menu, not a map point.
     */
    public boolean isBattle() {
        return isNormal() && !isPoint();
    }

    public boolean isBattleBoss() {
        return isBattle() && waveNumber % BOSS_WAVE_PERIOD == 0;
    }

    public boolean isBoss() {
        return type == BOSS;
    }

    public boolean isHell() {
        return type == HELL;
    }

    public boolean isNormal() {
        return type == NORMAL;
    }

    /**
     * A point is played: normal and boss map points, and the tutorial.
     */
    public boolean isPoint() {
        return pointModel != null;
    }

    public boolean isTutorial() {
        return type == TUTORIAL;
    }

    /**
     * With several bosses on a point the chosen difficulty picks the boss, as the boss window
     * shows it.
     */
    public String getBoss() {
        if (isBoss() && bossIds.size > 1) {
            return bossIds.get(pointModel.getLevel());
        }
        return bossIds.random();
    }

    public String getMusicPath() {
        return musicPath;
    }

    /**
     * @param range true for the range monsters, false for the others
     */
    public Array<String> filterMonsterIds(boolean range) {
        Array<String> result = new Array<>();
        for (String id : monsterIds) {
            MonsterData data = Database.get(MonsterData.class, id);
            if (data.isRange() == range) {
                result.add(id);
            }
        }
        return result;
    }

    /**
     * Random item of monsterDropIds, which must not be empty.
     */
    public ThingModel createMonsterDropItem() {
        return ThingGenerator.create()
                .Id(monsterDropIds.random())
                .GradeChances(Balance.MONSTER_GRADE_CHANCES)
                .build();
    }

    /**
     * Every drop chance is rolled on its own and the first success drops. Null when none does.
     */
    public ThingModel createBossDropItem() {
        for (ObjectMap.Entry<String, Float> entry : dropChances) {
            if (DarkUtils.rollChance(entry.value)) {
                return ThingGenerator.create()
                        .Id(entry.key)
                        .GradeChances(gradeChances)
                        .build();
            }
        }
        return null;
    }

    public boolean hasUserData(String key) {
        return userData.containsKey(key);
    }

    public <T> T getUserData(Class<T> cls, String key, T defaultValue) {
        if (hasUserData(key)) {
            return cls.cast(userData.get(key));
        }
        return defaultValue;
    }

    public void setUserData(String key, Object value) {
        userData.put(key, value);
    }

    @Override
    public String toString() {
        return "DungeonData{" +
                "type=" + type +
                ", waveNumber=" + waveNumber +
                ", monsterIds=" + monsterIds +
                ", bossIds=" + bossIds +
                ", pointId='" + pointId + '\'' +
                ", tmxPath='" + tmxPath + '\'' +
                '}';
    }
}
