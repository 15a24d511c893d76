/*
 * Pooled text label that drifts up from a point and then fades out on the game's effects layer.
 * obtain takes an instance from ActorPool or builds one, resets it with setup and adds it to
 * Config.game.fxLayer. act then runs a rise state followed by a fade state, and the final remove()
 * hands the actor back to the pool for the next obtain.
 */
package com.bradario.dungeon.progress;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.AssetPath;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.ui.ActorPool;

public class FloatingText extends Actor implements ActorPool.Poolable{
    private BitmapFont font;
    private String text;
    private static float riseDistance = 50, riseDuration = 0.5f,
            fadeAmount = 1, fadeDuration = 0.25f,
            wrapWidth = 100;
    private int STATE_RISE = 0, STATE_FADE = 1;
    private int state = STATE_RISE;
    /**
     * Rise speed is 50 / 0.5 = 100 units per second and fade speed is 1 / 0.25 = 4 alpha per
     * second, so a fully opaque label rises for about 0.5 s and fades for 0.25 s.
     */
    private float targetY = 0,
            riseSpeed = riseDistance / riseDuration,
            fadeSpeed = fadeAmount / fadeDuration;

    private FloatingText() {
        font = Assets.getFont(AssetPath.SHOWCARD_GOTHICOUTLINE25.toString());
    }

    public static FloatingText obtain(CharSequence text, Color color, float x, float y) {
        FloatingText t = (FloatingText) ActorPool.obtain(FloatingText.class);
        if(t == null){
            t = new FloatingText();
        }
        t.setup(text, color, x, y);
        Config.game.fxLayer.addActor(t);
        return t;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state == STATE_RISE) {
            setY(getY() + riseSpeed * delta);
            if (getY() >= targetY) {
                state = STATE_FADE;
            }
        } else if (state == STATE_FADE) {
            getColor().a -= fadeSpeed * delta;
            if(getColor().a <= 0f){
                remove();
            }
        }
    }

    public FloatingText setup(CharSequence text, Color color, float x, float y) {
        setPosition(x, y);
        this.text = text.toString();
        // Resetting the state here lets a pooled instance restart its rise from the new point.
        targetY = y + riseDistance;
        setColor(color);
        state = STATE_RISE;
        return this;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        font.setColor(getColor());
        font.draw(batch, text, getX(), getY(), wrapWidth, Align.bottomLeft, false);
        font.setColor(Color.WHITE);
    }

    @Override
    public boolean remove() {
        ActorPool.free(FloatingText.class, this);
        return super.remove();
    }

    @Override
    public void onDone() {

    }
}
