/*
 * String keys used to name character, weapon and skill stats, plus the rule for which stats count
 * as better when their value is lower.
 */
package com.bradario.dungeon.test.model;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.test.StatMod;

/**
 * Стандартные поля
 */
public class EStats {
    public static String HP = "hp", MP = "mp", DPS = "dps", DAMAGE = "damage",
            XP = "xp", LEVEL = "lvl", GOLD = "gold", CRIT_DAMAGE = "crit_damage",
            DEFENSE = "defense", DODGE = "dodge", RELOAD_DELAY = "reload_delay",
            HASH = "hash", CRIT_CHANCE = "crit_chance", COOLDOWN = "cooldown",
            HEADSHOT_DAMAGE = "headshot_damage", DURATION = "duration",
            MANA_CONSUME = "manaConsume",
            ACCURACY = "accuracy",
            /**
             * Величина прыжка
             */
            JUMP = "jump",
            /**
             * Пауза между выстрелами
             */
            SHOT_DELAY = "shot_delay",
            MOVE_SPEED = "move_speed",
            AMMO = "ammo";

    /**
     * The lower-is-better stats: cooldown, reload delay and shot delay.
     */
    public static Array reverseStat = new Array(new String[]{COOLDOWN, RELOAD_DELAY, SHOT_DELAY});

    /**
     * Стат, у которого меньшее значение лучше.
     */
    public static boolean isReverseStat(String stat) {
        // contains with identity set to false compares with equals, so any equal string matches,
        // not only these constant instances.
        return reverseStat.contains(stat, false);
    }

    public static boolean isReverseStat(StatMod stat) {
        // The check uses the StatMod's name.
        return isReverseStat(stat.name);
    }


}
