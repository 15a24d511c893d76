/*
 * Single shared description of the wave about to be fought: mode type, wave number, monster and
 * boss id lists, grade and drop chance maps, the zone point it came from, and extra values.
 * Fillers call a start…Mode method first, which sets the type and resets the wave fields, and only
 * then fill them; the reverse order would erase what was filled. applyData marks the data loaded,
 * and that flag later decides whether saveProgress stores the source point and whether finishWave
 * reports the wave.
 */
package com.bradario.dungeon.battle.wave;

import ads.AdsManager;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.battle.state.BattleCache;
import com.bradario.dungeon.data.DataRegistry;
import com.bradario.dungeon.data.defs.WeaponDefinition;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.factory.ItemFactory;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.battle.point.PointModel;
import com.bradario.dungeon.util.GameServices;
import com.bradario.dungeon.util.GameUtils;

import java.util.Random;

/**
 * Create condition for wave. Must be filled
 */
public enum DungeonData {
    INS;

    /**
     * normal mode type
     */
    public static final int IDLE = 0;
    /**
     * hero mode type
     */
    private static final int HERO = 1;
    /**
     * recall mode type
     */
    private static final int RECALL = 2;
    /**
     * boss mode type
     */
    public static final int BOSS = 3;

    /**
     * wave number
     */
    public int waveNumber = 0;
    /**
     * collection of monsters id
     */
    public Array<String> monsterIds = new Array<>();
    /**
     * collection of bosses id
     */
    public Array<String> bossIds = new Array<>();
    /**
     * chances per grade
     */
    public ObjectMap<Integer, Float> gradeChances = new ObjectMap<>();
    /**
     * drop chances per item id
     */
    public ObjectMap<String, Float> dropChances = new ObjectMap<>();

    /**
     * mode type
     */
    public int type;
    /**
     * point id
     */
    public String pointId = "hell_bonus0";
    /**
     * point tmx file name
     */
    public String tmxPath = "";
    /**
     * whether a point has been applied
     */
    private boolean loaded = false;
    /**
     * arena type derived from the point id
     */
    public String arenaName = ArenaNames.NAMES[0];
    /**
     * source of data. Can be null
     */
    public PointModel source;
    /**
     * Ids that randomPoint draws from; addExtraIds appends and only reset empties the list, so
     * each fill without a reset adds the raised items again.
     */
    public Array<String> extraIds = new Array<>();
    /**
     * Field initialisers run in declaration order, so this starts seeded with 0; setWaveNumber and
     * resetRandom reseed it with the wave number, so a replayed wave repeats the same sequence.
     */
    public Random powerRandom = new Random(waveNumber);
    public BattleCache monsterTable = new BattleCache();

    /**
     * Values stored by key; getExtra casts them back, so a value read as the wrong type throws
     * ClassCastException.
     */
    public ObjectMap<String, Object> extras = new ObjectMap<>();

    private void resetRandom() {
        monsterTable.reset();
        powerRandom.setSeed(waveNumber);
    }

    /**
     * The grade test reads isHeroMode, so the type must be set before this runs: a captured point
     * in hero mode gets grade 1, every other case takes getBaseCost. Setting loaded together with
     * source keeps source non-null whenever loaded is true.
     */
    private void applyData(PointModel data) {
        source = data;
        setWaveNumber(data.getNextCost());
        setGrade(data.isCaptured() && isHeroMode() ? 1 : data.getBaseCost());
        setMonsterIds(data.getTraits());
        setBossIds(data.getTagList());
        setPointId(data.getId());
        setTmxPath(data.getName());
        WeaponlessFilter.filterWeapons(this);
        loaded = true;
    }

    public void applyBonusPresetA() {
        BonusPresetLoader.applyPreset("hell_bonus0", this);
    }

    public boolean isNewDungeon() {
        return isNormalMode() && !isLoaded();
    }

    public boolean isBossWave() {
        // Every fifth wave: 5 and 10 qualify, 7 does not; wave 0, the value after reset, qualifies
        // too.
        return waveNumber % 5 == 0;
    }

    public boolean isHeroMode() {
        return type == HERO;
    }

    public boolean isRecallMode() {
        return type == RECALL;
    }

