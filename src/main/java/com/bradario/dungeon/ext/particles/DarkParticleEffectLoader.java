package com.bradario.dungeon.ext.particles;

import c.b_2;
import c.d_2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import d.e_2;
import d.o_2;

import i.a_2;

public class DarkParticleEffectLoader extends o_2<DarkParticleEffect, DarkParticleEffectLoader.DarkParticleEffectParameter> {

    public DarkParticleEffectLoader(e_2 resolver) {
        super(resolver);
    }

    public DarkParticleEffectLoader() {
        super(new e.b_2());
    }

    @Override
    public Array<c.a_2> getDependencies(String fileName, a_2 file, DarkParticleEffectParameter parameter) {
        // The atlas is declared as a dependency so it is loaded before load() fetches it; a null
        // result means no dependencies.
        if (parameter != null && parameter.atlasFile != null) {
            Array deps = new Array();
            deps.add(new c.a_2(parameter.atlasFile, TextureAtlas.class));
            return deps;
        } else {
            return null;
        }
    }

    @Override
    public DarkParticleEffect load(d_2 assetManager, String fileName, a_2 file, DarkParticleEffectParameter parameter) {
        DarkParticleEffect effect = new DarkParticleEffect();
        // Image sources are tried in order: atlas first, then imagesDir, then a directory derived
        // from the effect file itself.
        if (parameter != null && parameter.atlasFile != null) {
            TextureAtlas atlas = assetManager.J(parameter.atlasFile, TextureAtlas.class);
            effect.load(file, atlas, parameter.atlasPrefix);
        } else if (parameter != null && parameter.imagesDir != null) {
            effect.load(file, parameter.imagesDir);
        } else {
            effect.load(file, file.k());
        }

        return effect;
    }

    public static class DarkParticleEffectParameter extends b_2 {
        public String atlasFile;
        public String atlasPrefix;
        public a_2 imagesDir;

        public DarkParticleEffectParameter() {
        }
    }
}
