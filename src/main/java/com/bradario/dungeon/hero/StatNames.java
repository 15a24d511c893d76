/*
 * Defines the string keys used to name and look up stats in stat maps and Stats totals, and groups
 * the ones treated as delays. isDelayStat checks a Stat by its name against DELAY_STATS.
 */
package com.bradario.dungeon.hero;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.Stat;

public class StatNames {
    public static String HP = "hp";
    public static String MP = "mp";
    public static String DEFENSE = "defense";
    public static String DAMAGE = "damage";
    public static String MOVE_SPEED = "move_speed";
    public static String JUMP = "jump";
    public static String DODGE = "dodge";
    public static String HEADSHOT_DAMAGE = "headshot_damage";
    public static String CRIT_CHANCE = "crit_chance";
    public static String CRIT_DAMAGE = "crit_damage";
    public static String ACCURACY = "accuracy";
    /**
     * Spelled in camel case unlike the other keys, so lookups must match it exactly.
     */
    public static String MANA_CONSUME = "manaConsume";
    public static String AMMO = "ammo";
    public static String SHOT_DELAY = "shot_delay";
    public static String RELOAD_DELAY = "reload_delay";
    public static String COOLDOWN = "cooldown";
    public static String XP = "xp";
    public static String HASH = "hash";
    public static String GOLD = "gold";
    public static String DURATION = "duration";
    public static String DPS = "dps";
    public static String LEVEL = "lvl";

    public static Array<String> DELAY_STATS = new Array<>(new String[]{COOLDOWN, RELOAD_DELAY, SHOT_DELAY});

    public static boolean isDelayStat(Stat stat) {
        return isDelayStatName(stat.name);
    }

    public static boolean isDelayStatName(String name) {
        // With identity set to false, contains compares by equals, so an equal string built
        // elsewhere still matches.
        return DELAY_STATS.contains(name, false);
    }
}
