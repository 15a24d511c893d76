/*
 * Loads particle effects for the libGDX AssetManager in one synchronous step. Images come from a
 * texture atlas when a parameter names one; otherwise they come from a given image directory, or
 * from the effect file's own directory when no parameter is given.
 */
package com.bradario.dungeon.ext.particles;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;

import com.badlogic.gdx.files.FileHandle;

public class DarkParticleEffectLoader extends SynchronousAssetLoader<DarkParticleEffect, DarkParticleEffectLoader.DarkParticleEffectParameter> {

    public DarkParticleEffectLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    public DarkParticleEffectLoader() {
        super(new com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver());
    }

    /**
     * Declaring the atlas as a dependency makes the AssetManager load it before load runs, so the
     * lookup there finds it.
     */
    @Override
    public Array<com.badlogic.gdx.assets.AssetDescriptor> getDependencies(String fileName, FileHandle file, DarkParticleEffectParameter parameter) {
        if (parameter != null && parameter.atlasFile != null) {
            Array deps = new Array();
            deps.add(new com.badlogic.gdx.assets.AssetDescriptor(parameter.atlasFile, TextureAtlas.class));
            return deps;
        } else {
            return null;
        }
    }

    @Override
    public DarkParticleEffect load(AssetManager assetManager, String fileName, FileHandle file, DarkParticleEffectParameter parameter) {
        DarkParticleEffect effect = new DarkParticleEffect();
        // Sources are tried in a fixed order: the atlas wins over imagesDir when both are set.
        if (parameter != null && parameter.atlasFile != null) {
            TextureAtlas atlas = assetManager.get(parameter.atlasFile, TextureAtlas.class);
            effect.load(file, atlas, parameter.atlasPrefix);
        } else if (parameter != null && parameter.imagesDir != null) {
            effect.load(file, parameter.imagesDir);
        } else {
            effect.load(file, file.parent());
        }

        return effect;
    }

    /**
     * atlasPrefix is passed along only with an atlas; imagesDir is used only when atlasFile is
     * null.
     */
    public static class DarkParticleEffectParameter extends AssetLoaderParameters<DarkParticleEffect> {
        public String atlasFile;
        public String atlasPrefix;
        public FileHandle imagesDir;

        public DarkParticleEffectParameter() {
        }
    }
}
