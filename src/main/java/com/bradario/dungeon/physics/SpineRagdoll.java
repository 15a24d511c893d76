/*
 * Builds a set of Box2D bodies and joints from a Spine skeleton so the skeleton can be hit-tested
 * and can fall apart as a ragdoll. The constructor turns each slot with a region attachment into a
 * SpineRagdollPart. Each part holds a sensor body, a box polygon, and a finer polygon taken from a
 * cache or from the slot image. Parts whose bones are parent and child are then joined. While not
 * breaking, bodies and polygons follow the bones; after setBreaking(true) the bodies turn dynamic
 * and update() drives the bones from them instead.
 */
package com.bradario.dungeon.physics;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.Slot;

import com.esotericsoftware.spine.attachments.RegionAttachment;

import com.badlogic.gdx.physics.box2d.Filter;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkPolygon;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.test.cache.MonsterPolyCache;
import com.bradario.dungeon.test.cache.MonstersPolyCacheGenerator;
import com.bradario.dungeon.tests.ImageToPolygon;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

/**
 * Ragdoll with simple ray cast detection.
 */
public class SpineRagdoll {
    /**
     * Child bones whose name contains this text get no joint to their parent part.
     */
    private static String KICK_KEY = "_kick";
    /**
     * Bones whose name contains this text get no part at all.
     */
    private static String NOCOL = "_nocol";
    /**
     * Scratch vector shared by createPart and updateSlotsFollowBodies; anything read from it must
     * be copied before its next reuse.
     */
    private Vector2 tmp = new Vector2();
    private Array<SpineRagdollPart> parts = new Array<>();
    private Skeleton skeleton;
    private boolean flipX = false;
    private MonsterPolyCache polyCache;
    private boolean breaking = false;
    /**
     * Reused result of both segment checks; each call clears it, so an instance returned earlier
     * is overwritten by the next check.
     */
    private SkeletonCollisionOutputArray collisionOutput = new SkeletonCollisionOutputArray();
    /**
     * Filter bits for the part fixtures while not breaking; the Break pair applies once
     * setBreaking(true) is called, see setBodyState.
     */
    private short categoryNormal = -1;
    private short categoryBreak = -1;
    private short maskNormal = 0;
    private short maskBreak = 0;
    /**
     * Reused result of getBoundixBox.
     */
    private Rectangle bounds = new Rectangle();
    /**
     * Half-width in degrees of each joint's allowed range around its centre angle.
     */
    private static float limitAngle = 50f;

    /**
     * Parts and joints are built between skeleton.setFlipX(flipX) and skeleton.setFlipX(false). createPart also
     * mirrors its own box vertices when flipX is set.
     */
    public SpineRagdoll(String cacheName, Skeleton s, boolean flipX,
                        short category, short mask, short category2, short mask2) {
        skeleton = s;
        this.flipX = flipX;
        categoryNormal = category;
        maskNormal = mask;

        categoryBreak = category2;
        maskBreak = mask2;
        // A null cache makes createPart trace each part outline from the slot image instead.
        polyCache = MonstersPolyCacheGenerator.getPolyCache(cacheName);

        // Flip before computing world transforms so the bone positions and rotations read during
        // creation are mirrored; the flag is cleared again afterwards.
        skeleton.setFlipX(flipX);
        skeleton.updateWorldTransform();
        createPartsAndJoints();
        skeleton.setFlipX(false);
    }

    private void createJoint(SpineRagdollPart parent, SpineRagdollPart child) {

        // The range is centred on the child bone's world rotation shifted 90 degrees toward zero:
        // 30 gives -60 and a range of -110..-10, while -20 gives 70 and 20..120; exactly 0 takes
        // the +90 branch.
        float jointAngle = child.slot.getBone().getWorldRotationX();
        jointAngle += jointAngle > 0 ? -90 : 90;

        // The anchor is the child body's position, which updateBodiesFollowSlots(true) has already
        // placed on its bone.
        RevoluteJointFactory.create()
                .Init(parent.body, child.body, child.body.getPosition())
                .LimitDeg(jointAngle - limitAngle, jointAngle + limitAngle)
                .build();
    }

