/*
 * Starting hero values: initDefaults labels the object hero_data, fills heroStats with flat and
 * percent stats keyed by stat name, and lists the ids of the nine passive skills.
 */
package com.bradario.dungeon.data.defs;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.progress.Stat;

public class HeroData extends LabelHolder{
    public ObjectMap<String, Stat> heroStats = new ObjectMap<>();
    public Array<String> passiveNames = new Array<>();

    /**
     * Flat stat whose base is val, for example HP 300; a later call with the same id replaces it.
     */
    public void addMaxStat(String id, float val){
        heroStats.put(id, Stat.create(id, Stat.TYPE_FLAT, val, 0f, 0));
    }

    /**
     * Same as addMaxStat but percent-typed, for example CRIT_CHANCE 10.
     */
    public void addBonusStat(String id, float val){
        heroStats.put(id, Stat.create(id, Stat.TYPE_PERCENT, val, 0f, 0));
    }

    public void initDefaults(){
        setLabel("hero_data");

        addMaxStat(StatNames.DAMAGE, 1);
        addMaxStat(StatNames.MOVE_SPEED, 15);
        addMaxStat(StatNames.JUMP, 25);

        addBonusStat(StatNames.DODGE, 1);
        addBonusStat(StatNames.HEADSHOT_DAMAGE, 50);
        addBonusStat(StatNames.CRIT_CHANCE, 10);
        addBonusStat(StatNames.CRIT_DAMAGE, 10);
        addBonusStat(StatNames.ACCURACY, 5);

        addMaxStat(StatNames.HP, 300);
        addMaxStat(StatNames.MP, 40);

        // Array.addAll appends, so a second initDefaults call would list every passive twice,
        // while heroStats would still hold one entry per id.
        passiveNames.addAll(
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
