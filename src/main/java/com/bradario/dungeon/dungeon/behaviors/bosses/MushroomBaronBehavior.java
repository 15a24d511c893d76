/*
 * Drives a boss that has a timed ray attack on top of contact damage. Every 10 s spent outside the
 * ray state, it enters RAY_ATTACK_STATE and plays the attack animation. The animation's ray event
 * arms the ray. While the state lasts, the ray part's body follows its slot and is tested against
 * the hero each frame. The first hit per arming deals damage scaled by 3 and turns the hero into a
 * mushroom skin at half speed for 5 s, during which damage taken by the boss is divided by 100.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Polygon;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PoofActor;
import com.bradario.dungeon.test.model.MonsterModel;
import com.bradario.dungeon.tests.HeroSkin;

/**
 * The Behavior for the mushroom baron boss. The main components are:
 * <ul>
 *     <li>Ray attack. Extra attack with big damage.</li>
 *     <li>Transmutation. After ray attack baron transforms the main character into a mushroom.</li>
 * </ul>
 */
public class MushroomBaronBehavior extends SimpleBossBehavior {
    public static final String TAG = MushroomBaronBehavior.class.getSimpleName();
    protected static float SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3f;
    private static final int RAY_ATTACK_STATE = 11;
    private RayAttack rayAttack;
    private GameManager gameManager = GameManager.getInstance();
    private String rayPartName = "ray";
    private String RAY_ATTACK_EVENT = "rayEvent";
    private boolean isTransmutation = false;
    /**
     * Advances only outside the ray state while both sides are alive, so the countdown pauses
     * during an attack.
     */
    private DarkTimer rayAttackStartTimer = new DarkTimer(10, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startRayAttack();
        }
    });
    /**
     * Advances only while the hero is transmuted. When it finishes, the hero's own skin and speed
     * are restored.
     */
    private DarkTimer transmutationTimer = new DarkTimer(5, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            endTransmutation();
        }
    });
    private Polygon heroPolygon = new Polygon(new float[8]);
    private RagdollBehavior heroRagdoll;

    public MushroomBaronBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    /**
     * Builds a polygon from the hero rectangle and tests it against the ray part's polygon with
     * the convex overlap test. hit is set after a hit, so each arming deals damage at most once.
     */
    private void checkSuperAttack() {
        SpineRagdollPart part = rayAttack.getRagdollPart();
        heroPolygon = DarkUtils.rectToPoly(hero.getRectangle(), heroPolygon);
        if (Intersector.overlapConvexPolygons(heroPolygon, part.polygon) && !rayAttack.isHit()) {
            heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
            transmutation();
            rayAttack.setHit(true);
        }
    }

    /**
     * Skipped when the hero is dead. Otherwise it plays the puff effect and restores the skin
     * stored on the GameManager hero and full move speed.
     */
    private void endTransmutation() {
        if (heroBehavior.isDie()) return;
        SoundManager.ins().playSound(AssetPath.BARON_PUFF);
        PoofActor.create(hero.position.x, hero.position.y);
        setHeroSkin(gameManager.getHero().getSkin());
        heroBehavior.movingJumping.setMoveScale(1f);
        isTransmutation = false;
    }

    /**
     * Finds the ragdoll part on the ray slot and wraps it with hit set to true, so no ray damage
     * happens before the first ray event.
     */
    private void getRayAttackPath() {
        for (SpineRagdollPart ragdollPart : ragdoll.getParts()) {
            if (ragdollPart.slotName.equals(rayPartName)) {
                rayAttack = new RayAttack(ragdollPart, true);
                break;
            }
        }
    }

    private boolean isRayAttackState() {
        return state == RAY_ATTACK_STATE;
    }

    private void setHeroSkin(String _skin) {
        heroBehavior.setHeroSkin(_skin);
    }

    private void startRayAttack() {
        // While in this state, onUpdate skips the ray timer and contact checks.
        state = RAY_ATTACK_STATE;
        ragdoll.playAnimation(ATTACK_ANIM, false);
    }

    private void transmutation() {
        if (heroBehavior.isDie()) return;
        SoundManager.ins().playSound(AssetPath.BARON_PUFF);
        PoofActor.create(hero.position.x, hero.position.y);
        setHeroSkin(HeroSkin.MUSHROOM);
        heroBehavior.movingJumping.setMoveScale(0.5f);
        isTransmutation = true;
    }

    private void updateRayAttackParts() {
        SpineRagdoll.updateBodyFollowSlot(rayAttack.getRagdollPart(), false, false);
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart part, float k, byte _kbFlag) {
        if (part != null && part.slotName.equals(rayPartName)) return;
        if (isTransmutation) {
            damage.setValue(damage.getValue() / 100f);
        }
        super.damage(damage, part, k, _kbFlag);
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        // Only an exact ATTACK_ANIM name hands control to startMove.
        if (entry.getAnimation().getName().equals(ATTACK_ANIM)) {
            startMove();
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // Clearing hit arms the ray for one hit from this point in the animation.
        if (event.getData().getName().equals(RAY_ATTACK_EVENT)) {
            rayAttack.setHit(false);
            SoundManager.ins().playSound(AssetPath.BARON_LASER);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        heroRagdoll = hero.getBehavior(RagdollBehavior.class);
        getRayAttackPath();
    }

    @Override
    public void onUpdate(float delta) {
        updateHealthBarPosition();
        updateHeroTarget(delta);

        if (!isRayAttackState() && !heroBehavior.isDie() && !isDie()) {
            rayAttackStartTimer.update(delta);
            checkCommonAttack(delta);
        }
        if (isRayAttackState() && !heroBehavior.isDie() && !isDie()) {
            // Lock target of the attack
            updateHeroPositionTimer.reset();

            updateRayAttackParts();
            checkSuperAttack();
        }

        if (isTransmutation) {
            transmutationTimer.update(delta);
        }

        updateStates(delta);
    }

    @Override
    protected void startAttack() {
        // Sets state to 0 before dealing regular contact damage.
        state = 0;
        heroBehavior.damage(monsterModel.calcDamage());
    }

    /**
     * Holds the ray part and whether the current arming has already hit.
     */
    private class RayAttack {
        private SpineRagdollPart ragdollPart;
        private boolean hit;

        public RayAttack(SpineRagdollPart part, boolean _hit) {
            ragdollPart = part;
            hit = _hit;
        }

        private boolean isHit() {
            return hit;
        }

        private void setHit(boolean _hit) {
            hit = _hit;
        }

        public SpineRagdollPart getRagdollPart() {
            return ragdollPart;
        }
    }
}
