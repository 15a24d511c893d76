/*
 * Loading happens in two steps that the AssetManager orders. getDependencies names the atlas so it
 * is loaded before this asset. load then takes that loaded atlas and gives it to SkeletonJson,
 * which uses it to find attachment regions while it parses the file. Both steps get the atlas name
 * from getAtlasName, so they always name the same asset.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

/**
 * Loads a spine skeleton from its .json file. The atlas beside it, with the same name and the
 * .atlas extension, is loaded first as a dependency. Example: "skeletons/fx/lvl_up.json" needs
 * "skeletons/fx/lvl_up.atlas".
 */
public class SkeletonDataLoader extends SynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>> {

    public SkeletonDataLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    /**
     * Without a resolver, paths are resolved as internal files.
     */
    public SkeletonDataLoader() {
        super(new InternalFileHandleResolver());
    }

    private static String getAtlasName(String fileName) {
        // Only the last dot is replaced. A name with no dot just gets ".atlas" added to its end.
        int dot = fileName.lastIndexOf('.');
        return (dot == -1 ? fileName : fileName.substring(0, dot)) + ".atlas";
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        Array<AssetDescriptor> deps = new Array<>();
        deps.add(new AssetDescriptor(getAtlasName(fileName), TextureAtlas.class));
        return deps;
    }

    @Override
    public SkeletonData load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> parameter) {
        // This get succeeds because getDependencies declared the atlas, so the manager has already
        // loaded it.
        TextureAtlas atlas = assetManager.get(getAtlasName(fileName), TextureAtlas.class);
        SkeletonJson json = new SkeletonJson(atlas);
        return json.readSkeletonData(file);
    }
}
