/*
 * Scene2d actor that hosts a skeleton. Each frame it moves the skeleton to the actor's center in
 * stage coordinates and advances it. The skeleton is drawn directly with the batch, and rotation
 * requests are redirected onto the bones' joints.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ui.skeleton.Skeleton;
import com.bradario.dungeon.ui.skeleton.SkeletonBone;

public class SkeletonActor extends Actor {
    Vector2 origin = new Vector2();
    Skeleton skeleton;


    public SkeletonActor(Skeleton skeleton) {
        this.skeleton = skeleton;
        skeleton.setup();
    }




    @Override
    public void act(float delta) {
        super.act(delta);
        // update origin
        origin.set(getWidth() / 2, getHeight() / 2);
        // Converting to stage coordinates lets the skeleton follow the offsets of parent groups
        // even though it draws itself in stage space.
        localToStageCoordinates(origin);
        skeleton.setPosition(origin.x, origin.y);
        skeleton.update(delta);
    }
    public Skeleton getSkeleton() { return skeleton; }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        skeleton.draw(batch);
    }

    /**
     * Re-centers each joint's limits on the new angle while keeping their width. For example,
     * limits of -30 and 30 give a range of 30, so an angle of 45 yields limits of 75 and 15. The
     * actor's own rotation is left unchanged.
     */
    @Override
    public void rotateBy(float angle) {
        Array<SkeletonBone> bones = skeleton.getBones();
        for (int i = 0; i < bones.size; i++) {
            SkeletonBone.Joint j = bones.get(i).getJoint();
            float range = .5f * (j.getMax() - j.getMin());
            j.setLimits(angle + range, angle - range);
            j.setAngle(angle);
        }
    }
}
