/*
 * Holds the map that enemy definitions are written into and gives subclasses one factory that
 * creates, registers and returns a definition.
 */
package com.bradario.dungeon.enemies;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.data.defs.WeaponDefinition;

public class MonsterConfigBase {
    private ObjectMap<String, Object> monsterMap;

    /**
     * setMonsterMap must run first. A repeated id replaces the earlier entry, since ObjectMap.put
     * overwrites.
     */
    protected WeaponDefinition createMonster(String id){
        WeaponDefinition param = new WeaponDefinition();
        param.setId(id);
        param.setDisplayName("");
        param.setPiercing(false);
        monsterMap.put(param.getId(), param);
        return param;
    }

    public void setMonsterMap(ObjectMap<String, Object> monsterMap){
        this.monsterMap = monsterMap;
    }
}
