/*
 * Adds to the scene2d Image constructors that load a region by alias from Assets or build a
 * nine-patch, naming the image after the alias. It also offers chainable setters and helpers for
 * sizing, scaling and swapping the drawable around its center. setSizeIn, setSizeUpIn and
 * setSizeFromScale change the actor size, while fitIn and setScaleFor change the scale. The
 * getScale getters report the displayed size under that scale.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.Assets;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

/**
 * An Image with positioning helpers. Every Vector2 getter writes into one tmp object, so each
 * call overwrites the previous result.
 */
public class DarkImage extends Image {
    private Vector2 tmp = new Vector2();
    /**
     * One drawable reused by each set(String) call; the image keeps referencing it, so the next
     * call changes the region in place.
     */
    private TextureRegionDrawable tmpRegionDrawable = new TextureRegionDrawable();

    public DarkImage(TextureRegion region) {
        super(region);
    }

    public DarkImage(Texture region) {
        super(region);
    }

    public DarkImage(String image) {
        super(Assets.getImage(image));
        setName(image);
    }

    public DarkImage(String image, int left, int right, int top, int bottom, float w, float h) {
        super(DarkUtils.createNinePatch(Assets.getImage(image), left, right, top, bottom, w, h));
        setName(image);
    }

    public DarkImage(String image, NinePatchParameter par) {
        this(image, par.left, par.right, par.top, par.bottom, par.width, par.height);
    }

    public DarkImage() {
    }

    /**
     * Chainable form of setColor, so an image can be built and tinted in one expression.
     */
    public DarkImage Color(float r, float g, float b, float a) {
        DarkImage image = this;
        image.setColor(r, g, b, a);
        return image;
    }

    public DarkImage Tag(String s) {
        setName(s);
        return this;
    }

    /**
     * The same clearance is taken from both width and height. Nothing changes if the image already
     * fits. Otherwise it scales about its center by the smaller ratio and is centered in the
     * parent. e.g. 300x100 in a 220x220 parent with clearance 20 gives targets 200x200, scale
     * 0.667 and a drawn size of 200x66.7.
     */
    public void fitIn(DarkGroup parent, float widthClearance) {
        float targetWidth = parent.getWidth() - widthClearance;
        float targetHeight = parent.getHeight() - widthClearance;
        float actualWidth = getWidth();
        float actualHeight = getHeight();

        if (actualHeight > targetHeight || actualWidth > targetWidth) {
            float scale = Math.min(targetWidth / actualWidth, targetHeight / actualHeight);
            setOrigin(Align.center);
            setScale(scale);
            setPosition(parent.getCenterX(), parent.getCenterY(), Align.center);
        }
    }

    public float getHalfScaleHeight() {
        return getScaleHeight() / 2;
    }

    public float getHalfScaleWidth() {
        return getScaleWidth() / 2;
    }

    public Vector2 getLocalCenter() {
        return tmp.set(getWidth() / 2, getHeight() / 2);
    }

    /**
     * Throws NumberFormatException when the name is null or not an integer string, e.g. an alias
     * set by the String constructors.
     */
    public int getNameInt() {
        return Integer.parseInt(getName());
    }

    public Vector2 getPosition(int align) {
        return tmp.set(getX(align), getY(align));
    }

    public float getScaleHeight() {
        return getHeight() * getScaleY();
    }

    public Vector2 getScaleLocalCenter() {
        return tmp.set(getHalfScaleWidth(), getHalfScaleHeight());
    }

    public float getScaleWidth() {
        return getWidth() * getScaleX();
    }

    /**
     * Adds half the scaled size to the unscaled bottom-left, so it follows scaling about the
     * bottom-left origin; getWorldCenter ignores scale.
     */
    public Vector2 getScaleWorldCenter() {
        return tmp.set(getX(Align.bottomLeft) + getHalfScaleWidth(), getY(Align.bottomLeft) + getHalfScaleHeight());
    }

    public Vector2 getWorldCenter() {
        return tmp.set(getX(Align.center), getY(Align.center));
    }

    public void hide() {
        setVisible(false);
    }

    /**
     * Swaps the region through the shared drawable, then resizes and recenters through
     * set(Drawable).
     */
    public DarkImage set(String id) {
        Drawable drawable = tmpRegionDrawable;
        tmpRegionDrawable.setRegion(Assets.getImage(id));
        return set(drawable);
    }

    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);

    }

    public void setNameInt(int i) {
        setName("" + i);
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.x, pos.y);
    }

    public void setPosition(Vector2 pos, int align) {
        setPosition(pos.x, pos.y, align);
    }

    /**
     * Takes the larger ratio so the scaled image covers width by height and may overflow one axis;
     * e.g. 100x50 for 200x200 gives ratios 2 and 4, so scale 4.
     */
    public void setScaleFor(float width, float height) {
        float min = height / getHeight();
        float other = width / getWidth();
        if (min < other) min = other;
        setScale(min);
    }

    public void setSize(Vector2 size) {
        setSize(size.x, size.y);
    }

    public void setSizeFromScale(float scale) {
        setSize(getWidth() * scale, getHeight() * scale);
    }

    public void setSizeIn(Image image) {
        setSizeIn(image.getWidth(), image.getHeight());
    }

    /**
     * Takes the smaller ratio and changes size, not scale, and it can grow; e.g. 100x50 into
     * 200x200 gives ratio 2 and a size of 200x100.
     */
    public void setSizeIn(float width, float height) {
        float min = height / getHeight();
        float other = width / getWidth();
        if (min > other) min = other;
        setSize(getWidth() * min, getHeight() * min);
    }

    /**
     * Only shrinks: setSizeIn runs just when a side exceeds its limit, so a smaller image keeps
     * its size.
     */
    public void setSizeUpIn(float width, float height) {
        if (getWidth() > width || getHeight() > height) setSizeIn(width, height);
    }

    public DarkImage set(Drawable drawable) {
        DarkImage image = this;
        image.setDrawable(drawable);
        // The center is read before resizing so the new drawable keeps it; e.g. a 40x40 image at
        // (0, 0) centered at (20, 20) becomes 60x20 at (-10, 10).
        float midX = image.getX(Align.center);
        float midY = image.getY(Align.center);
        image.setSize(drawable.getMinWidth(), drawable.getMinHeight());
        image.setPosition(midX, midY, Align.center);
        return image;
    }

    public void setPosition(Actor actor, int actorAlign, int thisAlign) {
        setPosition(actor.getX(actorAlign), actor.getY(actorAlign), thisAlign);
    }

    /**
     * v is a percentage of the current alpha: 50 halves it and 100 keeps it, and repeated calls
     * compound.
     */
    public void setTransparent(float v) {
        Color c = getColor();
        setColor(new Color(c.r, c.g, c.b, c.a * v / 100f));
    }

    public void show() {
        setVisible(true);
    }
}
