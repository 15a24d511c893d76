package com.bradario.dungeon.engine;

import a3.o_2;

import c.a_2;
import c.b_2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.bradario.dungeon.test.AssetPath;

import d.c_2;

import r.m_2;

/**
 * prepareToLoad() queues every constant in declaration order, so a new constant is loaded
 * automatically.
 */
public enum AssetsEnum {
    //Шейдеры
    RAINBOW_SHADER(AssetPath.RAINBOW_FRAG, m_2.class, paramShader(AssetPath.RAINBOW_VERT, AssetPath.RAINBOW_FRAG)),
    COLORING_EFFECT(AssetPath.COLORING_FRAG, m_2.class, paramShader(AssetPath.STANDART_VERT, AssetPath.COLORING_FRAG)),

    //Шрифты.
    SHOWCARD_GOTHICOUTLINE50("font/showcard_gothic_outline50.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHICOUTLINE25("font/showcard_gothic_outline25.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHICOUTLINE20("font/showcard_gothic_outline20.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHICOUTLINE15("font/showcard_gothic_outline15.fnt", BitmapFont.class, paramBitmap()),
    SHOWCARD_GOTHIC25("font/showcard_gothic25.fnt", BitmapFont.class, paramBitmap()),

    //Главный атлас
    MAIN_ATLAS("atlases/main.atlas", TextureAtlas.class),

    //Скелеты
    P_CATTY("skeletons/pet/p_caty.json", o_2.class),
    LVL_UP("skeletons/fx/lvl_up.json", o_2.class);

    public final a_2 assetDescriptor;

    AssetsEnum(String path, Class type) {
        assetDescriptor = new a_2(path, type);
    }

    AssetsEnum(String path, Class type, b_2 params) {
        assetDescriptor = new a_2(path, type, params);
    }

    /**
     * Each font gets its own parameter object, with both fields set to Linear.
     */
    private static b_2 paramBitmap() {
        c_2.a_2 bitmapFontParameter = new c_2.a_2();
        bitmapFontParameter.c = j.o_2.b_2.Linear;
        bitmapFontParameter.d = j.o_2.b_2.Linear;
        return bitmapFontParameter;
    }

    /**
     * Field a takes the vertex file and b takes the fragment file.
     */
    private static d.l_2.a_2 paramShader(String vertexFile, String fragmentFile) {
        d.l_2.a_2 parameter = new d.l_2.a_2();
        parameter.a = vertexFile;
        parameter.b = fragmentFile;
        return parameter;
    }

    public String getFileName() {
        return assetDescriptor.a;
    }

    public b_2 getParams() {
        return assetDescriptor.c;
    }

    public Class getType() {
        return assetDescriptor.b;
    }

    /**
     * Returns the asset path, so logs and debug lists show file names.
     */
    public String toString(){
        return getFileName();
    }
}
