package com.bradario.dungeon.dungeon.behaviors.weapon.other;

import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.actors.MagActor;
import com.bradario.dungeon.test.actors.SleeveActor;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.MathUtils;

/**
 * This class implements the basic capabilities:
 * - reading the mag and sleeve names from the thing's params
 * - ejecting a sleeve on the sleeve animation event
 * - dropping a mag on the mag animation event
 * - a random jiggle
 */
public class NewWeaponBehavior extends WeaponBehavior {
    /**
     * Bone names looked up in the gun skeleton when the behavior is attached.
     */
    public final static String MAG_ANCHOR = "magdrop_anchor";
    public final static String SLEEVE_ANCHOR = "sleeve_anchor";
    /**
     * These animation events lead to these interventions
     */
    public static final String SLEEVE_EVENT = "SLEEVE_EVENT";
    public static final String MAG_EVENT = "MAG_EVENT";
    public Bone sleeveBone;
    public Bone magBone;
    /**
     * The names of the skeletons that we launch. They are read from the thing's params.
     */
    private String sleeveName, magName;
    /**
     * Range of the random jiggle.
     */
    private DarkLimit JIGGLE_LIMIT = new DarkLimit(-30, 30);
    /**
     * Mags and sleeves spawned since the last reload. Each update calls toFront() on them in spawn
     * order, so later ones end up on top.
     */
    private Array<SpineSkeletonActor> actorToFront = new Array<>();

    public NewWeaponBehavior(ThingModel model) {
        super(model);
    }

    /**
     * Either bone may be null if the skeleton lacks the anchor. createMag() and createSleeve()
     * then only log.
     */
    private void getBonse() {
        sleeveBone = gun.skeleton.findBone(SLEEVE_ANCHOR);
        magBone = gun.skeleton.findBone(MAG_ANCHOR);
    }

    private void sleevesToFront() {
        for (SpineSkeletonActor actor : actorToFront) {
            actor.toFront();
        }
    }

    @Override
    public void checkJsonParams() {
        super.checkJsonParams();
        // Defaults are used when the thing's params do not name a mag or sleeve skeleton.
        magName = thingModel.getData().getParamString("mag_name", "mag_drop_autorifle");
        sleeveName = thingModel.getData().getParamString("sleeve_name", "rifle_sleeve");
    }

    protected void createMag(Bone bone, String magName) {
        if (bone == null) {
            DarkUtils.log("MAG ANCHOR NOT FOUND");
            return;
        }
        SpineSkeletonActor mag = MagActor.create(magName, bone.getWorldX(), bone.getWorldY());
        // The spawned skeleton copies the gun's current facing.
        mag.skeleton.setFlipX(gun.getFlipX());
        actorToFront.add(mag);
    }

    protected void createSleeve(Bone bone, String name) {
        if (bone == null) {
            DarkUtils.log("SLEEVE ANCHOR NOT FOUND");
            return;
        }
        SpineSkeletonActor sleeve = SleeveActor.create(name, bone.getWorldX(), bone.getWorldY());
        sleeve.skeleton.setFlipX(gun.getFlipX());
        actorToFront.add(sleeve);
    }

    /**
     * Returns MathUtils.random over the jiggle range, -30 to 30.
     */
    protected float getJiggle() {
        return MathUtils.random(JIGGLE_LIMIT.min, JIGGLE_LIMIT.max);
    }

    @Override
    protected void onAnimationEvent(Event animationEvent) {
        // The two checks are independent, so an event name containing both spawns a sleeve and a
        // mag.
        if (animationEvent.getData().getName().contains(SLEEVE_EVENT))
            createSleeve(sleeveBone, sleeveName);

        if (animationEvent.getData().getName().contains(MAG_EVENT))
            createMag(magBone, magName);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        getBonse();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        sleevesToFront();
    }

    @Override
    public void reload() {
        super.reload();
        // Actors already spawned stay, but they are no longer brought to front.
        actorToFront.clear();
    }
}
