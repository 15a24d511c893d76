#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// tint colour set by Coloring.updateUniforms; its alpha is the strength of the tint
uniform vec4 externalColor;

void main() {
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    gl_FragColor = vec4(mix(c.rgb, externalColor.rgb, externalColor.a), c.a);
}
