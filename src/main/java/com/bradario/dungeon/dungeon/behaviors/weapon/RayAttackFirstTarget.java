/*
 * Hits only the monster nearest the ray start and leaves the rest untouched.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.math.Vector2;

public class RayAttackFirstTarget extends HeroRayAttack {

    public RayAttackFirstTarget(WeaponBehavior weaponBehavior, Hero h, float minLen) {
        super(weaponBehavior, h, minLen);
    }

    @Override
    public void processTargets(Vector2 start, Vector2 end) {
        //Get first target
        SimpleMonsterLogic monster = getFirstTarget();
        rayAttackMonsterPart(monster, start, end);
    }
}
