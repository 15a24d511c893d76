package com.bradario.dungeon.ext.particles;

import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;
import com.badlogic.gdx.utils.reflect.ReflectionException;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A ParticleEmitter that lets the game read its particles and which of them are alive, e.g. to
 * test them against monsters.
 */
public class DarkParticleEmitter extends ParticleEmitter {
    private static Field activeField;

    public DarkParticleEmitter() {
        super();
    }

    public DarkParticleEmitter(BufferedReader reader) throws IOException {
        super(reader);
    }

    public DarkParticleEmitter(ParticleEmitter emitter) {
        super(emitter);
    }

    /**
     * Slot i of getParticles() holds a live particle only when this array is true at i. The array
     * is the emitter's own and is replaced when the max particle count changes, so read it anew
     * each time.
     */
    public boolean[] getActive() {
        try {
            if (activeField == null) {
                Field field = ClassReflection.getDeclaredField(ParticleEmitter.class, "active");
                field.setAccessible(true);
                activeField = field;
            }
            return (boolean[]) activeField.get(this);
        } catch (ReflectionException e) {
            throw new GdxRuntimeException(e);
        }
    }

    /**
     * Slots that were never used are null; check getActive() before reading one.
     */
    @Override
    public Particle[] getParticles() {
        return super.getParticles();
    }
}
