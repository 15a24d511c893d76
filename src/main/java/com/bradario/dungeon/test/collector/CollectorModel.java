/*
 * Keeps the collector's progress: committed points, pending points from the current offer, the
 * level, and the talent rewards already claimed. A level is reached when committed plus pending
 * points meet START_POINTS + level, which is 3 at level 1; acceptPoints commits the pending points
 * and levels up as far as they reach. Every level above 1 earns one reward, so a reward is open
 * while the level exceeds the claimed count plus one. The serializer stores the level, committed
 * points, claimed rewards and unclaimed reward, and rebuilds the threshold after reading.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class CollectorModel {
    /**
     * Talent ids from which each reward is drawn at random.
     */
    private static Array<String> talants = new Array<>(new String[]{"ps_damage", "ps_hp", "ps_mp", "ps_defense"});
    public int START_POINTS = 2;
    private int level = 1;
    private int currentPoints = 0;
    /**
     * Instance fields initialize in order, so this reads START_POINTS as 2 and level as 1, giving
     * 3.
     */
    private int pointsToNextLevel= START_POINTS + level;
    private int pointsToAdd = 0;
    public OrderedMap<String, OrderedMap<String, StatMod>> bonusStats =
            new OrderedMap<String, OrderedMap<String, StatMod>>();
    private StatMod rewardStatMod = null;
    public static MySerializer<CollectorModel> serializer = new
            MySerializer<CollectorModel>() {
                @SuppressWarnings({"unchecked"})
                @Override
                public CollectorModel read(Kryo kryo, Input input, Class<CollectorModel> type) {
                    loadMap(kryo, input);
                    CollectorModel collectorModel = new CollectorModel();
                    collectorModel.level =
                            getField(Integer.class, SaveKeys.coll_level, collectorModel.level);

                    collectorModel.bonusStats =
                            getField(OrderedMap.class, SaveKeys.coll_bonus_stats, collectorModel.bonusStats);
                    collectorModel.currentPoints =
                            getField(Integer.class, SaveKeys.coll_current_points, collectorModel.currentPoints);
                    collectorModel.rewardStatMod =
                            getField(StatMod.class, SaveKeys.coll_stat_mod, collectorModel.rewardStatMod);

                    // The threshold is not stored, so it is recomputed from the loaded level;
                    // without this it would keep the level-1 value of 3. Pending points are not
                    // stored either and start at 0.
                    collectorModel.init();

                    return collectorModel;
                }

                @Override
                public void write(Kryo kryo, Output output, CollectorModel object) {
                    // Each write starts from a new empty map that receives these four keys.
                    setMap(new OrderedMap<>());
                    addToMap(SaveKeys.coll_level, object.level);
                    addToMap(SaveKeys.coll_current_points, object.currentPoints);
                    addToMap(SaveKeys.coll_bonus_stats, object.bonusStats);
                    addToMap(SaveKeys.coll_stat_mod, object.rewardStatMod);
                    saveMap(kryo, output);
                }
            };

    /**
     * Gains as many levels as the points reach, and the surplus carries over. Example: level 1,
     * need 3, have 8 → level 2, have 5, need 4 → level 3, have 1, need 5.
     */
    private void checkNextLevel() {
        while (isNewLevel()) {
            level++;
            currentPoints -= pointsToNextLevel;
            calcNextLevelPoints();
        }
    }

    private void init() {
        calcNextLevelPoints();
    }

    public void acceptPoints() {
        // Pending points become committed before the level check, and zeroing them keeps them from
        // being counted again.
        currentPoints += pointsToAdd;
        pointsToAdd = 0;
        checkNextLevel();
    }

    public void addPoints(int points) {
        pointsToAdd += points;
    }

    public void addReward() {
        OrderedMap<String, StatMod> statMods = new OrderedMap<>();
        // The pending reward is cloned before it is stored, then cleared so the next
        // getRewardStatMod call picks a new random talent.
        StatMod rewardStatMod = StatMod.clone(this.rewardStatMod);

        statMods.put(rewardStatMod.name, rewardStatMod);
        // The current count is appended so repeated rewards of one talent get separate keys.
        // Example: ps_hp as the first reward gives collps_hp0, and ps_hp again as the third gives
        // collps_hp2.
        String key = "coll" + rewardStatMod.name + bonusStats.size;
        bonusStats.put(key, statMods);
        this.rewardStatMod = null;
    }

    /**
     * Example: level 4 needs 2 + 4 = 6 points.
     */
    public int calcLevelPoints(int level) {
        return START_POINTS + level;
    }

    public void calcNextLevelPoints() {
        pointsToNextLevel= calcLevelPoints(level);
    }

    /**
     * Includes pending points so the bar previews an offer before it is accepted.
     */
    public int getCurrentPoints() {
        return currentPoints + pointsToAdd;
    }

    public int getLevel() {
        return level;
    }

    public int getPointsToAdd() {
        return pointsToAdd;
    }

    public int getPointsToReward() {
        return pointsToNextLevel;
    }

    /**
     * The random pick stays until addReward or reset clears it, so repeated calls return the same
     * talent.
     */
    public StatMod getRewardStatMod() {
        if (rewardStatMod == null) {
            String talant = talants.random();
            rewardStatMod = StatMod.create(talant, StatMod.COMMON, 1.f, 0, 0);
        }
        return rewardStatMod;
    }

    /**
     * Example: level 3 with one claimed reward gives 3 - 1 = 2 > 1, so one is open; level 2 with
     * one claimed gives 1, so none is open.
     */
    public boolean hasReward() {
        return level - bonusStats.size > 1;
    }

    public boolean isNewLevel() {
        // Counts pending points, so the controller can lock empty slots once the offer alone would
        // level up.
        return currentPoints + pointsToAdd >= pointsToNextLevel;
    }

    /**
     * Back to level 1 with no points or rewards; the controller removes the matching hero
     * modifiers before calling this.
     */
    public void reset() {
        level = 1;
        currentPoints = 0;
        calcNextLevelPoints();
        rewardStatMod = null;
        bonusStats.clear();
        pointsToAdd = 0;
    }

    public void resetPointsToAdd() {
        pointsToAdd = 0;
    }
}
