/*
 * Tracks the hero level, the XP within the current level, the XP needed for the next level and a
 * count of earned rewards. nextLevelXp is derived from the level, so it is recomputed on
 * construction, after each level change and after loading, instead of being saved. Hero calls
 * addXp and then calls levelUp while canLevelUp holds and isMaxLevel does not. Each level-up adds
 * one reward.
 */
package com.bradario.dungeon.hero;

import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.badlogic.gdx.utils.OrderedMap;

public class HeroLevel {
    public static ValueSerializer<HeroLevel> SERIALIZER = new ValueSerializer<HeroLevel>() {
        @Override
        public HeroLevel read(Kryo kryo, Input input, Class<HeroLevel> type) {
            readValues(kryo, input);
            HeroLevel hl = new HeroLevel();
            hl.level = getValue(Integer.class, "level", hl.level);
            hl.xp = getValue(Long.class, "xp", hl.xp);
            hl.rewardCount = getValue(Integer.class, "reward_count", hl.rewardCount);

            // nextLevelXp is not part of the save, so it is rebuilt from the restored level.
            hl.nextLevelXp = hl.computeNextLevelXp();
            return hl;
        }

        @Override
        public void write(Kryo kryo, Output output, HeroLevel object) {
            setValues(new OrderedMap<>());
            putValue("level", object.level);
            putValue("xp", object.xp);
            putValue("reward_count", object.rewardCount);
            writeValues(kryo, output);
        }
    };
    private long nextLevelXp = 0;
    private int level = 1;
    private long xp = 0;

    private int rewardCount = 0;

    public HeroLevel() {
        nextLevelXp = computeNextLevelXp();
    }

    public void addReward() {
        this.rewardCount++;
    }

    public void addXp(long xp) {
        this.xp += xp;
    }

    public long computeNextLevelXp() {
        // GameBalance.maxSpeedBoost times level raised to GameBalance.enemySpeedFactor, floored to
        // a whole XP value.
        return (long) Math.floor(GameBalance.maxSpeedBoost * Math.pow(level, GameBalance.enemySpeedFactor));
    }

    public boolean canLevelUp() {
        return xp >= nextLevelXp;
    }

    public void levelDown() {
        level--;
        // Going down a level discards all XP in the current level.
        xp = 0;
        nextLevelXp = computeNextLevelXp();
    }

    public void levelUp() {
        addReward();
        level++;
        // Surplus XP carries over: with 150 XP and 100 needed, the new level starts at 50.
        xp -= nextLevelXp;
        nextLevelXp = computeNextLevelXp();
    }

    public int getLevel() {
        return level;
    }

    public long getNextLevelXp() {
        return nextLevelXp;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public long getXp() {
        return xp;
    }

    public boolean isMaxLevel() {
        // The level cap comes from GameBalance.maxTimeSeconds; levels at or above it count as max.
        return level >= GameBalance.maxTimeSeconds;
    }

    public void removeReward() {
        rewardCount--;
    }

    @Override
    public String toString() {
        return "HeroLevel{" +
                "nextLevelXp=" + nextLevelXp +
                ", level=" + level +
                ", xp=" + xp +
                '}';
    }
}