    private SpineRagdollPart createPart(int slotNumber, Slot s, RegionAttachment a) {
        // Half sizes, as setAsBox expects: a 40 by 20 attachment at scale 1 gives 20 by 10,
        // converted to Box2D units below.
        float width = a.getWidth() / 2 * a.getScaleX();
        float height = a.getHeight() / 2 * a.getScaleY();
        // Attachment rotation converted from degrees to radians for setAsBox.
        float rotation = a.getRotation() * 0.017453292f;

        /**
         * Center of the part.
         */
        Vector2 partWorldPos = tmp.set(a.getX(), a.getY()).cpy();
        /**
         * In box2d coords.
         */
        Vector2 localPartBoxPos = partWorldPos.cpy().scl(Physics.WORLD_TO_BOX);

        PolygonShape shape = new PolygonShape();
        shape.setAsBox(PhUtils.toBox(width), PhUtils.toBox(height), localPartBoxPos, rotation);

        // Two copies of the box corners: Box2D units for the body shape and world units for the
        // simple polygon.
        float[] vertices = new float[shape.getVertexCount() * 2];
        float[] localBoxVertices = new float[shape.getVertexCount() * 2];
        for (int i = 0; i < shape.getVertexCount(); i++) {
            /**
             * local box2d coordinates from {@link PolygonShape}.
             */
            shape.getVertex(i, tmp);
            // Mirroring happens before the world-unit copy, so both arrays end up flipped.
            if (flipX) tmp.x = -tmp.x;
            localBoxVertices[i * 2] = tmp.x;
            localBoxVertices[i * 2 + 1] = tmp.y;

            /**
             * convert to the world coordinates of monsters.
             */
            tmp.scl(Physics.BOX_TO_WORLD);
            vertices[i * 2] = tmp.x;
            vertices[i * 2 + 1] = tmp.y;
        }
        // Replaces the box with the mirrored corners so the body built below matches the flipped
        // polygon.
        shape.set(localBoxVertices);

        Polygon polygon = createPartPolygon(vertices);
        Body body = createPartBody(shape);
        // Outline for the accurate polygon, looked up by slot index in the cache, else traced from
        // the slot's image.
        float[] blenderPolygonData;
        if (polyCache != null) {
            blenderPolygonData = polyCache.getVerts(slotNumber);

        } else {
            blenderPolygonData = ImageToPolygon.convertToVerts(s);
        }

        /**
         * Create more accurate polygon.
         */
        DarkPolygon darkPolygon = new DarkPolygon(blenderPolygonData);
        // The outline is moved by the negative half size, flipped vertically, rotated by the
        // attachment rotation, moved to the attachment offset and finally mirrored horizontally
        // when flipX is set; rewriteVerts follows each step, and reordering the steps changes the
        // result.
        darkPolygon.setPosition(-width, -height).rewriteVerts();
        darkPolygon.setScale(1, -1).rewriteVerts();
        darkPolygon.setRotation(a.getRotation()).rewriteVerts();
        darkPolygon.setPosition(partWorldPos.x, partWorldPos.y).rewriteVerts();
        // flip.
        darkPolygon.setScale(flipX ? -1 : 1, 1).rewriteVerts();

        return new SpineRagdollPart(s, a, body, polygon, darkPolygon.getPolygon());
    }

    private Body createPartBody(PolygonShape shape) {
        // Category -1 with mask 0 lets the sensor collide with nothing until setBodyState applies
        // the stored filters.
        Body body = BodyFactory.create()
                .Shape(shape)
                .Type(BodyDef.BodyType.StaticBody)
                .IsSensor(true)
                .Category((short) -1)
                .Mask((short) 0)
                .Mat(1f, 0.1f, 0.01f)
                .build();
        // Bodies stay inactive until setBreaking or setActive switches them on.
        body.setActive(false);
        return body;
    }

    private Polygon createPartPolygon(float[] vertices) {
        Polygon polygon = new Polygon();
        polygon.setVertices(vertices);
        return polygon;
    }

    private void createPartsAndJoints() {
        // If two valid slots share a bone, both become parts but only the later one is kept in
        // this map for joints.
        ObjectMap<Bone, SpineRagdollPart> boneToPart = new ObjectMap<>();
        Array<Slot> slots = skeleton.getSlots();
        // The loop index doubles as the slot number for the polygon cache, so cache entries follow
        // skeleton slot order.
        for (int i = 0; i < slots.size; i++) {
            Slot slot = slots.get(i);
            if (isValidSlot(slot)) {
                SpineRagdollPart part = createPart(i, slot, (RegionAttachment) slot.getAttachment());
                parts.add(part);
                boneToPart.put(slot.getBone(), part);
            }
        }
        // Bodies must sit at their bones before joints are made, because each joint anchors at the
        // child body's position.
        updateBodiesFollowSlots(true);
        for (ObjectMap.Entry<Bone, SpineRagdollPart> entry : boneToPart) {
            SpineRagdollPart parent = entry.value;
            Bone partBone = parent.slot.getBone();
            Array<Bone> children = partBone.getChildren();
            // Only direct child bones are joined; a child bone without a part breaks the chain, so
            // its own children are not linked to this part.
            for (int j = 0; j < children.size; j++) {
                Bone childBone = children.get(j);
                String boneName = childBone.getData().getName();
                if (boneName.contains(KICK_KEY))
                    continue;
                SpineRagdollPart child = boneToPart.get(childBone);
                if (child != null)
                    createJoint(parent, child);
            }
        }
    }

