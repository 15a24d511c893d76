package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.test.model.Hero;

import z.w_2;

/**
 * Only the nearest target is processed. If none of its parts is hit, the beam stays full length.
 */
public class RayAttackFirstTarget extends HeroRayAttack {

    public RayAttackFirstTarget(WeaponBehavior weaponBehavior, Hero h, float minLen) {
        super(weaponBehavior, h, minLen);
    }

    @Override
    public void processTargets(w_2 start, w_2 end) {
        //Get first target
        SimpleMonsterLogic monster = getFirstTarget();
        rayAttackMonsterPart(monster, start, end);
    }
}
