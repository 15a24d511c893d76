/*
 * Accumulates the rewards of one dungeon run (coins, hashes, experience, kills, elapsed time, and
 * lists of items, skills and stat mods) through add methods, and exposes them through getters and
 * Has checks. init binds the cache to a DungeonData, copies the wave number into power and picks
 * the type label. The Is methods delegate to that data, so init must run before they are used.
 * setEndState records the outcome, and clear zeroes the totals for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.dungeonlogic;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.Skill;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;

public class BattleCache {
    /**
     * setEndState treats only this state code as a victory; any other code records a defeat.
     */
    private static final int VICTORY = 4;
    private long coins;
    /**
     * Null until init, yet every Is method and needLeaderBoard dereference it.
     */
    public DungeonData dungeonData;
    private long hashes;
    private float time;
    private long kills;
    private float exp;
    /**
     * Set from the wave number in init and overwritten by setPower; clear leaves it alone.
     */
    private int power;
    private Array<ThingModel> things;
    private Array<Skill> skills;
    private Array<StatMod> stats;
    /**
     * Holds the outcome and label texts; clear does not reset it, so the previous run's values
     * stay until they are overwritten.
     */
    public BattleState battleState;

    public BattleCache() {
        time = 0f;
        kills = 0;
        coins = 0;
        hashes = 0;
        exp = 0;
        things = new Array<>();
        skills = new Array<>();
        stats = new Array<>();
        battleState = new BattleState();
    }

    /**
     * These are strictly positive checks, so a total brought to zero or below by negative adds
     * reports false.
     */
    public boolean HasCoins() {
        return coins > 0;
    }

    public boolean HasExp() {
        return exp > 0;
    }

    public boolean HasHashes() {
        return hashes > 0;
    }

    public boolean HasSkills() {
        return skills.size > 0;
    }

    public boolean HasStats() {
        return stats.size > 0;
    }

    public boolean HasThings() {
        return things.size > 0;
    }

    public boolean IsBattle() {
        return dungeonData.isBattle();
    }

    public boolean IsBoss() {
        return dungeonData.isBoss();
    }

    public boolean IsHell() {
        return dungeonData.isHell();
    }

    public boolean IsNormal() {
        return dungeonData.isNormal();
    }

    public boolean IsPoint() {
        return dungeonData.isPoint();
    }

    public boolean IsVictory() {
        return battleState.isVictory;
    }

    public void addCoins(long v) {
        coins += v;
    }

    public void addExp(float v) {
        exp += v;
    }

    public void addHashes(long v) {
        hashes += v;
    }

    public void addKill() {
        kills++;
    }

    public void addSkill(Skill v) {
        skills.add(v);
    }

    public void addStat(StatMod v) {
        stats.add(v);
    }

    public void addThing(ThingModel v) {
        things.add(v);
    }

    public void addTime(float v) {
        time += v;
    }

    /**
     * Resets only the totals and empties the lists in place; power, dungeonData and battleState
     * keep their values.
     */
    public void clear() {
        coins = 0L;
        hashes = 0L;
        time = 0f;
        kills = 0L;
        exp = 0;
        things.clear();
        skills.clear();
        stats.clear();
    }

    public long getCoins() {
        return coins;
    }

    public float getExp() {
        return exp;
    }

    public long getHashes() {
        return hashes;
    }

    public long getKills() {
        return kills;
    }

    public int getPower() {
        return power;
    }

    /**
     * These return the live arrays, so a caller that modifies them changes the cache itself.
     */
    public Array<Skill> getSkills() {
        return skills;
    }

    public Array<StatMod> getStats() {
        return stats;
    }

    public Array<ThingModel> getThings() {
        return things;
    }

    public float getTime() {
        return time;
    }

    public void init(DungeonData data) {
        dungeonData = data;
        setPower(data.waveNumber);
        battleState.setType(data);
    }

    /**
     * Leaderboard results are wanted when the data reports a battle or a hell dungeon.
     */
    public boolean needLeaderBoard() {
        return IsBattle() || IsHell();
    }

    public void setEndState(int state, String text) {
        battleState.isVictory = state == VICTORY;
        battleState.statusText = text;
    }

    public void setPower(int v) {
        power = v;
    }

    public String toString() {
        return "Batlle\u0421ache{" +
                "coins=" + coins +
                ", hashes=" + hashes +
                ", time=" + time +
                ", kills=" + kills +
                ", exp=" + exp +
                ", things=" + things +
                ", skills=" + skills +
                ", stats=" + stats +
                '}';
    }

    /**
     * An inner class, so each instance belongs to the BattleCache that created it; typeText is
     * filled from the translation table.
     */
    public class BattleState {
        public boolean isVictory;
        public String statusText;
        public String typeText;

        /**
         * Checks run boss, hell, point, battle, and the first match wins, so data that is both
         * boss and hell is labelled boss; when none matches, typeText keeps what it held before,
         * which is null on a fresh state.
         */
        public void setType(DungeonData data) {

            if (data.isBoss()) {
                typeText = Tr.get("boss");
                return;
            }
            if (data.isHell()) {
                typeText = Tr.get("hell");
                return;
            }
            if (data.isPoint()) {
                typeText = Tr.get("point_on_map");
                return;
            }
            if (data.isBattle()) {
                typeText = Tr.get("battle");
                return;
            }
        }
    }
}
