package com.bradario.dungeon.ext.particles;

import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.Array;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A ParticleEffect whose emitters are {@link DarkParticleEmitter}s. Loaded through
 * {@link DarkParticleEffectLoader}.
 */
public class DarkParticleEffect extends ParticleEffect {

    public DarkParticleEffect() {
        super();
    }

    @Override
    public DarkParticleEmitter findEmitter(String name) {
        return (DarkParticleEmitter) super.findEmitter(name);
    }

    /**
     * Holds only DarkParticleEmitters.
     */
    @Override
    @SuppressWarnings("rawtypes")
    public Array getEmitters() {
        return super.getEmitters();
    }

    /**
     * True when any emitter is continuous.
     */
    public boolean isContinuous() {
        Array<ParticleEmitter> emitters = super.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            if (emitters.get(i).isContinuous()) return true;
        }
        return false;
    }

    /**
     * Sets every emitter continuous or not. A non-continuous emitter stops after its duration.
     */
    public void setContinuous(boolean continuous) {
        Array<ParticleEmitter> emitters = super.getEmitters();
        for (int i = 0; i < emitters.size; i++) {
            emitters.get(i).setContinuous(continuous);
        }
    }

    @Override
    protected ParticleEmitter newEmitter(BufferedReader reader) throws IOException {
        return new DarkParticleEmitter(reader);
    }

    @Override
    protected ParticleEmitter newEmitter(ParticleEmitter emitter) {
        return new DarkParticleEmitter(emitter);
    }
}
