/*
 * Finds files whose names contain "json" in an external "test/" folder and an internal
 * "skeletons/" folder, and caches them as PathResolvers without extensions. load scans lazily on
 * the first get or randomFile call, filling both the list and a map keyed by path. clear empties
 * only the list, so the next lookup rescans and re-puts map entries over the old ones.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.PathResolver;

import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public class DirScanKeeper {
    static Array<PathResolver> dirsForScan = new Array<>();
    static Array<PathResolver> resultFiles = new Array<>();
    static ObjectMap<String, PathResolver> mapFiles = new ObjectMap<>();
    private static String sdCardDir = "test/";
    private static String apkDir = "skeletons/";
    private static String fileNameFilter = "json";

    static {
        dirsForScan.add(new PathResolver(sdCardDir, new ExternalFileHandleResolver()));
        dirsForScan.add(new PathResolver(apkDir, new InternalFileHandleResolver()));
    }

    public static void clear() {
        resultFiles.clear();
    }

    public static PathResolver get(String fileName) {
        load();
        // The key is the full path including the folder prefix, for example "skeletons/a" for
        // skeletons/a.json; an unknown name yields null.
        return mapFiles.get(fileName);
    }

    public static String getDebugString() {
        String result = "DirScanKeeper:";
        for (PathResolver p : resultFiles) {
            result += "\n*" + p.getPath();
        }
        return result;
    }

    /**
     * Lists an internal folder, keeping any file whose name contains folderFilter anywhere, not
     * only in its extension. Each result is the folder path plus the file name without its
     * extension.
     */
    public static Array<String> getDirFileNames(String folderPath, String folderFilter) {
        PathResolver pathResolver = new PathResolver(folderPath, new InternalFileHandleResolver());
        com.badlogic.gdx.files.FileHandle dir = pathResolver.resolve();
        Array<String> res = new Array<>();
        for (com.badlogic.gdx.files.FileHandle f : dir.list()) {
            if (f.name().contains(folderFilter)) {
                res.add(pathResolver.copy(pathResolver.getPath() + f.nameWithoutExtension()).getPath());
            }
        }
        return res;
    }

    private static Array<PathResolver> getDirFiles(PathResolver dir) {
        com.badlogic.gdx.files.FileHandle d = dir.resolve();
        Array<PathResolver> res = new Array<>();
        for (com.badlogic.gdx.files.FileHandle f : d.list()) {
            // The match is a substring test, so "a.json" and "json_notes.txt" both pass; "a.json"
            // under "skeletons/" becomes "skeletons/a".
            if (f.name().contains(fileNameFilter)) {
                res.add(dir.copy(dir.getPath() + f.nameWithoutExtension()));
            }
        }
        return res;
    }

    /**
     * Scanning happens only while the list is empty, so if neither folder has a match, every call
     * scans again.
     */
    private static void load() {
        if (resultFiles.size == 0) {
            for (PathResolver dir : dirsForScan) {
                resultFiles.addAll(getDirFiles(dir));
            }
            for (PathResolver f : resultFiles) {
                mapFiles.put(f.getPath(), f);
            }
        }
    }

    /**
     * libGDX Array.random returns null when the array is empty, so this returns null if no files
     * were found.
     */
    public static PathResolver randomFile() {
        load();
        return resultFiles.random();
    }
}
