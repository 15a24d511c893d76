/*
 * Enemy weapon that reacts to spawn-animation events whose names contain START_ATTACK. Each such
 * event plays the fire sound and creates a fireball entity. It then launches the fireball's
 * ShotBehavior from the muzzle toward the target at speed 1500. An AnimatedSprite and an
 * AreaAttack are attached only to a fireball that was not already spawned, so a reused entity
 * keeps its existing components.
 */
package com.bradario.dungeon.ai.fire;

import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.game.Constants;
import com.bradario.dungeon.ai.enemy.AnimatedSprite;
import com.bradario.dungeon.weapon.behavior.EnemyBase;
import com.bradario.dungeon.ai.chase.ShotBehavior;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.hero.WeaponModel;

import com.esotericsoftware.spine.Event;

public class FireballShooter extends EnemyBase {
    /**
     * Used twice: prefixed with ENTITY_PATH as the load path, and as the sprite name passed to
     * AnimatedSprite.
     */
    private static final String fireballPath = AssetPaths.weaponDir + "fire_ball";
    private float speed = 1500;

    public FireballShooter(WeaponModel weapon) {
        super(weapon);
        ready = true;
        charging = false;
    }

    private Entity createFireball(String entityName){
        Entity hero = Entity.load(Constants.ENTITY_PATH + entityName, true);
        if(!hero.spawned){
            hero.add(new AnimatedSprite(entityName));
            hero.add(new AreaAttack());
        }
        return hero;
    }

    @Override
    protected void onSpawnEvent(Event event) {

        String eventName = event.a().c();

        if (eventName.contains("START_ATTACK")) {
            SoundManager.getInstance().play(fireSound);
            Entity hBody = createFireball(fireballPath);
            Vector2 startPos = getMuzzlePos();
            Vector2 endPos = getTargetPos();
            ShotBehavior behavior = hBody.get(ShotBehavior.class);
            behavior.launch(startPos, endPos, speed);
        }
    }
}