    private float getBoneRotationX(SpineRagdollPart ap) {
        return getBoneRotationX(ap, skeleton.getFlipX());
    }

    private boolean isValidSlot(Slot slot) {

        // Only region attachments can be turned into boxes; the cast in createPartsAndJoints
        // relies on this check.
        return slot.getAttachment() instanceof RegionAttachment
                && !slot.getBone().getData().getName().contains(NOCOL);

    }

    private void setBodyState(Body b, boolean breaking) {
        // Breaking makes the body active, dynamic and solid with the break filter; otherwise it
        // becomes an inactive static sensor with the normal filter.
        b.setType(breaking ? BodyDef.BodyType.DynamicBody : BodyDef.BodyType.StaticBody);
        b.setActive(breaking);

        // set category.
        Array<Fixture> fl = b.getFixtureList();
        for (int i = 0; i < fl.size; i++) {
            Fixture f = fl.get(i);
            f.setSensor(!breaking);
            Filter filter = f.getFilterData();
            filter.categoryBits = breaking ? categoryBreak : categoryNormal;
            filter.maskBits = breaking ? maskBreak : maskNormal;
            // setFilterData pushes the changed bits to the fixture.
            f.setFilterData(filter);
        }

    }

    /**
     * Places a part at its bone's world transform: the body only when sync is true, both polygons
     * always. The polygon vertices were built around the attachment offset from the bone, so the
     * bone's world origin serves as their position.
     */
    public static void updateBodyFollowSlot(SpineRagdollPart ap, boolean sync, boolean skeletonFlip) {
        Bone bone = ap.slot.getBone();

        float x = bone.getWorldX();
        float y = bone.getWorldY();
        float rotation = getBoneRotationX(ap, skeletonFlip);
        float rotationRads = rotation * 0.017453292f;
        // Scale is the bone's local scale, not its world scale.
        float scaleX = bone.getScaleX();
        float scaleY = bone.getScaleY();
        // Box2D takes radians and Box2D units, so position and angle are converted here.
        if (sync)
            ap.body.setTransform(PhUtils.toBox(x), PhUtils.toBox(y), rotationRads);

        // update polygon.
        ap.polygon.setPosition(x, y);
        ap.polygon.setRotation(rotation);
        ap.polygon.setScale(scaleX, scaleY);
        // update accurate polygon.
        ap.accuratePolygon.setPosition(x, y);
        ap.accuratePolygon.setRotation(rotation);
        ap.accuratePolygon.setScale(scaleX, scaleY);
    }

    public static float getBoneRotationX(SpineRagdollPart ap, boolean skeletonFlip) {
        Bone bone = ap.slot.getBone();
        float rotation = bone.getWorldRotationX();
        // A world rotation of 30 becomes 210 on a flipped skeleton.
        rotation = skeletonFlip ? 180 + rotation : rotation;// for skeleton flip.
        return rotation;
    }

