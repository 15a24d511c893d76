/*
 * Pins a copy of the arrow image to a ragdoll bone so that it follows the bone after a hit, and
 * removes itself when the fade ends. The constructor records, at the moment of the hit, the tip's
 * offset from the bone, the bone's rotation, the arrow's rotation relative to the bone and the
 * ragdoll's flip state. Each onUpdate rotates that stored offset around the bone's current
 * position by the amount the bone has turned since the hit. It takes a mirrored path when the
 * ragdoll's flip state has changed.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.bullets;

import com.esotericsoftware.spine.Bone;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.physics.SpineRagdollPart;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ArrowDecalBehavior extends Behavior {


    /**
     * A separate actor on the game stage; its right edge stands for the arrow tip.
     */
    private DarkImage decal = new DarkImage();

    private Bone bone;
    private Vector2 bonePosition = new Vector2();
    private Vector2 offsetDirection = new Vector2();
    private Vector2 arrowOffsetPosition = new Vector2();

    /**
     * Arrow rotation minus bone rotation at the hit. Adding the current bone rotation keeps the
     * arrow at the same angle to the bone.
     */
    private float rotationOffset = 0;
    private float hitBoneRotation;
    private Vector2 positionOffset = new Vector2();

    private boolean hitFlipX = false;

    private RagdollBehavior ragdollBehavior;

    private float FADE_OUT_TIME = 2f;

    private Runnable endRunnable;

    {
        // Removes the actor from the stage, then this behaviour from its game object.
        endRunnable = () -> {
            decal.remove();
            remove();
        };
    }

    public ArrowDecalBehavior(DarkImage image, Vector2 endPoint, SpineRagdollPart bodyPart, RagdollBehavior ragdollBehavior) {
        decal.set(image.getDrawable());
        this.ragdollBehavior = ragdollBehavior;
        bone = bodyPart.bone;

        // World-space offset from the bone to the tip. Example: tip (110, 50) and bone (100, 40)
        // give (10, 10).
        positionOffset.set(endPoint.x - bone.getWorldX(), endPoint.y - bone.getWorldY());
        hitBoneRotation = bone.getWorldRotationX();
        // Example: arrow at 30 and bone at 10 give 20. If the bone later turns to 25, the decal is
        // drawn at 45.
        rotationOffset = image.getRotation() - hitBoneRotation;
        hitFlipX = ragdollBehavior.getFlipX();

        // The origin is on the right so that rotation pivots around the tip.
        decal.setOrigin(Align.right);
        Engine.instance.gameStage.addActor(decal);

        decal.addAction(Actions.sequence(
                Actions.fadeOut(FADE_OUT_TIME),
                Actions.run(endRunnable)
        ));
    }

    /**
     * Returns the x of a point at the given radius and angle around bonePosition; it reads
     * bonePosition, so it must only be called after onUpdate has set it.
     */
    private float cos(float radius, float boneRotation, float directionAngle) {
        return radius * MathUtils.cosDeg(boneRotation + directionAngle) + bonePosition.x;
    }

    private float sin(float radius, float boneRotation, float directionAngle) {
        return radius * MathUtils.sinDeg(boneRotation + directionAngle) + bonePosition.y;
    }

    @Override
    public void onUpdate(float delta) {
        float newBoneRotation = bone.getWorldRotationX();
        float newRotation = rotationOffset + newBoneRotation;

        // Refreshed every frame; cos and sin read this field.
        bonePosition.set(bone.getWorldX(), bone.getWorldY());
        float newArrowX = bonePosition.x + positionOffset.x;
        float newArrowY = bonePosition.y + positionOffset.y;

        arrowOffsetPosition.set(newArrowX, newArrowY);

        float boneRotationDiff = newBoneRotation - hitBoneRotation;
        // Subtracting the bone position from itself plus positionOffset gives positionOffset back,
        // so this is the angle of the hit-time offset; for example, (10, 10) gives 45. The
        // subtraction changes arrowOffsetPosition in place, and offsetDirection now refers to that
        // same vector.
        float offsetAngle = (offsetDirection = arrowOffsetPosition.sub(bonePosition)).angle();

        // The tip stays this fixed distance from the bone.
        float arrowDistance = positionOffset.len();

        // The ragdoll was mirrored since the hit, so mirror the stored offset and rotation too.
        if (ragdollBehavior.getFlipX() != hitFlipX) {
            // When mirrored, the rotation offset is subtracted, the turn is measured from 180
            // minus the hit rotation, and the x offset is negated before the angle is found again.
            newRotation = newBoneRotation - rotationOffset;
            boneRotationDiff = newBoneRotation - (180 - hitBoneRotation);
            float newX = bone.getWorldX() - positionOffset.x;
            arrowOffsetPosition.set(newX, newArrowY);
            offsetAngle = (offsetDirection = arrowOffsetPosition.sub(bonePosition)).angle();
        }

        // Example: an offset of (10, 10) has a radius of about 14.14 at 45 degrees. If the bone
        // has turned 45 degrees, the angle becomes 90 and the tip lands 14.14 straight above the
        // bone.
        float offsetX = cos(arrowDistance, boneRotationDiff, offsetAngle);
        float offsetY = sin(arrowDistance, boneRotationDiff, offsetAngle);

        decal.setRotation(newRotation);
        // Places the right edge, that is the tip, on the rotated point.
        decal.setPosition(offsetX, offsetY, Align.right);
    }
}
