/*
 * Lists the assets queued at startup, each constant wrapping an AssetDescriptor built from a path,
 * a type and optional loader parameters. The descriptor's file name is also the key later passed
 * to Assets.get, so changing a path changes how callers must look it up. Fonts get linear texture
 * filtering, and shaders get an explicit vertex and fragment file pairing.
 */
package com.bradario.dungeon.engine;

import com.esotericsoftware.spine.SkeletonData;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradario.dungeon.test.AssetPath;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public enum AssetsEnum {
    //Шейдеры
    RAINBOW_SHADER(AssetPath.RAINBOW_FRAG, ShaderProgram.class, paramShader(AssetPath.RAINBOW_VERT, AssetPath.RAINBOW_FRAG)),
    /**
     * The asset key is the fragment path while the vertex source comes from the parameters;
     * Coloring fetches this program by AssetPath.COLORING_FRAG.
     */
    COLORING_EFFECT(AssetPath.COLORING_FRAG, ShaderProgram.class, paramShader(AssetPath.STANDART_VERT, AssetPath.COLORING_FRAG)),

    //Шрифты.
    SHOWCARD_GOTHICOUTLINE50("font/showcard_gothic_outline50.fnt", BitmapFont.class, paramBitmap()),
    /**
     * Each font constant gets its own fresh parameter object with identical linear filtering.
     */
    SHOWCARD_GOTHICOUTLINE25("font/showcard_gothic_outline25.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHICOUTLINE20("font/showcard_gothic_outline20.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHICOUTLINE15("font/showcard_gothic_outline15.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHIC25("font/showcard_gothic25.fnt", BitmapFont.class, paramBitmap()),

    //Главный атлас
    MAIN_ATLAS("atlases/main.atlas", TextureAtlas.class),

    //Скелеты
    P_CATTY("skeletons/pet/p_caty.json", SkeletonData.class),
    /**
     * Spine skeleton files are read by the SkeletonDataLoader that Assets.create registers before
     * this enum is queued.
     */
    LVL_UP("skeletons/fx/lvl_up.json", SkeletonData.class);

    /**
     * Raw descriptor type, so callers cast what they fetch with it.
     */
    public final AssetDescriptor assetDescriptor;

    /**
     * Without parameters the loader uses its defaults for this asset type.
     */
    AssetsEnum(String path, Class type) {
        assetDescriptor = new AssetDescriptor(path, type);
    }

    AssetsEnum(String path, Class type, AssetLoaderParameters params) {
        assetDescriptor = new AssetDescriptor(path, type, params);
    }

    private static AssetLoaderParameters paramBitmap() {
        // Linear minification and magnification filtering smooths glyphs when text is drawn
        // scaled.
        BitmapFontLoader.BitmapFontParameter bitmapFontParameter = new BitmapFontLoader.BitmapFontParameter();
        bitmapFontParameter.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        bitmapFontParameter.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        return bitmapFontParameter;
    }

    /**
     * vertexFile takes the vertex file and fragmentFile takes the fragment file.
     */
    private static com.badlogic.gdx.assets.loaders.ShaderProgramLoader.ShaderProgramParameter paramShader(String vertexFile, String fragmentFile) {
        // Setting both files makes the loader read exactly these paths instead of deriving them
        // from the asset's file name.
        com.badlogic.gdx.assets.loaders.ShaderProgramLoader.ShaderProgramParameter parameter = new com.badlogic.gdx.assets.loaders.ShaderProgramLoader.ShaderProgramParameter();
        parameter.vertexFile = vertexFile;
        parameter.fragmentFile = fragmentFile;
        return parameter;
    }

    public String getFileName() {
        return assetDescriptor.fileName;
    }

    public AssetLoaderParameters getParams() {
        return assetDescriptor.params;
    }

    public Class getType() {
        return assetDescriptor.type;
    }

    public String toString(){
        // Returns the path, so logging a constant shows the file it loads.
        return getFileName();
    }
}
