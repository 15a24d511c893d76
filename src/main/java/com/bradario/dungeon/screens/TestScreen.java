/*
 * The constructor fills the stage with 5000 image actors at its centre, and render() then jiggles
 * every one of them each frame without drawing anything itself. Two other setups exist:
 * createFastActors adds TestActor objects that draw a mirrored Sprite with the root group's
 * transform turned off, and createSprites with renderAndUpdateSprites draws and changes bare
 * sprites in one batch pass. All three share the same position, rotation and scale steps,
 * overloaded for Sprite and Actor.
 */
package com.bradario.dungeon.screens;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.MathUtils;

// Stress test that moves, rotates and scales many actors or sprites every frame.
public class TestScreen extends ScreenAdapter {
    /**
     * Number of objects each create method adds; actorArray is shared, so running two actor setups
     * makes updateActors handle 10000.
     */
    static final int COUNT = 5000;
    DarkStage stage;
    Array spriteArray;
    Array actorArray;
    /**
     * Scratch vector that every testPosition call overwrites.
     */
    Vector2 tmp = new Vector2();

    public TestScreen(DarkStage stage) {
        this.spriteArray = new Array();
        this.actorArray = new Array();

        this.stage = stage;
        createActors();
    }

    private float clampScale(float v) {
        // Keeps scale within 0..1; since objects start at scale 1, a step of +0.04 from 0.98 gives
        // 1.02, which is clamped to 1.
        return MathUtils.clamp(v, 0, 1);
    }

    private float clampStage(float v) {
        // Bounds both x and y to 0..DarkStage.h; for example, 1 plus a step of -3 gives -2, which
        // becomes 0.
        return MathUtils.clamp(v, 0, DarkStage.h);
    }

    /**
     * Integer step from MathUtils.random(-3, 3), added to each coordinate every frame.
     */
    private float rand() {
        return MathUtils.random(-3, 3);
    }

    public void createActors() {
        for (int i = 0; i < COUNT; i++) {
            DarkImage dr = new DarkImage(Assets.getRegion("hero"));

            dr.setPosition(DarkStage.halfW, DarkStage.halfH);
            stage.addActor(dr);

            actorArray.add(dr);
        }
    }

    public void createFastActors() {
        for (int i = 0; i < COUNT; i++) {
            TestActor dr = new TestActor(Assets.getRegion("hero"));
            dr.setPosition(DarkStage.halfW, DarkStage.halfH);
            stage.addActor(dr);
            actorArray.add(dr);
        }
        // Stops the root group from applying a transform matrix to its children; TestActor draws
        // its sprite using the sprite's own position, rotation and scale.
        stage.getRoot().setTransform(false);
    }

    public void createSprites() {
        for (int i = 0; i < COUNT; i++) {
            Sprite sprite = new Sprite(Assets.getRegion("hero"));
            sprite.setPosition(DarkStage.halfW, DarkStage.halfH);
            spriteArray.add(sprite);
        }
    }

    /**
     * Actor whose draw uses only a Sprite, so each setter that affects drawing is copied into the
     * sprite; the actor's colour and parentAlpha are not applied.
     */
    public class TestActor extends Actor {
        Sprite sprite;

        public TestActor(TextureRegion textureRegion) {
            sprite = new Sprite(textureRegion);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            sprite.draw(batch);
        }

        @Override
        public void setPosition(float x, float y) {
            super.setPosition(x, y);
            sprite.setPosition(x, y);
        }

        @Override
        public void setRotation(float degrees) {
            super.setRotation(degrees);
            sprite.setRotation(degrees);
        }

        @Override
        public void setScale(float scaleX, float scaleY) {
            super.setScale(scaleX, scaleY);
            sprite.setScale(scaleX, scaleY);
        }

        @Override
        public void setVisible(boolean visible) {
            // Nothing is copied here because a parent group skips drawing children that are
            // invisible.
            super.setVisible(visible);
        }
    }

    @Override
    public void render(float delta) {
        updateActors();
    }

    public void renderAndUpdateSprites() {
        Batch batch = stage.getBatch();
        batch.begin();
        // Each sprite is drawn in its current state and then changed, so the changes appear on the
        // next call.
        for (int i = 0; i < spriteArray.size; i++) {
            Sprite sprite = (Sprite) spriteArray.get(i);
            sprite.draw(batch);

            testPosition(sprite);
            testRotation(sprite);
            testScaling(sprite);
        }
        batch.end();
    }

    public void testPosition(Sprite sprite) {
        tmp.set(sprite.getX(), sprite.getY());
        tmp.set(clampStage(sprite.getX() + rand()), clampStage(sprite.getY() + rand()));
        sprite.setPosition(tmp.x, tmp.y);
    }

    public void testRotation(Sprite sprite) {
        // Integer random in -1..1, so rotation drifts by at most one degree per frame, with no
        // bound.
        sprite.setRotation(sprite.getRotation() + MathUtils.random(-1, 1));
    }

    public void testScaling(Sprite sprite) {
        sprite.setScale(
                clampScale(sprite.getScaleX() + MathUtils.random(-0.05f, 0.05f)),
                clampScale(sprite.getScaleY() + MathUtils.random(-0.05f, 0.05f))
        );
    }

    public void updateActors() {
        for (int i = 0; i < actorArray.size; i++) {
            Actor actor = (Actor) actorArray.get(i);
            testPosition(actor);
            testRotation(actor);
            testScaling(actor);
        }
    }

    public void testRotation(Actor actor) {
        actor.setRotation(actor.getRotation() + MathUtils.random(-1, 1));
    }

    public void testScaling(Actor actor) {
        actor.setScale(
                clampScale(actor.getScaleX() + MathUtils.random(-0.05f, 0.05f)),
                clampScale(actor.getScaleY() + MathUtils.random(-0.05f, 0.05f))
        );
    }

    public void testPosition(Actor actor) {
        tmp.set(actor.getX(), actor.getY());
        tmp.set(clampStage(actor.getX() + rand()), clampStage(actor.getY() + rand()));
        actor.setPosition(tmp.x, tmp.y);
    }
}
