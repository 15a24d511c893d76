/*
 * Image actor that loads from asset regions, textures or nine-patches and can swap its drawn
 * region while keeping its center fixed. It also has helpers to size or scale itself to fit
 * bounds, a parent group or another image. Several getters return one reused Vector2, so each call
 * replaces the previous result. scaleToFit and fitInside change the scale, while fitSize and
 * shrinkToFit change width and height.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.util.GameUtils;

public class UiImage extends Image {
    private Vector2 tmp = new Vector2();

    /**
     * Reused by setTextureName, so swapping textures does not allocate a new drawable each time.
     */
    private TextureRegionDrawable regionDrawable;

    public UiImage() {
        super();
        regionDrawable = new TextureRegionDrawable();
    }

    public UiImage(String texturePath) {
        super(Assets.getRegion(texturePath));
        // The texture path becomes the actor's name; the Texture constructor sets no name.
        setName(texturePath);
        regionDrawable = new TextureRegionDrawable();
    }

    public UiImage(Texture textureName) {
        super(textureName);
        regionDrawable = new TextureRegionDrawable();
    }

    /**
     * @param texturePath 9 patch texture name
     * @param pW          desired width
     * @param pH          desired height
     */
    public UiImage(String texturePath, int x, int y, int w, int h, float pW, float pH) {
        super(GameUtils.createNinePatch(Assets.getRegion(texturePath), x, y, w, h, pW, pH));
        setName(texturePath);
        regionDrawable = new TextureRegionDrawable();
    }

    public UiImage(String texturePath, NinePatchInfo info) {
        // NinePatchInfo's left, right, top and bottom are passed in the x, y, w and h slots.
        this(texturePath, info.left, info.right, info.top, info.bottom, info.width, info.height);
    }

    public UiImage withColor(float r, float g, float b, float a) {
        setColor(r, g, b, a);
        return this;
    }

    public UiImage withName(String n) {
        setName(n);
        return this;
    }

    public void fitInside(BaseGroup parent, float pad) {
        // The pad is subtracted once per dimension, so it is the total margin, not the margin on
        // each side.
        float boundW = parent.getWidth() - pad;
        float boundH = parent.getHeight() - pad;
        float w = getWidth();
        float h = getHeight();

        if (h > boundH || w > boundW) {
            // Only shrinks, and only when the image is too big. For example, a 100x100 parent with
            // pad 10 and a 180x90 image gives min(90/180, 90/90) = .5.
            float scale = Math.min(boundW / w, boundH / h);
            setOrigin(Align.center);
            setScale(scale);
            // The center origin makes scaling keep the center, so centering by unscaled size also
            // centers the scaled image.
            setPosition(parent.getHalfWidth(), parent.getHalfHeight(), Align.center);
        }
    }

    public float getHalfScaledHeight() {
        return getScaledHeight() / 2;
    }

    public float getHalfScaledWidth() {
        return getScaledWidth() / 2;
    }

    public Vector2 getCenter() {
        // Uses local coordinates and the unscaled size.
        return tmp.set(getWidth() / 2, getHeight() / 2);
    }

    public Vector2 getAlignedPosition(int alignment) {
        return tmp.set(getX(alignment), getY(alignment));
    }

    public float getScaledHeight() {
        return getHeight() * getScaleY();
    }

    public Vector2 getScaledHalfSize() {
        return tmp.set(getHalfScaledWidth(), getHalfScaledHeight());
    }

    public float getScaledWidth() {
        return getWidth() * getScaleX();
    }

    public Vector2 getCenterInParent() {
        // Adds half the scaled size to the unscaled bottom-left position.
        return tmp.set(getX(Align.bottomLeft) + getHalfScaledWidth(),
                getY(Align.bottomLeft) + getHalfScaledHeight());
    }

    public UiImage setDrawableKeepCenter(Drawable drawable) {
        setDrawable(drawable);
        // The center is read before the resize, because reading it afterwards would give the
        // shifted position.
        float x = getX(Align.center);
        float y = getY(Align.center);
        // Width and height are taken from the drawable's minimum size.
        setSize(drawable.getMinWidth(), drawable.getMinHeight());
        setPosition(x, y, Align.center);
        return this;
    }

    /**
     * Setting drawable based on texture <b>Center</b> of image remains in place if size changes
     */
    public UiImage setTextureName(String texturePath) {
        TextureRegion textureRegion = Assets.getRegion(texturePath);
        regionDrawable.setRegion(textureRegion);
        setDrawableKeepCenter(regionDrawable);
        return this;
    }


    public void setEnabled(boolean b) {
        setTouchable(b ? Touchable.enabled : Touchable.disabled);
        setColor(b ? UiColors.white : UiColors.faint);
    }

    public void setPositionAt(Vector2 dst, int alignment) {
        setPosition(dst.x, dst.y, alignment);
    }

    public void alignToActor(Actor t, int fromAlignment, int toAlignment) {
        // The target's point is in the target's parent space, so it only lines up when both actors
        // share a parent coordinate space.
        setPosition(t.getX(fromAlignment), t.getY(fromAlignment), toAlignment);
    }

    public void scaleToFit(float w, float h) {
        float s1 = h / getHeight();
        float s2 = w / getWidth();
        float resultScale;
        // Takes the larger ratio, so the image covers the box. For example, a 100x100 image and a
        // 200x100 box give ratios 1 and 2, so the scale is 2 and the image spans 200x200.
        if (s1 < s2) {
            resultScale = s2;
        } else {
            resultScale = s1;
        }
        setScale(resultScale);
    }

    public void fitSize(float w, float h) {
        float s1 = h / getHeight();
        float s2 = w / getWidth();
        float resultScale;
        // Takes the smaller ratio, so the image fits inside. For example, a 400x200 image and a
        // 200x200 box give ratios 1 and .5, so the size becomes 200x100.
        if (s1 > s2) {
            resultScale = s2;
        } else {
            resultScale = s1;
        }
        setSize(getWidth() * resultScale, getHeight() * resultScale);
    }

    public void fitToImage(Image targetImage) {
        fitSize(targetImage.getWidth(), targetImage.getHeight());
    }

    public void shrinkToFit(float w, float h) {
        // Resizes only when one side exceeds the bound; smaller images are left as they are.
        if (getWidth() > w || getHeight() > h)
            fitSize(w, h);
    }

    public void setOpacityPercent(float opacityInPercent) {
        Color tempColor = getColor();
        // Multiplies the current alpha instead of replacing it, so calling it twice with 50 leaves
        // 25% of the original.
        setColor(
                new Color(
                        tempColor.r,
                        tempColor.g,
                        tempColor.b,
                        tempColor.a * opacityInPercent / 100
                )
        );
    }
}
