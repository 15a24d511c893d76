/*
 * Damages every monster the ray crosses, working from the nearest to the farthest. processTargets
 * works out the hero's damage value once per shot. It then runs the ragdoll part test for each
 * target in sorted order. onMonsterDamage turns that stored value into headshot or normal damage
 * for the part that was hit.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Vector2;

/**
 * Стреляем в одного или несколько противников
 */
public class RayAttackAcross extends HeroRayAttack {
    /**
     * Set at the start of processTargets; onMonsterDamage reads it, so it holds the value from the
     * latest shot.
     */
    private float damageVal;

    public RayAttackAcross(WeaponBehavior weaponBehavior, Hero h, float minLen) {
        super(weaponBehavior, h, minLen);
    }

    @Override
    public void onMonsterDamage(SimpleMonsterLogic logic, SpineRagdollPart ragdollPart) {
        // A head part uses the headshot formula; every other part uses the normal formula with the
        // same base value.
        logic.damage(ragdollPart.isHead
                        ? hero.calcHeadshotDamageForValue(damageVal)
                        : hero.calcDamageFromValue(damageVal),
                ragdollPart, weaponBehavior.pushForceScaleFactor, Damage.BULLET);
    }

    @Override
    protected void processTargets(Vector2 start, Vector2 end) {
        damageVal = hero.calcDamage().getValue();
        // OrderedMap entries follow the sorted key order, so each hit calls setPixelLen and the
        // beam ends at the farthest monster part that was hit.
        for (ObjectMap.Entry<Float, SimpleMonsterLogic> target : targets.entries()) {
            SimpleMonsterLogic monster = target.value;
            MonsterModel monsterModel = monster.monsterModel;
            rayAttackMonsterPart(monster, start, end);
        }

    }

}
