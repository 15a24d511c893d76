package com.bradario.dungeon.ext;

import a3.b_2;
import a3.c_2;
import a3.o_2;
import a3.r_2;
import a3.s_2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Effect;
import com.bradario.dungeon.engine.Engine;

import r.m_2;

import z.v_2;
import z.w_2;

public class SpineSkeletonActor extends Actor implements HashPools.Poolable {
    public String path = null;
    public a3.m_2 skeleton;
    protected b_2 state;
    protected Array<a3.a_2> animations;
    protected w_2 skeletonOffset = new w_2();
    protected boolean turnOffAnimationUpdate = false;
    private m_2 oldShader;
    private o_2 data;
    private Effect effect = null;
    private v_2 rectBB = new v_2();
    private boolean holdEffect = false;

    public SpineSkeletonActor() {
    }

    public static SpineSkeletonActor create(String path) {
        // Actors are pooled per path. A reused actor keeps the skeleton it already loaded, because
        // init() loads only when skeleton is null.
        SpineSkeletonActor object = (SpineSkeletonActor) HashPools.obtain(path);
        if (object == null) {
            object = new SpineSkeletonActor();
        }
        object.init(path);
        return object;
    }

    private void onPostDraw(Batch batch, float parentAlpha) {
        batch.s(oldShader);
    }

    private void onPreDraw(Batch batch, float parentAlpha) {
        if (hasEffect()) {
            // The batch shader is saved and swapped only when an effect is set; onPostDraw
            // restores whatever oldShader holds.
            oldShader = batch.m();
            batch.s(effect.getShaderProgram());
            effect.updateUniforms();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        if (!turnOffAnimationUpdate) {
            state.x(delta);
            state.c(skeleton);
        }
    }

    /**
     * Use it if you update {@link b_2} manually
     */
    public void applyState() {
        state.c(skeleton);
    }

    public void clearSizeAndOffset() {
        setSize(0, 0);
        skeletonOffset.setZero();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The world transform must be recomputed before rendering, or the bones draw at last
        // frame's pose and position.
        if (!turnOffAnimationUpdate) {
            updateSkeletonWorldTransform();
        }

        skeleton.l(getColor());

        onPreDraw(batch, parentAlpha);

        Engine.instance.skeletonRenderer.a(batch, skeleton);

        onPostDraw(batch, parentAlpha);

        // The bounding box copies the actor bounds as of the last draw, not the current ones.
        rectBB.set(getX(), getY(), getWidth(), getHeight());
    }

    protected void free() {
        // While holdEffect is true this call is ignored, so a held effect survives return to the
        // pool.
        setEffect(null);
        HashPools.free(path, this);
    }

    public a3.a_2 getAnimation(String name) {
        for (int i = 0; i < animations.size; i++) {
            a3.a_2 animation = animations.get(i);
            if (animation.d().equals(name))
                return animation;
        }
        return null;
    }

    public b_2 getAnimationState() {
        return state;
    }

    public Array<a3.a_2> getAnimations() {
        return animations;
    }

    public v_2 getBoundingBox() {
        return rectBB;
    }

    public boolean getFlipX() {
        return skeleton.h();
    }

    public boolean getFlipY() {
        return skeleton.i();
    }

    public r_2 getRenderer() {
        return Engine.instance.skeletonRenderer;
    }

    public a3.m_2 getSkeleton() {
        return skeleton;
    }

    public s_2 getSkin() {
        return skeleton.g().j();
    }

    public boolean hasAnimation(String name) {
        for (int i = 0; i < animations.size; i++) {
            a3.a_2 item = animations.get(i);
            if (item.d().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEffect() {
        return effect != null;
    }

    public SpineSkeletonActor init(String path) {
        // Runs once per instance; on a pooled actor the path argument is ignored.
        if (skeleton == null) {
            this.path = path;
            data = Assets.loadNow(path + ".json", o_2.class);
            skeleton = new a3.m_2(data);

            state = new b_2(new c_2(data));
            animations = skeleton.g().i();
            skeleton.z();
            w_2 size = new w_2();
            // The size read afterwards becomes the actor size, and skeletonOffset is kept for
            // positioning.
            skeleton.e(skeletonOffset, size);
            setSize(size.x, size.y);
        }
        return this;
    }

    public boolean isHoldEffect() {
        return holdEffect;
    }

    public boolean isPlayingAnimation(String animationName) {
        // Only track 0 is checked; with no tracks the result is false.
        if (state.o().size > 0)
            return state.m(0).a().d().equals(animationName);
        return false;
    }

    public void playAnimation(String animationName, boolean loop) {
        if (hasAnimation(animationName)) {
            // Unknown animation names are silently ignored.
            state.s(0, animationName, loop);
        }
    }

    public void playAnimationRandom(boolean loop) {
        // Array.random() returns null on an empty array.
        a3.a_2 animation = animations.random();
        state.r(0, animation, loop);
    }

    @Override
    public boolean remove() {
        // The actor returns to its pool before it is detached from the stage.
        free();
        return super.remove();
    }

    public void setAnimationState(b_2 state) {
        this.state = state;
    }

    public void setEffect(Effect effect) {
        if (!holdEffect)
            this.effect = effect;
    }

    public void setFlipX(boolean flipX) {
        if (skeleton.h() != flipX)
            skeleton.m(flipX);
    }

    public void setFlipY(boolean flipY) {
        if (skeleton.i() != flipY)
            skeleton.n(flipY);
    }

    public void setHoldEffect(boolean holdEffect) {
        this.holdEffect = holdEffect;
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        // When flipped, the width is added instead. For example, with width 100 and offset.x 10,
        // the skeleton x is getX()+110 flipped and getX()-10 otherwise.
        float offsetX = skeleton.h() ? -getWidth() - skeletonOffset.x : skeletonOffset.x;
        skeleton.o(getX() - offsetX, getY() - skeletonOffset.y);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // Mirrored rotation: 30 degrees becomes 330 when flipped on x.
        skeleton.j().s(
                getFlipX() ? 360 - getRotation() : getRotation()
        );
    }

    public void setSkeleton(a3.m_2 skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * When turned off, act and draw skip updating the animation state and the world transform.
     */
    public void turnOffAnimationUpdate(boolean turnOff) {
        turnOffAnimationUpdate = turnOff;
    }

    public void updateSkeletonWorldTransform() {
        skeleton.z();
        float offsetX = skeleton.h() ? -getWidth() - skeletonOffset.x : skeletonOffset.x;
        skeleton.o(getX() - offsetX, getY() - skeletonOffset.y);
    }


    @Override
    public void onPoolDispose() {

    }
}
