/*
 * Keeps a fixed pool of seven Rainbow actors on the game stage that share one texture and one
 * shader. A request starts the first free rainbow, and every rainbow is advanced each frame. A
 * rainbow becomes free again after it finishes shrinking.
 */
package com.bradario.dungeon.test.rainbow;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.test.AssetPath;

public class RainbowController {

    private static int COUNT = 7;
    private static int HEIGHT = 20;
    private static int RAINBOW_WIDTH = 1000;
    private static String rainbowTextureName = "rainbow_texture.png";
    private Array<Rainbow> rainbows = new Array<Rainbow>();
    private Texture texture;
    private ShaderProgram shader;

    public RainbowController() {
        // The texture and shader must exist before the rainbows are created, because each Rainbow
        // keeps references to them.
        texture = loadTexture();
        shader = Assets.get(ShaderProgram.class, AssetPath.RAINBOW_FRAG);
        createRainbows();
    }

    private void createRainbows() {
        for (int i = 0; i < COUNT; i++) {
            Rainbow r = new Rainbow(HEIGHT, shader, texture);
            // Pooled rainbows stay hidden until drawRainbow starts one.
            r.setVisible(false);
            Engine.instance.gameStage.addActor(r);
            rainbows.add(r);
        }
    }

    private Texture loadTexture() {
        // The texture is loaded synchronously, then set to Repeat wrapping and Linear filtering in
        // both directions.
        Texture tex = Assets.loadNow(rainbowTextureName, Texture.class);
        tex.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
        tex.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return tex;
    }

    public void dispose() {
        // Detaches every rainbow from its stage and empties the pool, so after this drawRainbow
        // finds nothing to start.
        for (Rainbow rainbow : rainbows) {
            rainbow.remove();
        }
        rainbows.clear();
    }

    public void drawRainbow(float x, float y, boolean isMirror, float rotation) {
        // Uses the first available rainbow. If all seven are busy, the request does nothing.
        for (Rainbow r : rainbows) {
            if (!r.isAvailable) continue;
            r.setPosition(x, y, Align.bottomLeft);
            // A Y scale of -1 flips the arc to the other side of its baseline.
            r.setScaleY(isMirror ? -1 : 1);
            r.setRotation(rotation);
            r.drawRainbow(RAINBOW_WIDTH);
            r.setVisible(true);
            // Brings the rainbow in front of the other actors in its parent.
            r.toFront();
            break;
        }
    }

    public Array<Rainbow> getRainbows() {
        // Returns the live pool array, not a copy.
        return rainbows;
    }

    public void update(float delta) {
        for (Rainbow r : rainbows) {
            // Every rainbow is ticked, including hidden ones. With neither flag set, the timer
            // callback changes nothing.
            r.update(delta);
        }
    }
}
