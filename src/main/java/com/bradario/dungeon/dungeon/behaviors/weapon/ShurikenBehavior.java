/*
 * Melee weapon that throws a Boomerang and watches it fly. In the idle state the boomerang is
 * pinned to the weapon anchor bone every frame. shoot switches to the launch state and starts the
 * boomerang along the aim. While it moves, onUpdate advances it and hits each overlapping live
 * monster in the dungeon once per throw. When it stops moving, the weapon goes back to idle.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ShurikenBehavior extends WeaponBehavior {
    public static String TAG = ShurikenBehavior.class.getSimpleName();
    private static String HIDE_ANIMATION_KEY = "hide";
    private static String LAUNCH_ANIMATION_KEY = "launch";
    private static String DEFAULT_FLY_SKELETON = "skeletons/weapon/shuriken_fly";
    /**
     * Values for state; only these two are ever assigned.
     */
    private int IDLE = 0;
    private int LAUNCH = 1;
    private Boomerang boomerang;
    private int state;
    // own vector, so the shared zero constant is never modified
    private Vector2 tmp = new Vector2();
    /**
     * Skeleton used for the flying boomerang; can be overridden by the fly_skeleton JSON
     * parameter.
     */
    private String flySkeleton = DEFAULT_FLY_SKELETON;

    public ShurikenBehavior(ThingModel thingModel) {
        super(thingModel);
        weaponType = MELEE;
    }

    private void checkCollisionAndAddDamage(GameObject go, SimpleMonsterLogic monsterLogic) {
        // isHit and addTargets together limit each monster to one hit per throw.
        if (go.overlaps(boomerang.getRectangle()) && !boomerang.isHit(monsterLogic)) {
            // Rainbow damage from the hero's current damage value.
            monsterLogic.damage(hero.calcDamage(), null, pushForceScaleFactor, Damage.RAINBOW);
            boomerang.addTargets(monsterLogic);
            SoundManager.ins().playSound(AssetPath.SHURIKEN_HIT);
            if (monsterLogic.isDie()) {
                tmp.set(boomerang.direction);
                // A kill pushes the monster along the throw direction with length 15000, its angle
                // shifted by MathUtils.random(-30, 30).
                tmp.setLength(15000f);
                tmp.setAngle(tmp.angle() + MathUtils.random(-30, 30));
                monsterLogic.addImpulse(null, tmp);
            }
        }
    }

    private void checkTargets() {
        for (GameObject go : GameObject.gameObjects) {
            // Only monsters that DungeonBuilder contains are considered.
            if (go.name.equals(GONames.MONSTER) && DungeonBuilder.contains(go)) {
                SimpleMonsterLogic ml = go.getBehavior(SimpleMonsterLogic.class);
                // Monsters with needStart set or already dead are skipped.
                if (!ml.needStart && !ml.isDie())
                    checkCollisionAndAddDamage(go, ml);
            }
        }
    }

    private void setIdleState() {
        state = IDLE;
        gun.playAnimation("idle", true);
    }

    private void setLaunchState() {
        state = LAUNCH;
        gun.playAnimation(LAUNCH_ANIMATION_KEY, false);
    }

    /**
     * The gun is hidden after the launch animation while the boomerang flies; state is left at
     * LAUNCH.
     */
    private void setWaitState() {
        gun.playAnimation(HIDE_ANIMATION_KEY, true);
        gun.setVisible(false);
    }

    @Override
    public void addGunToHero() {
        super.addGunToHero();
        // boomerang is null until onAttach, so re-anchoring is skipped before then.
        if (boomerang != null)
            boomerang.setAnchorBone(weaponAnchorBone);
    }

    @Override
    public void checkJsonParams() {
        super.checkJsonParams();
        flySkeleton = thingModel.getData().getParamString("fly_skeleton", DEFAULT_FLY_SKELETON);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        if (entry.getAnimation().getName().equals(LAUNCH_ANIMATION_KEY)) {
            // Ends the throw animation and hides the gun.
            setWaitState();
        }

    }

    @Override
    public void onAttach() {
        super.onAttach();
        // Created after super.onAttach(), which provides weaponAnchorBone.
        boomerang = new Boomerang(flySkeleton);
        boomerang.setAnchorBone(weaponAnchorBone);
        setIdleState();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        boomerang.remove();
    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        if (state == IDLE) {
            // Kept on the anchor every frame, so it follows the hero while it is held.
            boomerang.attachToAnchor();
        }
        if (state == LAUNCH) {
            if (boomerang.isMoving()) {
                boomerang.onMove(delta);
                checkTargets();
            } else {
                // Once the boomerang has stopped, the weapon returns to the idle animation.
                setIdleState();
            }
        }

        // Keeps the boomerang drawn above other actors.
        boomerang.toFront();

    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        // The boomerang's visibility follows the weapon's active state.
        boomerang.setVisible(active);
    }

    @Override
    public void shoot() {
        // A new throw only starts once the previous one has finished.
        if (boomerang.isMoving()) return;
        setLaunchState();
        boomerang.prepare(shootDir);
    }
}
