/*
 * Explosion damage for a grenade. Each monster target gathered by GrenadeBehavior that is still
 * alive takes damageValue as explosion damage. If that damage kills it, it is also given an
 * impulse directed away from the grenade and upward.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.Damage;

import com.badlogic.gdx.math.Vector2;

public class DamageGrenadeBehavior extends GrenadeBehavior {
    private static int MAX_PUSH_UP_POWER = 50;
    private static int MIN_PUSH_LEN = 300 * 50;
    protected float pushForceScaleFactor = 1f;
    protected float damageValue = 1f;
    protected Vector2 tmp = new Vector2();

    private void addDamageAndPush(GameObject go) {
        SimpleMonsterLogic monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
        if (monsterLogic != null && !monsterLogic.isDie()) {
            // The damage passed is the shared Damage.COMMON after setValue(damageValue).
            monsterLogic.damage(Damage.COMMON.setValue(damageValue), null, pushForceScaleFactor, Damage.EXPLOSION);
            if (monsterLogic.isDie()) {
                // The direction is the horizontal offset from the grenade plus a fixed upward 50,
                // scaled to length 15000. For example, a monster 100 units to the right gets (100,
                // 50), rescaled to about (13416, 6708).
                tmp.set(go.position.x - this.go.position.x, MAX_PUSH_UP_POWER);
                tmp.setLength(MIN_PUSH_LEN);
                monsterLogic.addImpulse(null, tmp);
            }
        }

    }

    public DamageGrenadeBehavior(float cameraShakeIntensity, float cameraShakeTime, float pushForceScaleFactor) {
        super(cameraShakeIntensity, cameraShakeTime);
        this.pushForceScaleFactor = pushForceScaleFactor;
    }

    @Override
    protected void processMonster(GameObject go) {
        addDamageAndPush(go);

    }

    public void setDamage(float damageValue) {
        this.damageValue = damageValue;
    }
}
