/*
 * A weapon behavior that adds a red aiming laser from the gun's laserStart bone. After the
 * inherited attach, createRayAttack builds the laser ray and finds the bone. Each update shows the
 * laser and ticks a short timer whose finish casts the ray 1200 units from the bone along the shot
 * direction. When the ray has targets, the laser length comes from the first collision with the
 * first target's ragdoll skeleton.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SkeletonCollisionOutputArray;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class ViktorBehavior extends ScarBehaviour {
    private static String AIM_BONE_NAME = "laserStart";
    private static float SHOOT_MIN_LENGTH = 1200;
    public static String TAG = ViktorBehavior.class.getSimpleName();

    private Vector2 shootRayEndPoint = new Vector2();

    private RayAttack aimRay;

    private Bone aimBone;
    private Vector2 aimStartPoint = new Vector2();

    public ViktorBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    /**
     * Gives the laser length for a target: the key of the first hit between the aim segment and
     * the target's ragdoll skeleton, or 1200 when the target has no RagdollBehavior or the segment
     * hits nothing.
     */
    private float lenToPart(SimpleMonsterLogic target) {
        RagdollBehavior ragdollBehavior = target.go.getBehavior(RagdollBehavior.class);
        if (ragdollBehavior == null) {
            return SHOOT_MIN_LENGTH;
        }

        SkeletonCollisionOutputArray r = ragdollBehavior
                .checkCollision(aimStartPoint, calcShootRayEndPoint(aimStartPoint, getShootDir()));

        if (!r.isEmpty()) {
            return r.first().key;
        }

        return SHOOT_MIN_LENGTH;
    }

    private DarkTimer updateAimTimer = new DarkTimer(0.001f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            updateAim();
        }
    });

    private void updateAim() {
        aimStartPoint.set(aimBone.getWorldX(), aimBone.getWorldY());
        aimRay.start(aimStartPoint, calcShootRayEndPoint(aimStartPoint, getShootDir()), aimBone.getWorldRotationX());
        if(aimRay.has()){
            OrderedMap<Float, SimpleMonsterLogic> targets = aimRay.targets;
            // The target is the one under the first key in the map's insertion order.
            float len = lenToPart(targets.get(targets.orderedKeys().first()));

            aimRay.setPixelLen(len);
        }else {
            aimRay.setPixelLen(SHOOT_MIN_LENGTH);

        }
    }

    protected Vector2 calcShootRayEndPoint(Vector2 startPos, Vector2 dir) {
        shootRayEndPoint.set(dir);
        // setLength rescales dir to 1200 whatever its length; e.g. start (100,50) with dir (0,1)
        // gives (100,1250). The same vector is returned and overwritten on every call.
        shootRayEndPoint.setLength(SHOOT_MIN_LENGTH);
        shootRayEndPoint.add(startPos);
        return shootRayEndPoint;
    }


    protected void createRayAttack() {
        aimRay = new RayAttack(SHOOT_MIN_LENGTH);
        aimRay.pixel.setColor(Color.RED);
        Skeleton skeleton = gun.getSkeleton();
        aimBone = skeleton.findBone(AIM_BONE_NAME);
        aimStartPoint.set(aimBone.getWorldX(), aimBone.getWorldY());
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Runs after super.onAttach because it reads the gun skeleton, which the inherited attach
        // creates.
        createRayAttack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        aimRay.dispose();
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        aimRay.setPixelVisible(true);
        updateAimTimer.update(dt);
    }
}
