package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import a3.e_2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.physics.SpineRagdollPart;

import z.o_2;
import z.w_2;

/**
 * Copy of the arrow image that follows a ragdoll bone. It stores the hit point and rotation
 * relative to the bone and re-applies them every update, then fades out and removes both the image
 * and itself after FADE_OUT_TIME.
 */
public class ArrowDecalBehavior extends Behavior {


    private DarkImage decal = new DarkImage();

    private e_2 bone;
    private w_2 bonePosition = new w_2();
    private w_2 offsetDirection = new w_2();
    private w_2 arrowOffsetPosition = new w_2();

    private float rotationOffset = 0;
    private float hitBoneRotation;
    private w_2 positionOffset = new w_2();

    private boolean hitFlipX = false;

    private RagdollBehavior ragdollBehavior;

    private float FADE_OUT_TIME = 2f;

    private Runnable endRunnable;

    {
        endRunnable = () -> {
            decal.remove();
            remove();
        };
    }

    public ArrowDecalBehavior(DarkImage image, w_2 endPoint, SpineRagdollPart bodyPart, RagdollBehavior ragdollBehavior) {
        decal.set(image.getDrawable());
        this.ragdollBehavior = ragdollBehavior;
        bone = bodyPart.bone;

        // Offsets are taken from the bone's m(), n() and l() at hit time. For an arrow at 200 with
        // l() at 30, rotationOffset is 170, and a later l() of 50 gives a rotation of 220.
        positionOffset.set(endPoint.x - bone.m(), endPoint.y - bone.n());
        hitBoneRotation = bone.l();
        rotationOffset = image.getRotation() - hitBoneRotation;
        hitFlipX = ragdollBehavior.getFlipX();

        // The right edge is the pivot and also the point onUpdate places with Align.right, so
        // rotating keeps that edge on the stored hit point.
        decal.setOrigin(Align.right);
        // The decal sits directly on the game stage, so it outlives the arrow's own removal.
        Engine.instance.gameStage.addActor(decal);

        decal.addAction(Actions.sequence(
                Actions.fadeOut(FADE_OUT_TIME),
                Actions.run(endRunnable)
        ));
    }

    /**
     * Both helpers add bonePosition, so onUpdate must set bonePosition before calling them.
     */
    private float cos(float radius, float boneRotation, float directionAngle) {
        return radius * o_2.f(boneRotation + directionAngle) + bonePosition.x;
    }

    private float sin(float radius, float boneRotation, float directionAngle) {
        return radius * o_2.y(boneRotation + directionAngle) + bonePosition.y;
    }

    @Override
    public void onUpdate(float delta) {
        float newBoneRotation = bone.l();
        float newRotation = rotationOffset + newBoneRotation;

        bonePosition.set(bone.m(), bone.n());
        float newArrowX = bonePosition.x + positionOffset.x;
        float newArrowY = bonePosition.y + positionOffset.y;

        arrowOffsetPosition.set(newArrowX, newArrowY);

        float boneRotationDiff = newBoneRotation - hitBoneRotation;
        // sub changes arrowOffsetPosition in place and offsetDirection becomes that same object.
        // The result equals positionOffset, so an offset of (10, 0) gives an angle of 0.
        float offsetAngle = (offsetDirection = arrowOffsetPosition.sub(bonePosition)).angle();

        // The decal keeps the distance it had from the bone at the hit.
        float arrowDistance = positionOffset.len();

        // The ragdoll was mirrored since the hit, so mirror the stored offset and rotation too.
        if (ragdollBehavior.getFlipX() != hitFlipX) {
            newRotation = newBoneRotation - rotationOffset;
            // The x offset is negated (10 becomes -10), and the rotation reference becomes 180
            // minus the hit rotation.
            boneRotationDiff = newBoneRotation - (180 - hitBoneRotation);
            float newX = bone.m() - positionOffset.x;
            arrowOffsetPosition.set(newX, newArrowY);
            offsetAngle = (offsetDirection = arrowOffsetPosition.sub(bonePosition)).angle();
        }

        float offsetX = cos(arrowDistance, boneRotationDiff, offsetAngle);
        float offsetY = sin(arrowDistance, boneRotationDiff, offsetAngle);

        decal.setRotation(newRotation);
        decal.setPosition(offsetX, offsetY, Align.right);
    }
}
