/*
 * Pooled floating text: it rises 50 units over 0.5 s, then fades its alpha out over 0.25 s from
 * full opacity, then removes itself and returns to HashPools. create reuses or builds an instance,
 * resets it with init and adds it to the game stage.
 */
package com.bradario.dungeon.test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.AssetsEnum;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;

public class PopTextActor extends Actor implements HashPools.Poolable {
    private static float ALPHA_LEN = 1f, ALPHA_TIME = 0.25f, MOVEUP_TIME = .5f, MOVEY_LEN = 50,
            TARGET_LEN = 100;
    private BitmapFont fontRef;
    private String text;
    /**
     * Two-state machine: MOVE_UP (0) until targetY is reached, then ALPHA (1) until the text is
     * fully transparent.
     */
    private int MOVE_UP = 0, ALPHA = 1, state = MOVE_UP;
    /**
     * moveUpSpeed = 50 / 0.5 = 100 units per second; alphaSpeed = 1 / 0.25 = 4 alpha per second.
     */
    private float targetY = 0, moveUpSpeed = PopTextActor.MOVEY_LEN / PopTextActor.MOVEUP_TIME, alphaSpeed = PopTextActor.ALPHA_LEN / PopTextActor.ALPHA_TIME;

    private PopTextActor() {
        //get font
        fontRef = Assets.getFont(AssetsEnum.SHOWCARD_GOTHICOUTLINE25.toString());
    }

    public static PopTextActor create(CharSequence text, Color color, float x, float y) {
        PopTextActor t = HashPools.obtain(PopTextActor.class);
        if (t == null) {
            t = new PopTextActor();
        }
        t.init(text, color, x, y);
        Engine.instance.gameStage.addActor(t);
        return t;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (state == MOVE_UP) {
            setY(getY() + moveUpSpeed * delta);
            if (getY() >= targetY) {
                state = ALPHA;
            }
        } else if (state == ALPHA) {
            // Fading starts from the alpha of the colour given to init, so a colour with alpha 0.5
            // fades in 0.125 s. setColor copied that colour, so the caller's Color is untouched.
            getColor().a -= alphaSpeed * delta;
            if (getColor().a <= 0) {
                remove();
            }
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        fontRef.setColor(getColor());
        // TARGET_LEN is only the layout width for the alignment; with wrapping off, longer text is
        // not broken.
        fontRef.draw(batch, text, getX(), getY(), TARGET_LEN, Align.bottomLeft, false);
        // The font object comes from Assets, so its colour is set back to white after drawing.
        fontRef.setColor(Color.WHITE);
    }

    public PopTextActor init(CharSequence text, Color color, float x, float y) {
        setPosition(x, y);
        this.text = text.toString();
        // The stop height is relative to the start: y 200 gives targetY 250.
        targetY = y + MOVEY_LEN;
        setColor(color);
        // Resetting the state is needed because pooled instances come back in the ALPHA state.
        state = MOVE_UP;
        return this;
    }

    @Override
    public boolean remove() {
        // The actor goes back to the pool first, then leaves the stage.
        HashPools.free(PopTextActor.class, this);
        return super.remove();
    }

    @Override
    public void onPoolDispose() {
    }
}
