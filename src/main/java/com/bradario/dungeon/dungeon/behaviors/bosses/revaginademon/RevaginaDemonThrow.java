/*
 * Throws the hero and hurts it when it lands. onStart pushes the hero diagonally upward, and
 * touching the ground or a border sets ready. The next update then deals the damage once, spawns
 * blood at the hero and removes the behavior.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.revaginademon;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;

public class RevaginaDemonThrow extends Behavior {
    private Vector2 tmp = new Vector2();
    private SimpleHeroBehavior heroBehavior = null;
    private float bossDir, bossThrowForce;
    private boolean ready = false;
    private float damageValue;
    /*
    1. Кинуть ГГ вперёд
    2. Хита от стены
     */

    public RevaginaDemonThrow(float direction, float throwForce, float damage) {
        bossDir = direction;
        bossThrowForce = throwForce;
        damageValue = damage;
    }

    @Override
    public void onStart() {
        MovingJumping movingJumping = go.getBehavior(MovingJumping.class);
        // With force 1000 and direction -1, the push is (-1000, 1000), up and to the left at 45
        // degrees.
        tmp.set(bossDir * bossThrowForce, bossThrowForce);
        movingJumping.push(tmp);
        heroBehavior = go.getBehavior(SimpleHeroBehavior.class);
    }

    @Override
    public void onUpdate(float delta) {
        // Damage is applied in the update rather than in the contact callback. Clearing ready
        // first keeps it to one hit.
        if (ready && heroBehavior != null) {
            ready = false;
            heroBehavior.damage(Damage.COMMON.setValue(damageValue));
            Vector2 heroPos = heroBehavior.go.position;
            BloodActor.create(heroPos.x, heroPos.y);
            remove();
        }
    }

    @Override
    public void onContactBegin(GameObject go, Object data) {
        // Only contact with objects named as ground or border counts as landing; other contacts
        // are ignored.
        if (go.name.equals(GONames.GROUND) || go.name.equals(GONames.BORDER)) {
            ready = true;
        }
    }
}
