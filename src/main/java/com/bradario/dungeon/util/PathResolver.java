/*
 * Holds a path and a libGDX FileHandleResolver, resolving the path only when resolveFile is
 * called. withPath returns a new instance with the same resolver, leaving this one unchanged.
 */
package com.bradario.dungeon.util;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class PathResolver {
    private String path;
    private FileHandleResolver resolver;


    public PathResolver(String path, FileHandleResolver resolver) {
        this.path = path;
        this.resolver = resolver;
    }

    public PathResolver withPath(String path) {
        return new PathResolver(path, resolver);
    }

    public String getPath() {
        return path;
    }

    public FileHandle resolveFile() {
        return resolver.resolve(path);
    }

    @Override
    public String toString() {
        return "PathResolver{" + path + ", " + resolver.getClass().getSimpleName() + "}";
    }
}
