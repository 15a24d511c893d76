/*
 * Wraps a particle effect in a scene2d actor. Each act moves the effect to the stage coordinates
 * of the actor's center and advances it by delta. draw renders the effect straight through the
 * batch and ignores parentAlpha. The constructor resets the effect, and rotateBy re-aims the
 * emitters instead of rotating the actor.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.particles.DarkParticleEffect;
import com.bradario.dungeon.ext.particles.DarkParticleEmitter;

import com.badlogic.gdx.math.Vector2;

public class ParticleEffectActor extends Actor {
    DarkParticleEffect particleEffect;
    /**
     * A scratch vector reused every frame, so act doesn't allocate a new one.
     */
    Vector2 acc = new Vector2();

    public ParticleEffectActor(DarkParticleEffect particleEffect) {
        this.particleEffect = particleEffect;
        particleEffect.reset();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The local center is converted to stage coordinates, so the effect follows the actor
        // through its parents' transforms.
        acc.set(getWidth() / 2f, getHeight() / 2f);
        localToStageCoordinates(acc);
        particleEffect.setPosition(acc.x, acc.y);
        particleEffect.update(delta);
    }

    public void allowCompletion() {
        particleEffect.allowCompletion();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        particleEffect.draw(batch);
    }

    public DarkParticleEffect getParticleEffect() {
        return particleEffect;
    }

    public boolean isComplete() {
        return particleEffect.isComplete();
    }

    public void reset() {
        particleEffect.reset();
    }

    @Override
    public void rotateBy(float rotationAmount) {
        Array<DarkParticleEmitter> emitters = particleEffect.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            DarkParticleEmitter darkParticleEmitter = emitters.get(i);
            DarkParticleEmitter.ScaledNumericValue angle = darkParticleEmitter.getAngle();
            float delta = (angle.getHighMax() - angle.getHighMin()) / 2;
            angle.setHigh(rotationAmount + delta, rotationAmount - delta);
            angle.setLow(rotationAmount);
        }
    }

    public void start() {
        particleEffect.start();
    }
}