    /**
     * Segment check against the accurate polygons of the parts.
     */
    public SkeletonCollisionOutputArray accurateCheckCollision(Vector2 start, Vector2 end) {
        // Clear first, since the output array is shared with checkCollision; polygons are then
        // refreshed without moving the bodies.
        collisionOutput.clear();
        updateBodiesFollowSlots(false);
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            float outputFraction = DarkUtils.intersectSegmentPolygon(start, end, ap.accuratePolygon);
            if (outputFraction == DarkUtils.NO_INTERSECTION)
                continue;
            // Each hit is stored with its fraction along the segment; parts that miss are left
            // out, so the result may be empty.
            collisionOutput.put(outputFraction, ap);
        }
        collisionOutput.sort();
        return collisionOutput;
    }

    /**
     * Same as accurateCheckCollision but against the simple box polygons, which are coarser.
     */
    public SkeletonCollisionOutputArray checkCollision(Vector2 start, Vector2 end) {
        collisionOutput.clear();
        updateBodiesFollowSlots(false);
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            float outputFraction = DarkUtils.intersectSegmentPolygon(start, end, ap.polygon);
            if (outputFraction == DarkUtils.NO_INTERSECTION)
                continue;
            collisionOutput.put(outputFraction, ap);
        }
        collisionOutput.sort();
        return collisionOutput;
    }

    /**
     * Destroys every part's body; the parts list is emptied, so later calls work on no parts.
     */
    public void dispose() {
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            ap.dispose();
        }
        parts.clear();
        collisionOutput.clear();
    }

    /**
     * Union of the simple polygons' transformed vertices at their last placed positions, with no
     * update made here. With no parts the minimums stay at Float.MAX_VALUE and width and height
     * become negative infinity. The same Rectangle is returned each time.
     */
    public Rectangle getBoundixBox() {
        float minx = Float.MAX_VALUE;
        float miny = Float.MAX_VALUE;

        float maxx = -Float.MAX_VALUE;
        float maxy = -Float.MAX_VALUE;

        for (SpineRagdollPart p : parts) {

            float[] vertices = p.polygon.getTransformedVertices();

            int len = vertices.length;
            for (int i = 0; i < len; i += 2) {
                float x = vertices[i];
                if (minx > x) minx = x;
                float y = vertices[i + 1];
                if (miny > y) miny = y;

                if (maxx < x) maxx = x;
                if (maxy < y) maxy = y;
            }
        }

        bounds.x = minx;
        bounds.y = miny;
        bounds.width = maxx - minx;
        bounds.height = maxy - miny;

        return bounds;
    }

    /**
     * Returns the first part, in parts order, whose simple polygon's axis-aligned bounding
     * rectangle contains the bullet position, or null if none does; the rectangle can reach beyond
     * the rotated box itself.
     */
    public SpineRagdollPart getBulletHitPart(GameObject bullet) {
        updateBodiesFollowSlots(false);
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            if (ap.polygon.getBoundingRectangle().contains(bullet.position))
                return ap;
        }
        return null;

    }

    public Array<SpineRagdollPart> getParts() {
        return parts;
    }

    public boolean isBreaking() {
        return breaking;
    }

    /**
     * Restores each bone's local position and rotation as recorded when its part was created.
     */
    public void resetTransformedParts() {
        for (SpineRagdollPart ap : parts) {
            ap.resetToStartTransform();
        }
    }

    public void setActive(boolean active) {
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            ap.body.setActive(active);
        }
    }

    /**
     * Moves every body to the same point in Box2D units with zero angle.
     */
    public void setBoxPosition(float x, float y) {
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            ap.body.setTransform(x, y, 0);
        }
    }

    public void setBreaking(boolean breaking) {
        this.breaking = breaking;
        // Bodies are synced to the current pose before the type switch, so dynamic bodies start
        // where the bones are.
        updateBodiesFollowSlots(true);
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            setBodyState(ap.body, this.breaking);
        }
    }

    public void setUserData(Object userData) {
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            ap.body.setUserData(userData);
        }
    }

    public void update() {
        // While breaking, bones follow the bodies; otherwise nothing moves here unless the debug
        // flag refreshes the polygons.
        if (breaking) {
            updateSlotsFollowBodies();
        }
        if (Engine.debugRagdollParts)
            updateBodiesFollowSlots(false);
    }

    public void updateAttackPart(SpineRagdollPart attackPart) {
        // Refreshes only this part's polygons, without moving its body, for the current flip.
        updateBodyFollowSlot(attackPart, false, skeleton.getFlipX());
    }

    /**
     * Moves the simple and the accurate polygon of every part
     * to the position of its bone.
     *
     * @param sync - if true, bodies will follow the slots.
     */
    public void updateBodiesFollowSlots(boolean sync) {
        // Flip is read once and used for all parts.
        boolean skeletonFlip = skeleton.getFlipX();
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            updateBodyFollowSlot(ap, sync, skeletonFlip);
        }
    }

    /**
     * Inverse of updateBodiesFollowSlots: each part's bone is set from its body. Every part's bone
     * needs a parent bone, since rotation and position are made relative to it.
     */
    public void updateSlotsFollowBodies() {
        for (int i = 0; i < parts.size; i++) {
            SpineRagdollPart ap = parts.get(i);
            Vector2 pos = tmp.set(ap.body.getPosition()).scl(Physics.BOX_TO_WORLD);
            Bone parent = ap.slot.getBone();
            // Radians to degrees, then made local by subtracting the parent's world rotation: a
            // body at 1 rad (about 57.3) under a parent at 20 gives 37.3, or 142.7 when the
            // skeleton is flipped.
            float rot = ap.body.getTransform().getRotation() * 57.295776f;
            rot -= parent.getParent().getWorldRotationX();
            rot = skeleton.getFlipX() ? 180 - rot : rot;
            pos = parent.getParent().worldToLocal(pos);
            parent.setPosition(pos.x, pos.y);
            parent.setRotation(rot);
            // Recomputed per bone, so a later part whose parent bone was already moved reads its
            // new world rotation.
            parent.updateWorldTransform();
        }
    }
}