    public boolean isNormalMode() {
        return type == IDLE;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void applyBonusPresetB() {
        BonusWaveLoader.loadBonusWave("hell_bonus0", this);
    }

    /**
     * Type, arenaName and powerRandom's seed survive; arenaName keeps the previous arena until
     * setPointId runs again.
     */
    public void reset() {
        waveNumber = 0;
        grade = 0;
        monsterIds.clear();
        bossIds.clear();
        gradeChances.clear();
        dropChances.clear();
        extraIds.clear();
        pointId = "";
        tmxPath = "";
        loaded = false;
        source = null;
        monsterTable.reset();
        extras.clear();
    }

    /**
     * Recall mode picks a fresh bonus point, which resets and sets wave 1; every mode then clears
     * the monster table and reseeds powerRandom with the current wave.
     */
    public void restart() {
        if (isRecallMode()) {
            applyBonusWaveB();
        }
        resetRandom();
    }

    public void setBossMode() {
        type = BOSS;
    }

    public void putExtra(String key, Object extra) {
        extras.put(key, extra);
    }

    public void startHeroMode() {
        type = HERO;
        reset();
    }

    public void setBossIds(Array<String> data) {
        bossIds.clear();
        bossIds.addAll(data);
    }

    /**
     * Merges into the existing chances: equal keys are overwritten, others persist until reset.
     */
    public void addGradeChances(ObjectMap<Integer, Float> map) {
        gradeChances.putAll(map);
    }

    public void addDropChances(ObjectMap<String, Float> map) {
        dropChances.putAll(map);
    }

    public void startRecallMode() {
        type = RECALL;
        reset();
    }

    public int grade = 0;

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void addExtraIds(Array<String> curses) {
        extraIds.addAll(curses);
    }

    public void setMonsterIds(Array<String> data) {
        monsterIds.clear();
        monsterIds.addAll(data);
    }

    public void startNormalMode() {
        type = IDLE;
        reset();
    }

    public void setPointId(String id) {
        pointId = id;
        arenaName = ArenaNames.findArenaName(id);
    }

    public void setWaveNumber(int waveNumber) {
        this.waveNumber = waveNumber;
        powerRandom.setSeed(waveNumber);
    }

    /**
     * An empty path is ignored and the previous one kept; after reset that is the empty string.
     */
    public void setTmxPath(String tmxPath) {
        if (!tmxPath.isEmpty()) {
            this.tmxPath = tmxPath;
        }
    }

    /**
     * Saves only on victory, but reports every finished wave that came from a point, won or lost.
     */
    public void finishWave(boolean victory) {
        if (victory) {
            saveProgress();
        }
        if (isLoaded()) {
            AdsManager.instance.onWaveFinished(pointId, victory, source.getPointLevel());
        }
    }

    public void saveProgress() {
        GameData gameData = GameData.getInstance();

        if (isLoaded()) {
            gameData.setZoneItem(source);
        }
        // A normal wave with no point restarts the clock and submits the clock time, truncated to
        // int, as the score.
        if (isNewDungeon()) {
            gameData.resetClock();
            int currentwave = (int) gameData.getClockTime();
            GameServices.submitScore(currentwave, "YOUR_LEADERBOARD_ID");
        }

        // Keeps the highest wave reached, defaulting to 1: stored 7 and waveNumber 9 writes 9,
        // while waveNumber 6 leaves 7.
        if (isNewDungeon() || loaded) {
            int lastKillWave = gameData.getFlatKeeper().getInt("last_hero_victory_wave", 1);
            if (waveNumber > lastKillWave) {
                gameData.getFlatKeeper().putInt("last_hero_victory_wave", waveNumber);
            }
        }
    }


    /**
     * Rolls a fresh percent per drop entry in map iteration order and builds the first entry whose
     * roll falls below its chance, so an earlier hit stops later entries from rolling; null when
     * nothing hits or the map is empty.
     */
    public WeaponModel rollGrade() {
        for (ObjectMap.Entry<String, Float> entry : dropChances) {
            float chance = dropChances.get(entry.key);
            float percent = GameUtils.randomPercent();
            if (percent < chance) {
                ItemFactory.Builder params = ItemFactory.create();
                params.setId(entry.key);
                WeaponModel weaponModel = params.build();
                return weaponModel;
            }
        }
        return null;
    }

    /**
     * libGDX Array.random gives null when extraIds is empty.
     */
    public WeaponModel randomPoint() {
        ItemFactory.Builder params = ItemFactory.create();
        params.setId(extraIds.random());
        ObjectMap<String, Integer> upgradeMultipliers = GameBalance.upgradeMultipliers;
        params.setUpgrades(upgradeMultipliers);
        return params.build();
    }

    /**
     * Keeps ids whose definition's ranged flag equals the argument, in original order; each id
     * must resolve to a WeaponDefinition.
     */
    public Array<String> filterMonsters(boolean ranged) {
        Array<String> filteredMonsters = new Array<>();
        for (String monsterId : monsterIds) {
            WeaponDefinition unitData = DataRegistry.get(WeaponDefinition.class,
                    monsterId);
            if ((ranged && unitData.isRanged()) || (!ranged && !unitData.isRanged())) {
                filteredMonsters.add(monsterId);
            }
        }

        return filteredMonsters;
    }

    /**
     * In hero mode with two or more bosses the point level is the index, e.g. level 1 gives
     * bossIds[1]; otherwise a random boss, or null when the list is empty.
     */
    public String randomBoss() {
        if (isHeroMode() && bossIds.size > 1) {
            return bossIds.get(source.getPointLevel());
        }
        return bossIds.random();
    }

    public String getStage() {
        return source != null ? source.getIcon() : "";
    }

    /**
     * defaultValue is cast too, so it must match tClass or be null.
     */
    public <T> T getExtra(Class<T> tClass, String key, Object defaultValue) {
        if (hasExtra(key)) {
            return tClass.cast(extras.get(key));
        }
        return tClass.cast(defaultValue);
    }


    @Override
    public String toString() {
        return "DungeonData{" +
                "waveNumber=" + waveNumber +
                ", monsterIds=" + monsterIds +
                ", bossIds=" + bossIds +
                ", gradeChances=" + gradeChances +
                ", dropChances=" + dropChances +
                ", type=" + type +
                ", pointId='" + pointId + '\'' +
                ", tmxPath='" + tmxPath + '\'' +
                ", powerRandom=" + powerRandom +
                '}';
    }

    public boolean hasExtra(String key) {
        return extras.containsKey(key);
    }

    public void applyBonusWaveA() {
        WaveLoader.fillWave("hell_bonus0", this);
    }

    /**
     * Hero-mode reset first, then the point, then the level bonus and bonus stats merged into the
     * just-cleared chance maps.
     */
    public void startFromData(PointModel data) {
        startHeroMode();
        applyData(data);
        addGradeChances(data.getBonusByLevel());
        addDropChances(data.getBonusStats());
    }

    public void applyBonusWaveB() {
        BonusWaveLoader.startBonusWave("hell_bonus0", this);
    }

    public void restartWithData(PointModel tutorial) {
        startNormalMode();
        applyData(tutorial);
    }
}
