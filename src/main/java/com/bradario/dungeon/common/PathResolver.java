/*
 * Pairs a file path with the FileHandleResolver that turns it into a FileHandle. By default the
 * resolver is InternalFileHandleResolver. The two copy methods each keep one part and replace the
 * other, returning a new instance rather than changing this one.
 */
package com.bradario.dungeon.common;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

import com.badlogic.gdx.files.FileHandle;

public class PathResolver {
    private String path;
    private FileHandleResolver handleResolver;


    public PathResolver(String path) {
        this.path = path;
        this.handleResolver = new InternalFileHandleResolver();
    }

    public PathResolver copy(String path) {
        // The new path uses this instance's resolver, which is passed along rather than recreated.
        return new PathResolver(path, handleResolver);
    }

    public FileHandleResolver getHandleResolver() {
        return handleResolver;
    }

    public String getPath() {
        return path;
    }

    public FileHandle resolve() {
        return handleResolver.resolve(path);
    }


    /**
     * Resolves the given path with this instance's resolver and ignores the stored path.
     */
    public FileHandle resolveOther(String path) {
        return handleResolver.resolve(path);
    }


    @Override
    public String toString() {
        return "PathResolver{" +
                "" + path + ", "+
                "" + handleResolver.getClass().getSimpleName()+
                '}';
    }

    public PathResolver copy(FileHandleResolver handleResolver){
        return new PathResolver(path,handleResolver);
    }

    public PathResolver(String path, FileHandleResolver handleResolver) {
        this.path = path;
        this.handleResolver = handleResolver;
    }
}
