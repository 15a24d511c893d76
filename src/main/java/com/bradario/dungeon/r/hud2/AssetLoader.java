/*
 * Holds two static path-to-resolver mappings built once in the static initializer, a cache list
 * that clearCache empties, and a helper that lists a directory's matching files as asset paths
 * without extensions.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.util.PathResolver;

public class AssetLoader {
    private static String testPath = "test/";
    private static String skeletonPath = "skeletons/";
    static Array<PathResolver> resolvers;
    static Array<PathResolver> cache;

    static {
        resolvers = new Array<>();


        // Test paths resolve against external storage, while skeleton paths resolve against
        // internal bundled files.
        resolvers.add(new PathResolver(testPath, new ExternalFileHandleResolver()));
        resolvers.add(new PathResolver(skeletonPath, new InternalFileHandleResolver()));

        cache = new Array<>();
        new ObjectMap<>();
    }

    public static void clearCache() {
        cache.clear();
    }

    /**
     * Matches against the full file name, extension included, so a filter such as ".png" works. An
     * empty filter matches every file. Each result is the resolver's path followed by the bare
     * name, so "door.png" comes back as that path plus "door".
     */
    public static Array<String> listAssets(String path, String contains) {
        PathResolver resolver = new PathResolver(path, new InternalFileHandleResolver());
        FileHandle directory = resolver.resolveFile();
        Array<String> result = new Array<>();
        for (FileHandle f : directory.list()) {
            if (f.name().contains(contains)) {
                result.add(resolver.withPath(resolver.getPath() + f.nameWithoutExtension()).getPath());
            }
        }
        return result;
    }

}
