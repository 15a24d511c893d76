/*
 * Wraps a Spine skeleton as a scene2d actor that can be pooled by path. create takes an actor from
 * HashPools or builds one, and init loads the skeleton data only when no skeleton exists yet, so a
 * pooled actor keeps its loaded skeleton. Each frame, act advances and applies the animation
 * state, and draw places the skeleton at the actor's position, updates its world transform and
 * renders it through the shared engine renderer, swapping in an effect shader around the draw.
 * remove hands the actor back to the pool.
 */
package com.bradario.dungeon.ext;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Skin;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.Effect;
import com.bradario.dungeon.engine.Engine;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpineSkeletonActor extends Actor implements HashPools.Poolable {
    public String path = null;
    public com.esotericsoftware.spine.Skeleton skeleton;
    protected AnimationState state;
    protected Array<com.esotericsoftware.spine.Animation> animations;
    protected Vector2 skeletonOffset = new Vector2();
    protected boolean turnOffAnimationUpdate = false;
    private ShaderProgram oldShader;
    private SkeletonData data;
    private Effect effect = null;
    private Rectangle rectBB = new Rectangle();
    private boolean holdEffect = false;

    public SpineSkeletonActor() {
    }

    /**
     * The pool is keyed by path; a reused actor skips loading in init because its skeleton is
     * already set.
     */
    public static SpineSkeletonActor create(String path) {
        SpineSkeletonActor object = (SpineSkeletonActor) HashPools.obtain(path);
        if (object == null) {
            object = new SpineSkeletonActor();
        }
        object.init(path);
        return object;
    }

    /**
     * Restores the shader saved in onPreDraw, so the two must run in pairs around the skeleton
     * draw with no change to the effect in between.
     */
    private void onPostDraw(Batch batch, float parentAlpha) {
        if (hasEffect())
            batch.setShader(oldShader);
    }

    /**
     * Saves the batch's current shader before swapping, so other actors drawn afterwards are not
     * rendered with this effect.
     */
    private void onPreDraw(Batch batch, float parentAlpha) {
        if (hasEffect()) {
            oldShader = batch.getShader();
            batch.setShader(effect.getShaderProgram());
            effect.updateUniforms();
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // While updates are off, the pose stays as left by the last apply, by applyState or by
        // outside code.
        if (!turnOffAnimationUpdate) {
            state.update(delta);
            state.apply(skeleton);
        }
    }

    /**
     * Use it if you update {@link AnimationState} manually
     */
    public void applyState() {
        state.apply(skeleton);
    }

    public void clearSizeAndOffset() {
        setSize(0, 0);
        skeletonOffset.setZero();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The world transform is rebuilt on every draw so it follows the actor's latest position;
        // when updates are off the caller is expected to call updateSkeletonWorldTransform.
        if (!turnOffAnimationUpdate) {
            updateSkeletonWorldTransform();
        }

        skeleton.setColor(getColor());

        onPreDraw(batch, parentAlpha);

        Engine.instance.skeletonRenderer.draw(batch, skeleton);

        onPostDraw(batch, parentAlpha);

        // The bounding box is refreshed only after a draw, so until the first draw it stays an
        // empty rectangle.
        rectBB.set(getX(), getY(), getWidth(), getHeight());
    }

    /**
     * Clears the effect before pooling; setEffect ignores this while holdEffect is set.
     */
    protected void free() {
        setEffect(null);
        HashPools.free(path, this);
    }

    public com.esotericsoftware.spine.Animation getAnimation(String name) {
        for (int i = 0; i < animations.size; i++) {
            com.esotericsoftware.spine.Animation animation = animations.get(i);
            if (animation.getName().equals(name))
                return animation;
        }
        return null;
    }

    public AnimationState getAnimationState() {
        return state;
    }

    public Array<com.esotericsoftware.spine.Animation> getAnimations() {
        return animations;
    }

    public Rectangle getBoundingBox() {
        return rectBB;
    }

    public boolean getFlipX() {
        return skeleton.getFlipX();
    }

    public boolean getFlipY() {
        return skeleton.getFlipY();
    }

    public SkeletonRenderer getRenderer() {
        return Engine.instance.skeletonRenderer;
    }

    public com.esotericsoftware.spine.Skeleton getSkeleton() {
        return skeleton;
    }

    public Skin getSkin() {
        return skeleton.getData().getDefaultSkin();
    }

    public boolean hasAnimation(String name) {
        for (int i = 0; i < animations.size; i++) {
            com.esotericsoftware.spine.Animation item = animations.get(i);
            if (item.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasEffect() {
        return effect != null;
    }

    /**
     * getBounds fills skeletonOffset with the lower-left corner of the setup pose relative to the
     * skeleton origin, and fills the actor size with the pose's width and height.
     */
    public SpineSkeletonActor init(String path) {
        if (skeleton == null) {
            this.path = path;
            data = Assets.loadNow(path + ".json", SkeletonData.class);
            skeleton = new com.esotericsoftware.spine.Skeleton(data);

            state = new AnimationState(new AnimationStateData(data));
            animations = skeleton.getData().getAnimations();
            skeleton.updateWorldTransform();
            Vector2 size = new Vector2();
            skeleton.getBounds(skeletonOffset, size, new FloatArray());
            setSize(size.x, size.y);
        }
        return this;
    }

    public boolean isHoldEffect() {
        return holdEffect;
    }

    /**
     * Only track 0 is checked, which is the track playAnimation and playAnimationRandom use.
     */
    public boolean isPlayingAnimation(String animationName) {
        if (state.getTracks().size > 0 && state.getCurrent(0) != null)
            return state.getCurrent(0).getAnimation().getName().equals(animationName);
        return false;
    }

    /**
     * Names that the skeleton lacks are ignored instead of reaching the animation state.
     */
    public void playAnimation(String animationName, boolean loop) {
        if (hasAnimation(animationName)) {
            state.setAnimation(0, animationName, loop);
        }
    }

    public void playAnimationRandom(boolean loop) {
        com.esotericsoftware.spine.Animation animation = animations.random();
        state.setAnimation(0, animation, loop);
    }

    @Override
    public boolean remove() {
        // free only runs while the actor has a parent, so a second remove does not return it to
        // the pool again.
        if (getParent() != null)
            free();
        return super.remove();
    }

    public void setAnimationState(AnimationState state) {
        this.state = state;
    }

    /**
     * While holdEffect is true, every call leaves the current effect in place, including a call
     * with null.
     */
    public void setEffect(Effect effect) {
        if (!holdEffect)
            this.effect = effect;
    }

    public void setFlipX(boolean flipX) {
        if (skeleton.getFlipX() != flipX)
            skeleton.setFlipX(flipX);
    }

    public void setFlipY(boolean flipY) {
        if (skeleton.getFlipY() != flipY)
            skeleton.setFlipY(flipY);
    }

    public void setHoldEffect(boolean holdEffect) {
        this.holdEffect = holdEffect;
    }

    @Override
    public void setPosition(float x, float y, int alignment) {
        super.setPosition(x, y, alignment);
        // The skeleton origin is moved so the pose's bounds start at the actor's corner; with
        // width 100 and offset x -20, the skeleton sits at x+20, or at x+80 when flipped, since
        // the flipped bounds span the mirrored range.
        float offsetX = skeleton.getFlipX() ? -getWidth() - skeletonOffset.x : skeletonOffset.x;
        skeleton.setPosition(getX() - offsetX, getY() - skeletonOffset.y);
    }

    @Override
    public void setRotation(float degrees) {
        super.setRotation(degrees);
        // A flipped skeleton mirrors its rotation, so 30 degrees becomes 330 on the root bone.
        skeleton.getRootBone().setRotation(
                getFlipX() ? 360 - getRotation() : getRotation()
        );
    }

    public void setSkeleton(com.esotericsoftware.spine.Skeleton skeleton) {
        this.skeleton = skeleton;
    }

    /**
     * When turned off, act and draw skip updating the animation state and the world transform.
     */
    public void turnOffAnimationUpdate(boolean turnOff) {
        turnOffAnimationUpdate = turnOff;
    }

    /**
     * Repeats the placement done in setPosition, so a skeleton also follows actor moves that
     * bypass that override.
     */
    public void updateSkeletonWorldTransform() {
        float offsetX = skeleton.getFlipX() ? -getWidth() - skeletonOffset.x : skeletonOffset.x;
        skeleton.setPosition(getX() - offsetX, getY() - skeletonOffset.y);
        skeleton.updateWorldTransform();
    }


    @Override
    public void onPoolDispose() {

    }
}
