/*
 * Drives a Spine skeleton actor together with two ragdolls and a dynamic bounding-box body. The
 * two ragdolls are built on the same skeleton, one for the normal pose and one for the X-flipped
 * pose, and getRagdoll picks the one matching the skeleton's current flipX. Collision queries,
 * impulses, per-frame updates and debug drawing all go through that ragdoll. Instances are pooled
 * under path + "skeleton": create obtains one and calls init, onAttach builds the actor and bodies
 * through setSkin, onFinish parks everything and frees it back to the pool, and onPoolDispose
 * destroys the physics bodies.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Skeleton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.physics.Physics;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.tests.HeroSkin;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Filter;

/**
 * Осуществляет ragdoll анимацию.
 * Держит два SpineRagdoll: для обычного и для отражённого по X скелета.
 */
public class RagdollBehavior extends Behavior {

    /**
     * путь к скелетной анимации
     */
    private String path = null;

    /**
     * When true, setFlipX inverts the requested flip before applying it.
     */
    private boolean inverseX = false;
    private SpineSkeletonActor actor;

    /**
     * Active while the skeleton is flipped; ragdollNormal is used otherwise.
     */
    private SpineRagdoll ragdollInverse;
    private SpineRagdoll ragdollNormal;

    /**
     * Dynamic, fixed-rotation box built from half the actor's width and height; it is inactive
     * while the ragdoll is breaking.
     */
    private Body boundingBox;

    private String skin = HeroSkin.HERO;

    /**
     * Filter written onto every bounding-box fixture on each setSkin, replacing the category and
     * mask set by the builder.
     */
    short bbCategory;
    short bbMask;

    /**
     * Instances come only from create, which may hand back a pooled one.
     */
    private RagdollBehavior() {
    }

    /**
     * The pool key matches the one onFinish frees under. A pooled instance keeps its actor,
     * ragdolls and box; init only overwrites the settings.
     */
    public static RagdollBehavior create(String path, short bbCategory, short bbMask, boolean inverseX) {
        RagdollBehavior ragdoll = (RagdollBehavior) HashPools.obtain(path + "skeleton");
        if (ragdoll == null) {
            ragdoll = new RagdollBehavior();
        }

        ragdoll.init(path, bbCategory, bbMask, inverseX);
        return ragdoll;
    }

    /**
     * The category and mask given here are overwritten by setBoundingBoxFilter in setSkin.
     */
    private Body createBoundingBoxBody(float w, float h) {

        return BodyFactory.create()
                .Box(w, h)
                .Type(BodyDef.BodyType.DynamicBody)
                .FixedRotation(true)
                .Mat(1, 1, 0.01f)
                .Category((short) 1)
                .Mask((short) 196)
                .build();

    }

    /**
     * Parks the box and both ragdolls at (-1000, -1000) so they sit away from the play area while
     * unused.
     */
    private void resetBodiesPositions() {
        boundingBox.setTransform(-1000, -1000, 0);
        ragdollNormal.setBoxPosition(-1000, -1000);
        ragdollInverse.setBoxPosition(-1000, -1000);
    }

    /**
     * Clears the transformed parts of both ragdolls, parks the actor at the same spot, and
     * refreshes its world transform so the bones match that position.
     */
    private void resetGraphics() {
        ragdollInverse.resetTransformedParts();
        ragdollNormal.resetTransformedParts();

        actor.setPosition(-1000, -1000);
        actor.updateSkeletonWorldTransform();
    }

    /**
     * All three bodies share the same user data; setSkin passes the owning game object.
     */
    private void setBodiesUserData(Object userData) {
        ragdollNormal.setUserData(userData);
        ragdollInverse.setUserData(userData);

        boundingBox.setUserData(userData);
    }

    /**
     * Проверяет коллизию на детальном уровне
     */
    public SkeletonCollisionOutputArray accurateCheckCollision(Vector2 sourcePosition, Vector2 targetPos) {
        final SpineRagdoll ragdoll = getRagdoll();
        return ragdoll.accurateCheckCollision(sourcePosition, targetPos);
    }

    /**
     * The part's force is doubled and applied at world point (0, angular), where angular is random
     * in [h/8, h/4]. For a part 2 units tall that is a range of 0.25 to 0.5. When part is null,
     * only the push on the largest part happens.
     */
    public void addImpulse(SpineRagdollPart part, Vector2 impulse) {
        if (part != null) {
            float h = part.polygon.getBoundingRectangle().getHeight();
            float max = (h / 4);
            float min = max / 2f;

            float angular = MathUtils.random(min, max);
            // extra velocity
            part.body.applyForce(impulse.x * 2f, impulse.y * 2f, 0, angular, true);
        }


        // the part with the largest bounding area also gets a horizontal push
        float mArea = 0;
        SpineRagdollPart mP = null;
        // The strict comparison keeps the first part when areas tie, and never picks a zero-area
        // part.
        for (SpineRagdollPart p : getRagdoll().getParts()) {
            float area = p.polygon.getBoundingRectangle().area();
            if (area > mArea) {
                mP = p;
                mArea = area;
            }
        }

        if (mP != null) {
            mP.body.applyForce(impulse.x, 0, 0, mArea / 4f, true);
        }
    }

