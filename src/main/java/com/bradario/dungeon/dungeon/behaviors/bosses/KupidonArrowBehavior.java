/*
 * Drives one boss arrow: a sensor body is pushed at a fixed velocity each update while an image
 * actor follows its position and direction of travel. Physics callbacks only record a pending
 * contact in ArrowContact, and onUpdate handles it later. A border removes the arrow, ground
 * freezes it, and the hero triggers a ray test against the hero's ragdoll. On a ragdoll hit the
 * arrow deals damage and then sticks to the hit bone through offsets stored at impact. Any handled
 * contact starts a fade-out that ends by removing the game object; onResetAfterPool and
 * createKupidonBowArrow prepare a pooled instance for reuse.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.physics.BodyFactory;
import com.bradario.dungeon.physics.Material;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;

public class KupidonArrowBehavior extends Behavior {

    /**
     * Only game objects with these names are recorded as contacts. contains(..., true) compares by
     * identity, so go.name must be the same String instance as the GONames constant.
     */
    private static Array VALID_GO_FOR_CONTACT = new Array(new String[]{GONames.BORDER, GONames.GROUND, GONames.HERO});
    private static String ARROW_TEXTURE = "bow_arrow";
    private static String KUPIDON_BOW_ARROW = "kupidon_bow_arrow";
    private DarkImage arrowActor;
    private Body body;
    private Vector2 startRay = new Vector2();
    private Vector2 endRay = new Vector2();
    private float angleRad = 0f;
    private float hitBoneRotation;
    private Vector2 actorPos = new Vector2();
    private ArrowContact arrowContact = new ArrowContact();
    private boolean startTimer = false;
    private Material arrowMat = new Material(1, 1, .1f);
    /**
     * A thin diamond 4.2 units long (x from -2.6 to 1.6) and 0.1 wide; +x points along the
     * velocity, so the 1.6 vertex leads.
     */
    private Vector2[] arrowVerts = {new Vector2(-2.6f, 0), new Vector2(0, -0.05f),
            new Vector2(1.6f, 0), new Vector2(0, 0.05f)};
    /**
     * Advanced only after startTimer is set by the first handled contact; its listener starts the
     * fade.
     */
    private DarkTimer fadeOutTimer = new DarkTimer(1.f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            fadeOut();
        }
    });
    private Vector2 shootDir = new Vector2();
    private boolean hasBone = false;
    private Vector2 offsetDirection = new Vector2();
    private Vector2 bonePosition = new Vector2();
    private Vector2 arrowOffsetPosition = new Vector2();
    private float rotationOffset = 0;
    private Vector2 positionOffset = new Vector2();
    private boolean hitFlipX = false;
    private Bone bone = null;
    private Vector2 velocity = new Vector2();
    /**
     * Kept as a field so every fade sequence reuses one runnable.
     */
    private Runnable removeArrowRunnable = new Runnable() {
        @Override
        public void run() {
            removeArrow();
        }
    };
    // Periodically re-applies the current angle to the body's transform.
    private DarkTimer setTransformTimer = new DarkTimer(0.2f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            // angleRad is refreshed from the velocity on every active update, so this turns the
            // body to face its direction of travel; the actor's rotation is set separately in
            // updateArrowAngle.
            body.setTransform(body.getPosition(), angleRad);
        }
    });
    /**
     * Overwritten when a pooled instance is reused, so each shot carries its own damage.
     */
    private float damageValue;

    public KupidonArrowBehavior(float damageValue) {
        this.damageValue = damageValue;
    }

    /**
     * Nothing happens if the hero is already dead; the contact then stays pending.
     */
    private void arrowToHero() {
        SimpleHeroBehavior hb = arrowContact.getSenderGO().getBehavior(SimpleHeroBehavior.class);
        if (hb.isDie()) return;

        // The ray is built from the drawn actor's centre, not from the body.
        actorPos.set(arrowActor.getX(Align.center), arrowActor.getY(Align.center));

        // setAngle keeps the length, so this unit (1,0) vector gives 20 behind the centre and 30
        // ahead. For rotation 0 and centre (100,50), the ray runs from (80,50) to (130,50).
        startRay.set(1, 0);
        startRay.setAngle(arrowActor.getRotation() - 180).scl(20);
        startRay.add(actorPos);

        endRay.set(1, 0);
        endRay.setAngle(arrowActor.getRotation()).scl(30);
        endRay.add(actorPos);

        rayAttackMonsterPart(hb, startRay, endRay);
    }

    /**
     * X of the point len units from the bone at (angle + arrowRotation) degrees. For len 10, angle
     * 0 and arrowRotation 90 this is 10·cos 90 + bone x, which is the bone x itself.
     */
    private float cos(float len, float angle, float arrowRotation) {
        return len * MathUtils.cosDeg(angle + arrowRotation) + bonePosition.x;
    }

    /**
     * A pooled object keeps its existing behavior. Damage, shoot direction and texture are set on
     * both paths.
     */
    public static GameObject createKupidonBowArrow(String textureName, Vector2 shootDir, float damageValue) {
        GameObject go = GameObject.<GameObject>create(KUPIDON_BOW_ARROW, true);

        KupidonArrowBehavior bulletBehavior;
        if (go.fromPool) {
            bulletBehavior = go.getBehavior(KupidonArrowBehavior.class);
            bulletBehavior.damageValue = damageValue;
        } else {
            bulletBehavior = new KupidonArrowBehavior(damageValue);
            go.addBehavior(bulletBehavior);
        }
        // Both setters copy into this behavior's own vectors and texture, so a pooled object gets
        // fresh values.
        bulletBehavior.setShootDir(shootDir);
        bulletBehavior.setActorImage(textureName);
        return go;
    }

    /**
     * 0.1 s alpha fade, then the game object is removed; onResetAfterPool restores the colour to
     * white so a reused arrow is visible again.
     */
    private void fadeOut() {
        arrowActor.addAction(Actions.sequence(Actions.fadeOut(0.1f), Actions.run(removeArrowRunnable)));
    }

    /**
     * contactType is set only by setContact, which is also the only way available becomes true, so
     * it is non-null whenever onContact calls this.
     */
    private boolean isContactWith(String checked) {
        return arrowContact.contactType.equals(checked);
    }

    /**
     * While a hero contact's ray misses, available stays true, so the test repeats every update
     * until onContactEnd clears it.
     */
    private void onContact() {
        if (isContactWith(GONames.BORDER)) {
            removeArrow();
        } else if (isContactWith(GONames.GROUND)) {
            body.setActive(false);
            arrowContact.setAvaliable(false);
        } else if (isContactWith(GONames.HERO)) {
            arrowToHero();
        }
        // Every handled contact, including a ray miss on the hero, starts the fade countdown.
        startTimer = true;
    }

    private void onPartHit(SimpleHeroBehavior hb, SpineRagdollPart part) {
        // The value is written onto the shared Damage.COMMON instance before it is passed on.
        hb.damage(Damage.COMMON.setValue(damageValue));
        if (hb.isDie()) {
            // Only a killing hit flings the part: the force has magnitude 25000 along the shot
            // direction, turned by an inclusive random -30..30 degrees. For shootDir (70,0) and a
            // roll of 12, the force points at 12 degrees.
            shootDir.setLength(25000f);
            shootDir.setAngle(shootDir.angle() + MathUtils.random(-30, 30));
            part.body.applyForceToCenter(shootDir, true);
        }
    }

    /**
     * Only the first collision entry is used. The body stops, contact handling ends, and the hit
     * facing, bone, bone rotation and tip offset are stored for updateArrowWithBone.
     */
    private void rayAttackMonsterPart(SimpleHeroBehavior hb, Vector2 start, Vector2 end) {
        RagdollBehavior ragdoll = hb.go.getBehavior(RagdollBehavior.class);
        if (ragdoll != null) {
            SkeletonCollisionOutputArray arr = ragdoll.accurateCheckCollision(start, end);
            if (!arr.isEmpty()) {
                body.setActive(false);
                arrowContact.setAvaliable(false);
                hitFlipX = ragdoll.getFlipX();
                ObjectMap.Entry hit = (ObjectMap.Entry) arr.first();
                SpineRagdollPart part = (SpineRagdollPart) hit.value;
                bone = part.slot.getBone();
                hitBoneRotation = bone.getWorldRotationX();
                // The ray end is 30 units ahead of the centre, so this is the tip. With end
                // (130,50) and the bone at (120,45), the offset is (10,5).
                positionOffset.set(end.x - bone.getWorldX(), end.y - bone.getWorldY());
                rotationOffset = arrowActor.getRotation() - bone.getWorldRotationX();
                // Rotation and later placement then pivot on the right edge, which is the leading
                // end of an unrotated image.
                arrowActor.setOrigin(Align.right);
                hasBone = true;
                BloodActor.create(part.getWorldX(), part.getWorldY());
                onPartHit(hb, part);
            }

        }
    }

    private void removeArrow() {
        go.remove();
    }

    private float sin(float len, float angle, float arrowRotation) {
        return len * MathUtils.sinDeg(angle + arrowRotation) + bonePosition.y;
    }

    private void updateArrowAngle(float delta) {
        if (body.isActive()) {
            angleRad = body.getLinearVelocity().angleRad();
            // Converts radians to degrees (180/π) for the actor.
            float angle = angleRad * 57.29577951308232f;
            setTransformTimer.update(delta);
            arrowActor.setPosition(go.position.x, go.position.y, Align.center);
            arrowActor.setRotation(angle);
        }
    }

    /**
     * arrowOffsetPosition minus bonePosition equals positionOffset, so arrowRotation and
     * arrowLength are the stored offset's angle and length. The tip is then placed at bone +
     * length·(cos, sin)(bone turn since hit + that angle). Example: offset (10,0), bone at 30° at
     * impact and 40° now gives 10° and a tip near bone + (9.85, 1.74).
     */
    private void updateArrowWithBone() {
        float actorRotation = bone.getWorldRotationX();
        float offsetRotation = actorRotation - hitBoneRotation;
        float wantedRotation = rotationOffset + actorRotation;
        bonePosition.set(bone.getWorldX(), bone.getWorldY());
        float positionOffsetX = bonePosition.x + positionOffset.x;
        float positionOffsetY = bonePosition.y + positionOffset.y;
        arrowOffsetPosition.set(positionOffsetX, positionOffsetY);
        offsetDirection = arrowOffsetPosition.sub(bonePosition);
        float arrowRotation = offsetDirection.angle();
        float arrowLength = positionOffset.len();
        // If the ragdoll now faces the other way than at impact, the offset is mirrored in x and
        // the rotations are mirrored. An offset of (10,5) becomes direction (-10,5), at about
        // 153.4°.
        if (arrowContact.getRagdollFlipX() != hitFlipX) {
            wantedRotation = actorRotation - rotationOffset;
            offsetRotation = actorRotation - (180f - hitBoneRotation);
            positionOffsetX = bone.getWorldX() - positionOffset.x;
            arrowOffsetPosition.set(positionOffsetX, positionOffsetY);
            offsetDirection = arrowOffsetPosition.sub(bonePosition);
            arrowRotation = offsetDirection.angle();
        }
        float cos = cos(arrowLength, offsetRotation, arrowRotation);
        float sin = sin(arrowLength, offsetRotation, arrowRotation);
        arrowActor.setRotation(wantedRotation);
        // With Align.right, the leading edge lands on the computed point.
        arrowActor.setPosition(cos, sin, Align.right);
    }

    @Override
    public void onAttach() {
        // Bullet enables continuous collision for the fast body. Category 1024 and mask 14 (bits
        // 2, 4 and 8) are Box2D filter bits, and the other fixture's mask must also include 1024.
        body = BodyFactory.create()
                .Type(BodyDef.BodyType.DynamicBody)
                .Mat(arrowMat)
                .Category((short) 1024)
                .Mask((short) 14)

                .Bullet(true)
                .Polygon(arrowVerts)
                .IsSensor(true)

                .build();

        // shootArrow later reaches this BodyBehavior to place the body at the bow.
        BodyBehavior bb = new BodyBehavior(body, false);
        go.addBehavior(bb);

        // Created once per behavior; a pooled reuse swaps only the texture through setActorImage.
        arrowActor = new DarkImage(ARROW_TEXTURE);
        arrowActor.setOrigin(Align.center);
        Engine.instance.gameStage.addActor(arrowActor);
    }

    @Override
    public void onContactBegin(GameObject go, Object contact) {
        // Only the first valid contact is kept until onUpdate handles it; later ones are ignored
        // meanwhile.
        if (!arrowContact.isAvailable()) {
            Contact c = (Contact) contact;
            c.setEnabled(false);
            if (VALID_GO_FOR_CONTACT.contains(go.name, true)) {
                arrowContact.setContact(go, true);
            }
        }
    }

    @Override
    public void onContactEnd(GameObject go, Object contact) {
        // Clears a pending hero contact so its repeated ray test stops once the arrow leaves the
        // hero.
        if (go.name.equals(GONames.HERO)) {
            arrowContact.setAvaliable(false);
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer sr) {
        // Debug drawing of the most recent hit ray.
        sr.setColor(Color.ORANGE);
        sr.line(startRay, endRay);
        sr.setColor(Color.RED);
    }

    @Override
    public void onResetAfterPool() {
        // Velocity, shot direction, damage and texture are supplied again by createKupidonBowArrow
        // and shootArrow. Stale bone data is ignored while hasBone is false, and the body is
        // reactivated after ground or hit disabled it.
        hasBone = false;
        startTimer = false;
        arrowContact.setAvaliable(false);
        arrowActor.setColor(Color.WHITE);
        arrowActor.setOrigin(Align.center);
        body.setActive(true);
    }

    @Override
    public void onUpdate(float delta) {
        // The update order matters: the angle follows the body, then a pending contact is handled,
        // then the fade timer runs, then the arrow either tracks the bone or keeps flying.
        updateArrowAngle(delta);
        if (arrowContact.isAvailable()) {
            onContact();
        }
        if (startTimer) {
            fadeOutTimer.update(delta);
        }
        if (hasBone) {
            updateArrowWithBone();
        } else {
            // Re-applying the stored velocity every update keeps the flight straight at a constant
            // speed.
            body.setLinearVelocity(velocity);
        }
    }

    public void setActorImage(String textureName) {
        arrowActor.set(textureName);
    }

    public void setShootDir(Vector2 shootDir) {
        this.shootDir.set(shootDir.x, shootDir.y);
    }

    public void setVelocity(Vector2 velocity) {
        // The value is copied, so the caller may reuse its vector.
        this.velocity.set(velocity);
    }

    /**
     * Holds one pending contact; available means onUpdate still has to handle it.
     */
    private class ArrowContact {

        private String contactType;
        private boolean available = false;
        private GameObject senderGO;
        private RagdollBehavior ragdoll;

        private boolean getRagdollFlipX() {
            return ragdoll.getFlipX();
        }

        private GameObject getSenderGO() {
            return senderGO;
        }


        private void setContact(GameObject senderGO, boolean available) {
            contactType = senderGO.name;
            this.available = available;
            this.senderGO = senderGO;
            // ragdoll is null when the sender has no RagdollBehavior.
            ragdoll = senderGO.getBehavior(RagdollBehavior.class);
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvaliable(boolean avaliable) {
            this.available = avaliable;
        }
    }
}
