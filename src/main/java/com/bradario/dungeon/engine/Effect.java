/*
 * Base shader effect: subclasses assign shaderProgram and override updateUniforms to feed it
 * values.
 */
package com.bradario.dungeon.engine;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

public class Effect {
    protected ShaderProgram shaderProgram;

    public ShaderProgram getShaderProgram() {
        return shaderProgram;
    }

    public void updateUniforms() {

    }
}
