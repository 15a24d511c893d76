/*
 * Debuff that WormBehavior attaches to the hero on a bite. On start it halves the hero's movement
 * and disables the weapon controller. Each update it tints the hero red and advances two timers:
 * one deals unscaled boss damage with blood at each interval, and the other removes the behaviour.
 * onDetach restores movement, the tint, and the weapon unless the hero is dead.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.model.MonsterModel;

/**
 * Slows the hero, disables its weapon and deals damage through time.
 */

public class WormBite extends Behavior {
    private MovingJumping moving;
    private SimpleHeroBehavior heroBehavior;
    private HeroWeaponController weaponController;
    private MonsterModel bossModel;
    /**
     * The initial value is replaced by damageTime in the constructor.
     */
    private DarkTimer removeTimer = new DarkTimer(3.0f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }
    });
    private DarkTimer bleedingTimer = new DarkTimer(1.0f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            onBleeding();
        }
    });

    public WormBite(MonsterModel model, float damageTime, float timeBetween) {
        super();
        bossModel = model;
        removeTimer.setMaxTimerValue(damageTime);
        bleedingTimer.setMaxTimerValue(timeBetween);
    }

    @Override
    public void onStart() {
        heroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        moving = go.getBehavior(MovingJumping.class);
        moving.setMoveScale(.5f);
        weaponController = go.getBehavior(HeroWeaponController.class);
        weaponController.setActive(false);
    }

    @Override
    public void onUpdate(float delta) {
        // The tint is applied every frame while attached and reset to white in onDetach.
        heroBehavior.ragdoll.getActor().setColor(Color.RED);
        bleedingTimer.update(delta);
        removeTimer.update(delta);
    }

    private void onBleeding() {
        BloodActor.create(go.position.x, go.position.y);
        // The damage is plain calcDamage, without the bite's scaling.
        heroBehavior.damage(bossModel.calcDamage());
    }

    @Override
    public void onDetach() {
        moving.setMoveScale(1);
        // The weapon stays disabled if the bite outlived the hero.
        weaponController.setActive(!heroBehavior.isDie());
        heroBehavior.ragdoll.getActor().setColor(Color.WHITE);
    }
}
