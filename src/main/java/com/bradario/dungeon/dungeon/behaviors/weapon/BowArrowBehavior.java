/*
 * Runs one fired bow arrow. On attach it builds a sensor bullet body, wraps it in a BodyBehavior
 * and adds an arrow image to the stage. Each onUpdate aligns the image with the body's velocity,
 * handles at most one pending contact recorded by onContactBegin, advances a fade-out timer once
 * any contact has been handled, and after a monster hit keeps the image pinned to the struck
 * ragdoll bone. Border contacts remove the arrow at once and ground contacts freeze the body.
 * Monster contacts run a short ray test against the ragdoll, which applies damage and, on a kill,
 * an impulse.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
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
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class BowArrowBehavior extends Behavior {
    /**
     * Only objects with these names are recorded as contacts in onContactBegin.
     */
    private static Array VALID_GO_FOR_CONTACT = new Array(new String[]{GONames.BORDER, GONames.GROUND, GONames.MONSTER});
    private static String ARROW_TEXTURE = "bow_arrow";

    private Body body;
    private DarkImage arrowActor;
    /**
     * Passed unchanged to monster.damage as the push force scale.
     */
    private float pushForceScaleFactor = 1;
    private Material arrowMat = new Material(1, 1, 0.1f);
    /**
     * A thin diamond in box units, longer on the negative x side, used as the body's polygon
     * shape.
     */
    private Vector2[] arrowVerts = {new Vector2(-2.6f, 0), new Vector2(0, -0.05f), new Vector2(1.6f, 0), new Vector2(0, 0.05f)};
    /**
     * Set after the first handled contact; from then on fadeOutTimer advances on every update.
     */
    private boolean startTimer = false;
    private Vector2 startRay = new Vector2();
    private Vector2 endRay = new Vector2();
    private Vector2 actorPos = new Vector2();
    // Contact info
    private ArrowContact arrowContact = new ArrowContact();
    /**
     * When this timer finishes, the arrow image fades over 0.1 s and then the game object is
     * removed.
     */
    private DarkTimer fadeOutTimer = new DarkTimer(1, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            fadeOut();
        }
    });
    private Vector2 shootDir = new Vector2();
    private boolean hasBone = false;
    private float hitBoneRotation;
    private Vector2 offsetDirection = new Vector2();
    private Vector2 bonePosition = new Vector2();
    private Vector2 arrowOffsetPosition = new Vector2();
    private Hero hero = GameManager.getInstance().getHero();
    /**
     * The arrow's rotation and the ray end point relative to the hit bone, captured at the moment
     * of the hit and replayed in updateArrowWithBone.
     */
    private float rotationOffset = 0;
    private Vector2 positionOffset = new Vector2();
    /**
     * The ragdoll's flip state at the hit, compared later so the stuck arrow can be mirrored if
     * the ragdoll turns around.
     */
    private boolean hitFlipX = false;
    private Bone bone = null;
    private Runnable removeArrowRunnable = new Runnable() {
        @Override
        public void run() {
            removeArrow();
        }
    };
    private float angleRad = 0;
    /**
     * Each time this timer finishes it sets the body's angle to the last velocity angle, so the
     * physics shape turns with the flight path; it is advanced only while the body is active.
     */
    private DarkTimer setTransformTimer = new DarkTimer(0.2f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            body.setTransform(body.getPosition(), angleRad);
        }
    });

    public BowArrowBehavior(float pushForceScaleFactor) {
        this.pushForceScaleFactor = pushForceScaleFactor;
    }

    private void arrowToMonster() {
        GameObject go = arrowContact.getSenderGO();
        SimpleMonsterLogic monster = go.getBehavior(SimpleMonsterLogic.class);

        // A dead monster drops the contact without a ray test, so the arrow keeps flying, but
        // onContact still starts the fade timer.
        if (monster.isDie()) {
            arrowContact.setAvaliable(false);
            return;
        }

        //ray attack if monster alive

        actorPos.set(arrowActor.getX(Align.center), arrowActor.getY(Align.center));
        // The ray runs from 20 units behind the image center to 30 units ahead, along its
        // rotation. For example, rotation 0 and center (100, 50) give start (80, 50) and end (130,
        // 50). set(1, 0) gives a unit length for setAngle to turn.
        startRay.set(1, 0);
        startRay.setAngle(arrowActor.getRotation() - 180).scl(20);
        startRay.add(actorPos);

        endRay.set(1, 0);
        endRay.setAngle(arrowActor.getRotation()).scl(30);
        endRay.add(actorPos);

        rayAttackMonsterPart(monster, startRay, endRay);
    }

    /**
     * Together with sin, places a point len units from bonePosition at angle + offset degrees.
     */
    private float cos(float len, float angle, float offset) {
        return len * MathUtils.cosDeg(angle + offset) + bonePosition.x;
    }


    private void fadeOut() {
        arrowActor.addAction(Actions.sequence(Actions.fadeOut(0.1f),
                Actions.run(removeArrowRunnable)));
    }

    private boolean isContactWith(String goType) {
        return arrowContact.contactType.equals(goType);
    }

    private void onContact() {
        if (isContactWith(GONames.BORDER)) {
            removeArrow();
        } else if (isContactWith(GONames.GROUND)) {
            body.setActive(false);
            arrowContact.setAvaliable(false);
        } else if (isContactWith(GONames.MONSTER)) {
            arrowToMonster();
        }
        startTimer = true;
    }

    private void onMonsterDamage(SimpleMonsterLogic monster, SpineRagdollPart bodyPart) {
        // Head parts take the headshot damage value and all other parts the normal one.
        monster.damage(bodyPart.isHead ? hero.calcHeadshotDamage() : hero.calcDamage(), bodyPart, pushForceScaleFactor, Damage.ARROW);
    }

    private void onMonsterPartHit(SimpleMonsterLogic monster, SpineRagdollPart bodyPart) {
        onMonsterDamage(monster, bodyPart);

        if (monster.isDie()) {
            // monImp is shootDir itself, so the stored shoot direction is rescaled to length 15000
            // and turned by a random -30 to 30 degrees.
            Vector2 monImp = shootDir;
            monImp.setLength(15000);
            monImp.setAngle(monImp.angle() + MathUtils.random(-30, 30));
            monster.ragdoll.addImpulse(bodyPart, monImp);
        }
    }

    private void rayAttackMonsterPart(SimpleMonsterLogic go, Vector2 start, Vector2 end) {
        RagdollBehavior ragdoll = go.go.getBehavior(RagdollBehavior.class);
        // Monsters without a ragdoll take no hit.
        if (ragdoll == null) return;

        SkeletonCollisionOutputArray outputs = ragdoll.accurateCheckCollision(start, end);
        if (!outputs.isEmpty()) {
            // A hit deactivates the body and clears the pending contact, and the first collision
            // output chooses the bone the arrow sticks to.
            body.setActive(false);
            arrowContact.setAvaliable(false);
            hitFlipX = ragdoll.getFlipX();
            ObjectMap.Entry entry = (ObjectMap.Entry) outputs.first();
            SpineRagdollPart part = ((SpineRagdollPart) entry.value);
            bone = part.slot.getBone();
            hitBoneRotation = bone.getWorldRotationX();
            // positionOffset is measured from the bone to the ray's far end, and the image origin
            // moves to its right edge, so that edge is what gets placed at the offset point.
            positionOffset.set(end.x - bone.getWorldX(), end.y - bone.getWorldY());
            rotationOffset = arrowActor.getRotation() - bone.getWorldRotationX();
            arrowActor.setOrigin(Align.right);
            hasBone = true;

            // Blood appears only when the monster has blood and the blood setting is on.
            if (go.monsterModel.hasBlood() && GameManager.getInstance().getShowBloodState()) {
                BloodActor.create(part.getWorldX(), part.getWorldY());
            }


            onMonsterPartHit(go, part);
        }
    }

    private void removeArrow() {
        go.remove();
    }

    private float sin(float len, float angle, float offset) {
        return len * MathUtils.sinDeg(angle + offset) + bonePosition.y;
    }

    private void updateArrowAngle(float delta) {
        if (body.isActive()) {
            // Skipped once the body is inactive, so a grounded or stuck arrow keeps its last image
            // transform unless updateArrowWithBone moves it.
            angleRad = body.getLinearVelocity().angleRad();
            // radians to degrees
            float angleDeg = angleRad * 57.295776F;

            setTransformTimer.update(delta);

            // go.position is kept in world units by the BodyBehavior added in onAttach.
            arrowActor.setPosition(go.position.x, go.position.y, Align.center);
            arrowActor.setRotation(angleDeg);
        }
    }

    private void updateArrowWithBone() {
        float boneRotation = bone.getWorldRotationX();
        // r keeps the arrow's angle to the bone constant as the bone turns.
        float r = rotationOffset + boneRotation;


        //bone position and rotation
        bonePosition.set(bone.getWorldX(), bone.getWorldY());
        float x = bonePosition.x + positionOffset.x;
        float y = bonePosition.y + positionOffset.y;
        // angle is how far the bone has turned since the hit; rotating the saved offset by this
        // amount carries the arrow along with the bone.
        float angle = boneRotation - hitBoneRotation;

        //offset
        arrowOffsetPosition.set(x, y);
        offsetDirection = arrowOffsetPosition.sub(bonePosition);
        float dstAngle = offsetDirection.angle();
        float len = positionOffset.len();

        // If the ragdoll's flip now differs from its state at the hit, the x offset and the
        // rotations are mirrored about the bone, while y keeps the unmirrored value.
        if (arrowContact.getRagdollFlipX() != hitFlipX) {
            r = boneRotation - rotationOffset;
            angle = boneRotation - (180 - hitBoneRotation);
            x = bone.getWorldX() - positionOffset.x;


            arrowOffsetPosition.set(x, y);
            offsetDirection = arrowOffsetPosition.sub(bonePosition);
            dstAngle = offsetDirection.angle();
        }

        // Rotates the offset about the bone. For example, an offset of (10, 0) and a bone turned
        // 90 degrees since the hit give dstAngle 0 and len 10, which places the point 10 units
        // above the bone.
        x = cos(len, angle, dstAngle);
        y = sin(len, angle, dstAngle);
        arrowActor.setRotation(r);
        arrowActor.setPosition(x, y, Align.right);
    }

    @Override
    public void onAttach() {
        // A dynamic, bullet-flagged sensor that reports contacts without any physical response;
        // the given category and mask bits decide what it meets.
        body = BodyFactory.create().
                Type(BodyDef.BodyType.DynamicBody).
                Mat(arrowMat).
                Category((short) 64).
                Mask((short) 6157).
                Bullet(true).
                Polygon(arrowVerts).
                IsSensor(true).
                build();

        // false keeps the body alive when that behavior finishes.
        go.addBehavior(new BodyBehavior(body, false));

        arrowActor = new DarkImage(ARROW_TEXTURE);
        arrowActor.setOrigin(Align.center);
        Engine.instance.gameStage.addActor(arrowActor);
    }

    @Override
    public void onContactBegin(GameObject go, Object userData) {
        // A new contact is recorded only when none is pending, and every contact seen in that
        // state is disabled for this step, whatever its object's name.
        if (!arrowContact.isAvailable()) {
            Contact c = (Contact) userData;
            c.setEnabled(false);

            if (VALID_GO_FOR_CONTACT.contains(go.name, true)) {
                arrowContact.setContact(go, true);
            }
        }
    }

    @Override
    public void onContactEnd(GameObject go, Object contact) {
        if (go.name.equals(GONames.MONSTER)) {
            // Ending contact with any monster clears whatever contact is pending; if this happens
            // before onUpdate runs, that contact is never handled.
            arrowContact.setAvaliable(false);
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapeRenderer) {
        shapeRenderer.setColor(Color.ORANGE);
        // Debug drawing of the last monster ray.
        shapeRenderer.line(startRay, endRay);
        shapeRenderer.setColor(Color.RED);
    }

    @Override
    public void onResetAfterPool() {
        // Returns a pooled arrow to flight: not stuck, no pending contact, fade timer stopped,
        // image opaque and centred, and body active again.
        hasBone = false;
        startTimer = false;
        arrowContact.setAvaliable(false);
        arrowActor.setColor(Color.WHITE);
        arrowActor.setOrigin(Align.center);
        body.setActive(true);

    }

    @Override
    public void onUpdate(float deltaTime) {
        updateArrowAngle(deltaTime);
        // Contact handling runs after the angle update and before the bone follow, so a hit
        // detected this frame pins the arrow in the same frame.
        if (arrowContact.isAvailable()) {
            onContact();
        }
        if (startTimer) fadeOutTimer.update(deltaTime);
        if (hasBone) updateArrowWithBone();
    }

    public void setActorImage(String name) {
        arrowActor.set(name);
    }

    public void setShootDir(Vector2 dir) {
        shootDir.set(dir.x, dir.y);
    }

    /**
     * Holds the single pending contact: available marks it as waiting for onUpdate, and ragdoll is
     * cached from the sender for the flip check.
     */
    private class ArrowContact {
        private GameObject senderGO;
        private String contactType;
        private RagdollBehavior ragdoll;

        private boolean available = false;

        private boolean getRagdollFlipX() {
            return ragdoll.getFlipX();
        }

        private GameObject getSenderGO() {
            return senderGO;
        }

        private void setContact(GameObject sender, boolean flag) {
            contactType = sender.name;
            available = flag;
            senderGO = sender;
            ragdoll = senderGO.getBehavior(RagdollBehavior.class);
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvaliable(boolean available) {
            this.available = available;
        }

    }
}
