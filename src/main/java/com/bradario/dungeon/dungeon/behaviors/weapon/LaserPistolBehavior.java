/*
 * A rifle variant whose beam is shown all the time. createRayAttack swaps in a first-target ray 10
 * units high, and onUpdate redraws it every frame from the muzzle to the computed ray end. The
 * beam is hidden unless the hero's weapon controller reports handling and the gun is not
 * reloading. Damaged monsters get a green tint for one second. onStart must run before onUpdate,
 * because it looks up the controller that onUpdate uses.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

public class LaserPistolBehavior extends RifleBehavior {
    public static String TAG = "LaserPistolBehavior";
    private static final float effectRemoveTime = 1f;
    private static final Color effectColor = Color.GREEN;
    private static float PIXEL_H = 10f;

    private HeroWeaponController heroWeaponController;

    public LaserPistolBehavior(ThingModel thingModel) {
        super(thingModel);
    }

    @Override
    protected void createRayAttack() {
        rayAttack = new ShotgunRayAttack(this, hero, SHOOT_MIN_LENGTH);
        rayAttack.setPixelHeight(PIXEL_H);
    }

    @Override
    public void onStart() {
        super.onStart();
        heroWeaponController = go.getBehavior(HeroWeaponController.class);
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        rayAttack.setPixelVisible(heroWeaponController.isHandling() && !isReload());

        Vector2 start = getShootPos();
        Vector2 end = calcShootRayEndPoint(start, getShootDir());
        rayAttack.updatePixel(start, end);

        if (!rayAttack.has()) {
            // With nothing hit, the beam falls back to SHOOT_MIN_LENGTH instead of the end
            // computed above.
            rayAttack.setPixelLen(SHOOT_MIN_LENGTH);
        }
    }

    public class ShotgunRayAttack extends RayAttackFirstTarget {
        public ShotgunRayAttack(WeaponBehavior weaponBehavior, Hero hero, float shootMinLength) {
            super(weaponBehavior, hero, shootMinLength);
        }

        @Override
        public void onMonsterDamage(SimpleMonsterLogic monster, SpineRagdollPart part) {
            // The tint is added only when the monster has none, so later hits during the tint
            // neither stack nor restart it.
            MonsterColorEffect ce = monster.go.getBehavior(MonsterColorEffect.class);
            super.onMonsterDamage(monster, part);
            if (ce == null) {
                SpineSkeletonActor actor = monster.go.getBehavior(RagdollBehavior.class).getActor();
                monster.go.addBehavior(MonsterColorEffect.create(actor, effectColor, effectRemoveTime));
            }
        }

        /**
         * Left empty: this beam's visibility and length are set every frame in onUpdate instead.
         */
        @Override
        public void addPixelShowhideAction() {
            //empty realization
        }

        @Override
        public void resetPixelLen() {
            //empty realization
        }
    }
}
