/*
 * Adds a lunge to the melee sword. Every third shoot() plays LUNGE_ANIMATION with a taller
 * polygon, and the others play the slash. The cycle runs slash, slash, lunge, then repeats. Hits
 * per swing are capped at MAX_HIT_COUNT. A monster killed by a hit gets a force on the struck
 * ragdoll part, while a survivor of a lunge is shoved through MovingJumping.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.melee;

import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.math.Vector2;

/**
 * Sword that can lunge.
 * Uses a separate collision polygon for the lunge.
 */
public class PirateSwordBehavior extends MeleeWeaponBehavior {
    public static final String TAG = PirateSwordBehavior.class.getSimpleName();
    /**
     * Number of slash attacks before a lunge.
     */
    private static final int HIT_COUNT_TO_LOUNGE = 2;

    /**
     * Two attack animation
     */
    private static final String SLASH_ANIMATION = "attack1";
    private static final String LUNGE_ANIMATION = "attack2";
    /**
     * animation event
     */
    private static final String LUNGE_EVENT = "LUNGE_EVENT";
    /**
     * Animation played on the next attack.
     */
    private String attackAnimation = SLASH_ANIMATION;
    /**
     * Whether the current attack is a lunge
     */
    private boolean isLungeAttack = false;
    /**
     * Slash attacks counter
     * when equal to HIT_COUNT_TO_LOUNGE flag isLungeAttack change
     */
    private int slashHitCount = 0;
    /**
     * This replaces the base cap of 10, so a single swing damages at most three parts.
     */
    private static final int MAX_HIT_COUNT = 3;

    private float[] lungePolygonVerts = new float[8];

    public PirateSwordBehavior(ThingModel model) {
        super(model);
        maxHitCount = MAX_HIT_COUNT;
    }

    private void createLungePolygonVerts() {
        // Example with a region 40 wide and 20 high: (-25,0), (-50,95), (40,95), (40,0). This
        // reaches 75 units above the region, well beyond the slash shape.
        float scale = 75;
        float leftBottomOffset = -25;
        lungePolygonVerts = new float[]{
                leftBottomOffset, 0,
                -50, weaponRegion.getHeight() + scale,
                weaponRegion.getWidth(), weaponRegion.getHeight() + scale,
                weaponRegion.getWidth(), 0,
        };
    }

    private Vector2 initPushForce(float xForce, float yForce) {
        // Only x follows the shoot direction, so the push points toward the facing side. The
        // inherited tmp vector is returned, so its value is overwritten by the next call.
        return tmp.set(getShootDir().x * xForce, yForce);
    }

    private void startLungeAttack() {
        attackAnimation = LUNGE_ANIMATION;
        slashHitCount = 0;
        isLungeAttack = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart because the vertices read weaponRegion, which that call sets.
        createLungePolygonVerts();
    }

    private void startSlashAttack() {
        attackAnimation = SLASH_ANIMATION;
        slashHitCount++;
        isLungeAttack = false;
    }

    @Override
    protected void damage(SimpleMonsterLogic logic, SpineRagdollPart ragdollPart) {
        SoundManager.ins().playSound(AssetPath.SWORD_HIT);
        super.damage(logic, ragdollPart);
        if (logic.isDie()) {
            Vector2 force = initPushForce(1, 1);
            // On a kill, the direction (dirX, 1) is scaled to the monster's width times height.
            // For example, a 2 by 3 monster gives a length of 6.
            force.setLength( logic.go.size.x *  logic.go.size.y);
            ragdollPart.body.applyForceToCenter(force, true);
        } else if (isLungeAttack) {
            float xForce = 20;
            float yForce = 10;
            logic.go.getBehavior(MovingJumping.class).push(initPushForce(xForce, yForce));
        }
    }

    @Override
    protected void onAnimationEvent(Event animationEvent) {
        String eventName = animationEvent.getData().getName();
        // Both slash and lunge events use the same check; the polygon chosen in shoot() decides
        // the reach.
        if (eventName.contains(SLASH_EVENT) || eventName.contains(LUNGE_EVENT))
            checkTargets();
    }

    @Override
    public void shoot() {
        hitCount = 0;
        // Trace from 0: slash makes it 1, slash makes it 2, lunge resets it to 0, and so on.
        if (slashHitCount == HIT_COUNT_TO_LOUNGE)
            startLungeAttack();
        else
            startSlashAttack();

        // The polygon is shared, so its vertices are swapped on each attack. Rotation, scale and
        // position are reapplied later in weaponPolygon().
        weaponPolygon.setVertices(isLungeAttack ? lungePolygonVerts : weaponPolygonVerts);
        gun.playAnimation(attackAnimation, false);
        SoundManager.ins().playSound(shotSoundPath);
    }
}
