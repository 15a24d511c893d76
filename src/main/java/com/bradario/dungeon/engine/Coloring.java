/*
 * Tints rendering through the coloring shader: get() reuses a pooled instance or builds one, then
 * copies the wanted color in. updateUniforms() sends that color to the shader, and free() returns
 * the object to HashPools for reuse. Building one needs the coloring shader already loaded.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.test.AssetPath;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Coloring extends Effect implements HashPools.Poolable {
    public static String EXTERNAL_COLOR = "externalColor";
    private int uniform = -1;

    /**
     * A private copy, so changing the caller's Color later does not alter the tint.
     */
    private Color color = new Color(Color.WHITE);

    private Coloring() {
        shaderProgram = Assets.get(ShaderProgram.class, AssetPath.COLORING_FRAG);
        uniform = shaderProgram.getUniformLocation(EXTERNAL_COLOR);
    }

    public static Coloring get(Color color) {
        Coloring coloring = (Coloring) HashPools.obtain(Coloring.class);
        if (coloring == null) coloring = new Coloring();
        coloring.color(color);
        return coloring;
    }

    public Coloring color(Color color) {
        this.color.set(color);
        return this;
    }

    @Override
    public void updateUniforms() {
        // Must be called while this shader program is bound.
        shaderProgram.setUniformf(uniform, color);
    }

    public void free() {
        HashPools.free(Coloring.class, this);
    }

    @Override
    public void onPoolDispose() {

    }

}
