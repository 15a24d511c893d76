package com.bradario.dungeon.dungeon.behaviors.weapon.other;

import a3.e_2;
import a3.g_2;

import com.badlogic.gdx.utils.d_2;
import com.bradario.dungeon.common.DarkLimit;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.actors.MagActor;
import com.bradario.dungeon.test.actors.SleeveActor;
import com.bradario.dungeon.test.model.ThingModel;

import z.o_2;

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
    public e_2 sleeveBone;
    public e_2 magBone;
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
    private d_2<SpineSkeletonActor> actorToFront = new d_2<>();

    public NewWeaponBehavior(ThingModel model) {
        super(model);
    }

    /**
     * Either bone may be null if the skeleton lacks the anchor. createMag() and createSleeve()
     * then only log.
     */
    private void getBonse() {
        sleeveBone = gun.skeleton.a(SLEEVE_ANCHOR);
        magBone = gun.skeleton.a(MAG_ANCHOR);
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

    protected void createMag(e_2 bone, String magName) {
        if (bone == null) {
            DarkUtils.log("MAG ANCHOR NOT FOUND");
            return;
        }
        SpineSkeletonActor mag = MagActor.create(magName, bone.m(), bone.n());
        // The spawned skeleton copies the gun's current facing.
        mag.skeleton.m(gun.getFlipX());
        actorToFront.add(mag);
    }

    protected void createSleeve(e_2 bone, String name) {
        if (bone == null) {
            DarkUtils.log("SLEEVE ANCHOR NOT FOUND");
            return;
        }
        SpineSkeletonActor sleeve = SleeveActor.create(name, bone.m(), bone.n());
        sleeve.skeleton.m(gun.getFlipX());
        actorToFront.add(sleeve);
    }

    /**
     * Returns o_2.t over the jiggle range, -30 to 30.
     */
    protected float getJiggle() {
        return o_2.t(JIGGLE_LIMIT.min, JIGGLE_LIMIT.max);
    }

    @Override
    protected void onAnimationEvent(g_2 animationEvent) {
        // The two checks are independent, so an event name containing both spawns a sleeve and a
        // mag.
        if (animationEvent.a().c().contains(SLEEVE_EVENT))
            createSleeve(sleeveBone, sleeveName);

        if (animationEvent.a().c().contains(MAG_EVENT))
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
