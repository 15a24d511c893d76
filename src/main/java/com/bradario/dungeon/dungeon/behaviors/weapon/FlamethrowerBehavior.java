/*
 * Drives a flamethrower whose particle effect is moved to the gun's shoot point every frame.
 * Calling shoot() switches the effect to continuous emission. onUpdate switches it back when the
 * hero's weapon controller is not handling or the weapon is reloading. A DarkTimer with a 0.1
 * second interval, advanced in onUpdate, runs checkTargets. That method tests the "collision"
 * emitter's active particles against monster rectangles. A monster that is hit is damaged and gets
 * a MonsterColorEffect, and while that behavior is attached the monster is skipped. onFinish
 * removes the effect actor from the stage.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.particles.DarkParticleEffect;
import com.bradario.dungeon.ext.particles.DarkParticleEmitter;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.dungeongame.ParticleEffectActor;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class FlamethrowerBehavior extends WeaponBehavior {
    protected String FIRE_PARTICLE_PATH = "particles/fire_test2";
    private static String COLLISION_EMITTER_KEY = "collision";
    private ParticleEffectActor effectActor;
    private DarkParticleEffect darkParticleEffect;
    private DarkParticleEmitter collisionEmitter;
    protected Color effectColor = Color.ORANGE;
    /**
     * Passed as the duration to MonsterColorEffect.create for each burned monster.
     */
    private static final float effectRemoveTime = 0.25f;
    private HeroWeaponController heroWeaponController;

    private DarkTimer checkTargetsTimer = new DarkTimer(0.1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkTargets();
        }
    });

    /**
     * For each eligible monster, the first active particle whose centre lies in its rectangle
     * causes the hit, and the break moves on to the next monster. So a monster takes at most one
     * hit per check.
     */
    private void checkTargets() {

        DarkParticleEmitter.Particle[] particles = collisionEmitter.getParticles();
        boolean[] particlesActive = collisionEmitter.getActive();

        SimpleMonsterLogic monsterLogic;
        Rectangle monsterRect;
        for (GameObject go : GameObject.gameObjects) {
            if (go.name == GONames.MONSTER) {
                if (go.getBehavior(MonsterColorEffect.class) != null) continue;

                monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
                if (monsterLogic.needStart || monsterLogic.isDie())
                    continue;

                monsterRect = go.getRectangle();

                for (int i = 0; i < particles.length; i++) {
                    DarkParticleEmitter.Particle p = particles[i];
                    if (!particlesActive[i]) continue;

                    float w = p.getWidth();
                    float h = p.getHeight();
                    // The centre uses the unscaled particle size. For example, a particle at (10,
                    // 20) of size 8 by 8 has its centre at (14, 24).
                    float x = p.getX() + w / 2;
                    float y = p.getY() + h / 2;
                    if (monsterRect.contains(tmp.set(x, y))) {
                        // The colour effect is attached before the damage. Later checks then skip
                        // this monster through the MonsterColorEffect test above.
                        go.addBehavior(MonsterColorEffect.create(go.getBehavior(RagdollBehavior.class).getActor(), effectColor, effectRemoveTime));
                        monsterLogic.damage(hero.calcDamage(),
                                null,
                                pushForceScaleFactor,
                                Damage.EXPLOSION);
                        break;
                    }
                }
            }

        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The effect asset is loaded synchronously and added to the game stage. It starts
        // non-continuous, so nothing emits until shoot() is called.
        effectActor = new ParticleEffectActor(Assets.loadNow(FIRE_PARTICLE_PATH, DarkParticleEffect.class));
        Engine.instance.gameStage.addActor(effectActor);
        darkParticleEffect = effectActor.getParticleEffect();
        darkParticleEffect.setContinuous(false);
        // The collision emitter found here is the one read by both checkTargets and
        // onRenderShapes.
        collisionEmitter = darkParticleEffect.findEmitter(COLLISION_EMITTER_KEY);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        effectActor.remove();
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        DarkParticleEmitter.Particle[] particles = collisionEmitter.getParticles();
        boolean[] particlesActive = collisionEmitter.getActive();

        for (int i = 0; i < particles.length; i++) {
            DarkParticleEmitter.Particle p = particles[i];

            if (!particlesActive[i]) continue;

            // Debug circles use the scaled size, and the radius equals the scaled width.
            float w = p.getWidth() * p.getScaleX();
            float h = p.getHeight() * p.getScaleY();
            renderer.circle(p.getX() + w / 2, p.getY() + h / 2, w);
        }
    }


    public FlamethrowerBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched in onStart, so onUpdate relies on onStart having run first.
        heroWeaponController = go.getBehavior(HeroWeaponController.class);
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        Vector2 shootPos = getShootPos();
        effectActor.setPosition(shootPos.x, shootPos.y, Align.center);
        effectActor.rotateBy(getGunRotation());
        effectActor.toFront();
        checkTargetsTimer.update(delta);

        // Emission turns off whenever the trigger is released or a reload is in progress, even if
        // shoot() was called earlier.
        if ((!heroWeaponController.isHandling() || isReload()) && darkParticleEffect.isContinuous()) {
            darkParticleEffect.setContinuous(false);
        }
    }

    @Override
    public void shoot() {
        super.shoot();
        // The effect restarts only when it is not already continuous, so repeated shots while
        // firing do not restart it every call.
        if (!darkParticleEffect.isContinuous()) {
            darkParticleEffect.setContinuous(true);
            darkParticleEffect.allowCompletion();
            darkParticleEffect.start();
        }
    }
}
