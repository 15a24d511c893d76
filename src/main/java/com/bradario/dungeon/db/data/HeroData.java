/*
 * Holds the default player data. init gives the record the fixed id "hero_data", fills the base
 * stats as common or percent modifiers keyed by stat name, and lists the starting passive skill
 * ids. The constructor leaves both collections empty, so init must run before they are read.
 */
package com.bradario.dungeon.db.data;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.test.ObjectWithId;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.model.EStats;

/**
 * base hero data
 */
public class HeroData extends ObjectWithId {

    /**
     * базовые характеристики
     */
    public ObjectMap<String, StatMod> baseStats = new ObjectMap<>();

    /**
     * базовые умения
     */
    public Array<String> passiveSkillIds = new Array<>();


    /**
     * Stores a common-type modifier with the given value and zero for the other numbers. A second
     * call for the same name overwrites the first.
     */
    public void CommonStat(String name, float value) {
        baseStats.put(name, StatMod.create(name, StatMod.COMMON, value, 0, 0));
    }

    public void PercentStat(String name, float value) {
        baseStats.put(name, StatMod.create(name, StatMod.PERCENT, value, 0, 0));
    }

    /**
     * дефолтные данные для игрока и его пассивные скиллы
     */
    public void init() {

        setId("hero_data");

        CommonStat(EStats.DAMAGE, 1);
        CommonStat(EStats.MOVE_SPEED, 15);
        CommonStat(EStats.JUMP, 25);

        PercentStat(EStats.DODGE, 1f);
        PercentStat(EStats.HEADSHOT_DAMAGE, 50f);
        PercentStat(EStats.CRIT_CHANCE, 10f);
        PercentStat(EStats.CRIT_DAMAGE, 10f);
        PercentStat(EStats.ACCURACY, 5f);


        CommonStat(EStats.HP, 300);
        CommonStat(EStats.MP, 40);


        // addAll appends, so running init twice lists every id twice, while baseStats only
        // overwrites.
        passiveSkillIds.addAll(
                "ps_damage",
                "ps_hp",
                "ps_mp",
                "ps_defense",
                "ps_xp",
                "ps_gold",
                "ps_critical_dmg",
                "ps_headshot_dmg",
                "ps_cooldown"
        );

    }

}