    /**
     * Проверяет коллизию на простом уровне
     */
    public SkeletonCollisionOutputArray checkCollision(Vector2 sourcePosition, Vector2 targetPos) {
        final SpineRagdoll ragdoll = getRagdoll();
        return ragdoll.checkCollision(sourcePosition, targetPos);
    }

    /**
     * Syncs the part's polygon to its slot before testing it. The rectangle is written into the
     * shared DarkUtils.tmpPolygon, so the result does not hold on to it.
     */
    public boolean checkSlotCollisionWithRect(String slotName, Rectangle rectangle) {
        Polygon rect = DarkUtils.rectToPoly(rectangle, DarkUtils.tmpPolygon);
        SpineRagdollPart p = findPartWithSlotName(slotName);
        SpineRagdoll.updateBodyFollowSlot(p, false, getFlipX());
        if (Intersector.overlapConvexPolygons(rect, p.polygon))
            return true;
        return false;
    }

    /**
     * Linear search of the active ragdoll's parts; returns the first match, or null.
     */
    public SpineRagdollPart findPartWithSlotName(String slot) {
        for (SpineRagdollPart p : getParts()) {
            if (p.slotName.equals(slot)) return p;
        }
        return null;
    }

    public SpineSkeletonActor getActor() {
        return actor;
    }

    public AnimationState getAnimationState() {
        return actor.getAnimationState();
    }

    public boolean getFlipX() {
        return actor.skeleton.getFlipX();
    }

    /**
     * Returns 1 when the skeleton is flipped and -1 when it is not.
     */
    public int getFlipXDir() {
        return getFlipX() ? 1 : -1;
    }

    public Array<SpineRagdollPart> getInverseParts() {
        return ragdollInverse.getParts();
    }

    public Array<SpineRagdollPart> getNormalParts() {
        return ragdollNormal.getParts();
    }

    public Array<SpineRagdollPart> getParts() {
        final SpineRagdoll ragdoll = getRagdoll();
        return ragdoll.getParts();
    }

    public SpineRagdoll getRagdoll() {
        return getFlipX() ? ragdollInverse : ragdollNormal;
    }

    public Skeleton getSkeleton() {
        return actor.getSkeleton();
    }

    public String getSkin() {
        return skin;
    }

    public boolean hasAnimation(String animationName) {
        return actor.hasAnimation(animationName);
    }

    /**
     * Only stores the settings; no actor or bodies exist until onAttach calls setSkin.
     */
    public void init(final String path, short bbCategory, short bbMask, boolean inverseX) {
        this.path = path;
        this.bbCategory = bbCategory;
        this.bbMask = bbMask;
        this.inverseX = inverseX;

    }

    public boolean isPlayingAnimation(String animationName) {
        return actor.isPlayingAnimation(animationName);
    }

    @Override
    public void onAttach() {
        // The path doubles as the skin name. Passing true keeps any bounding box left from a pooled
        // instance, and its ragdolls are rebuilt around the new skeleton.
        setSkin(path, true);
    }

    @Override
    public void onFinish() {
        // Order matters here. Bodies are deactivated and parked first, and animation updates and
        // tint are restored so the pooled instance starts clean. Only then is the actor taken off
        // the stage and the instance returned to the pool.
        resetBodies();
        actor.turnOffAnimationUpdate(false);
        actor.setColor(Color.WHITE);
        actor.remove();
        HashPools.free(path + "skeleton", this);
    }

    @Override
    public void onPoolDispose() {
        // Runs when the pool drops the instance and releases both ragdolls and the box.
        ragdollNormal.dispose();
        ragdollInverse.dispose();
        Physics.destroyBody(boundingBox);
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        // Red outlines the simple polygons and yellow the accurate ones; the renderer is left set
        // to pink.
        for (SpineRagdollPart p : getRagdoll().getParts()) {
            shapeRenderer.setColor(Color.RED);
            shapeRenderer.polygon(p.polygon.getTransformedVertices());
        }

        for (SpineRagdollPart p : getRagdoll().getParts()) {
            shapeRenderer.setColor(Color.YELLOW);
            shapeRenderer.polygon(p.accuratePolygon.getTransformedVertices());
        }
        shapeRenderer.setColor(Color.PINK);
    }

    @Override
    public void onUpdate(float delta) {
        // Only the ragdoll for the current flip is stepped.
        getRagdoll().update();
        // 1 = center alignment
        actor.setPosition(go.position.x, go.position.y, 1);
    }

