package com.bradario.dungeon.engine;

import r.m_2;

/**
 * Subclasses set shaderProgram and push their values in updateUniforms().
 */
public class Effect {
    protected m_2 shaderProgram;

    public m_2 getShaderProgram() {
        return shaderProgram;
    }

    /**
     * No-op for effects without uniforms.
     */
    public void updateUniforms() {

    }
}