    public void playAnimation(String animationName, boolean loop) {
        actor.playAnimation(animationName, loop);
    }

    public void playAnimationIfNot(String animationName, boolean loop) {
        // Skips the call when the animation is already running, so it is not restarted.
        if (!isPlayingAnimation(animationName))
            playAnimation(animationName, loop);
    }

    public void playAnimationRandom(boolean randomTime) {
        actor.playAnimationRandom(randomTime);
    }

    /**
     * Отключает все боди.
     */
    public void resetBodies() {
        // Stops breaking on both ragdolls, whichever is active, then parks all bodies.
        boundingBox.setActive(false);
        ragdollNormal.setBreaking(false);
        ragdollInverse.setBreaking(false);
        resetBodiesPositions();
    }

    public void setBoundingBoxFilter(short category, short mask) {
        for (Fixture f : boundingBox.getFixtureList()) {
            Filter filterData = f.getFilterData();
            filterData.categoryBits = category;
            filterData.maskBits = mask;
            // Box2D applies the changed filter only when it is written back through setFilterData.
            f.setFilterData(filterData);
        }
    }

    /**
     * True hands motion to the ragdoll matching the current flip and freezes the skeleton's
     * animation updates. It also deactivates the bounding box; false reverses all three.
     */
    public void setBreak(boolean value) {
        getRagdoll().setBreaking(value);
        actor.turnOffAnimationUpdate(value);
        boundingBox.setActive(!value);
    }

    public void setFlipX(boolean flipX) {
        // Example: with inverseX true, setFlipX(false) becomes true. If the skeleton is not
        // flipped yet, it flips, the inverse ragdoll is activated and the normal one deactivated.
        // If the flip already matches, nothing changes.
        if (inverseX) {
            flipX = !flipX;
        }

        if (flipX != actor.skeleton.getFlipX()) {
            actor.skeleton.setFlipX(flipX);
            ragdollNormal.setActive(!flipX);
            ragdollInverse.setActive(flipX);
        }
    }

    public void setSkin(String skin) {
        setSkin(skin, false);
    }

    public void turnOffAnimationUpdate(boolean value) {
        actor.turnOffAnimationUpdate(value);
    }

    /**
     * With reusePhysicsBody false, the old actor and ragdolls are removed first. Because
     * ragdollNormal is then null, fresh ragdolls and a fresh box are built below, and the existing
     * BodyBehavior is given the new box.
     */
    public void setSkin(String skin, boolean reusePhysicsBody) {
        this.skin = skin;
        if (!reusePhysicsBody) {

            if (actor != null) {
                actor.remove();
                actor = null;
            }

            if (ragdollNormal != null) {
                ragdollNormal.dispose();
                ragdollInverse.dispose();
                ragdollNormal = null;
                ragdollInverse = null;
            }
        }

        actor = SpineSkeletonActor.create(skin);

        if (reusePhysicsBody && ragdollNormal != null) {
            // Kept ragdolls are rebuilt so they follow the new actor's skeleton.
            ragdollNormal.dispose();
            ragdollInverse.dispose();
            ragdollNormal = new SpineRagdoll(path, actor.skeleton, false, (short) 16, (short) 4, (short) 32, (short) 12);
            ragdollInverse = new SpineRagdoll(path, actor.skeleton, true, (short) 16, (short) 4, (short) 32, (short) 12);
        }

        BodyBehavior bodyBehavior = go.getBehavior(BodyBehavior.class);

        // Runs on the first attach and after a non-reusing reset. The box is sized from the new
        // actor.
        if (ragdollNormal == null) {
            ragdollNormal = new SpineRagdoll(path, actor.skeleton, false, (short) 16, (short) 4, (short) 32, (short) 12);
            ragdollInverse = new SpineRagdoll(path, actor.skeleton, true, (short) 16, (short) 4, (short) 32, (short) 12);
            boundingBox = createBoundingBoxBody(actor.getWidth() / 2f, actor.getHeight() / 2f);
        }

        // The reusing path wraps the box in a new BodyBehavior and parks the bodies; the other
        // path swaps the box into the BodyBehavior already on the game object.
        if (reusePhysicsBody) {
            go.addBehavior(new BodyBehavior(boundingBox, false));
            resetBodiesPositions();
        } else {
            bodyBehavior.updateBody(boundingBox, true);
        }

        boundingBox.setActive(true);

        actor.clearActions();
        actor.setColor(Color.WHITE);
        actor.skeleton.setColor(Color.WHITE);

        setBodiesUserData(go);

        // The game object takes the actor's size, the configured filter replaces the builder's,
        // and the actor is parked before being added to the game stage.
        go.setSize(actor.getWidth(), actor.getHeight());
        setBoundingBoxFilter(bbCategory, bbMask);
        resetGraphics();
        Engine.instance.gameStage.addActor(actor);
    }
}
