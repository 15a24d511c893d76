/*
 * Runs a boss that fights with a normal attack and, after 15 seconds of normal fighting, switches
 * to a super attack. The super attack drops falling stars near the hero and deals touch damage
 * every second. It also inverts the hero's controls and makes the boss ignore all damage except
 * explosions. Three timers drive the cycle and are ticked from onUpdate according to the shared
 * state field. The super attack ends when its animation completes or an explosion hits the boss,
 * and endSuperAttack then returns the boss to moving.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.AnimationState;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.Camera;

public class PonyBossBehavior extends SimpleBossBehavior {

    /**
     * Multiplier passed to scale on calcDamage for both the super attack's touch damage and each
     * star, so 3 gives triple the base damage.
     */
    protected static float SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3;
    public static final String TAG = "PonyBossBehavior";
    protected static final int IN_SUPER_ATTACK_STATE = 10;
    protected static float SUPER_ATTACK_TIME = 15;
    protected static float MIX_TIME = 0.2f;

    private Camera camera = Engine.instance.gameStage.getCamera();
    private String STAR_PATH = AssetPath.FX + "starfall";

    Vector2 spellPos = new Vector2();

    /**
     * Only ticks while the hero and the boss are alive and no super attack is running, so the 15
     * seconds count normal fighting time only.
     */
    private DarkTimer superAttackTimer = new DarkTimer(SUPER_ATTACK_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startSuperAttack();
        }
    });
    /**
     * Ticked only in the super attack state; each time it finishes, the hero takes scaled damage
     * if it overlaps the boss.
     */
    private DarkTimer superAttackDotTimer = new DarkTimer(1, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkSuperAttackDamage();
        }
    });

    /**
     * Ticked only in the super attack state and summons one more star each time it finishes;
     * endSuperAttack resets it so the next super attack starts fresh.
     */
    private DarkTimer starfallTimer = new DarkTimer(0.5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            summonStarts();
        }
    });

    private boolean isDot = false;

    public PonyBossBehavior(MonsterModel monsterModel) {
        super(monsterModel);
    }

    private void checkSuperAttackDamage() {
        if (overlapsHero())
            heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
    }

    /**
     * A spell object may come from the pool with its SkeletonBehavior and PonySpell already
     * attached, so behaviors are added only to a newly created object.
     */
    private void createSpell(String path, Vector2 pos) {
        GameObject fx = GameObject.create(GONames.SPELL, true);
        SkeletonBehavior spellSkeleton;
        PonySpell spell;
        if (fx.fromPool) {
            spellSkeleton = fx.getBehavior(SkeletonBehavior.class);
            spell = fx.getBehavior(PonySpell.class);
        } else {
            spellSkeleton = fx.addBehavior(new SkeletonBehavior(path));
            spell = fx.addBehavior(new PonySpell());
        }

        // Parks the actor far off screen and refreshes its bones before set places the spell and
        // restarts its fall animation.
        spellSkeleton.getActor().setPosition(-1000, -1000);
        spellSkeleton.getActor().updateSkeletonWorldTransform();
        spell.set(pos, heroBehavior, monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
    }

    private void endSuperAttack() {
        starfallTimer.reset();
        setDotActive(false);
        startMove();
    }

    private void startSuperAttack() {
        // The first star falls at once; later ones follow from starfallTimer.
        state = IN_SUPER_ATTACK_STATE;
        summonStarts();
        ragdoll.playAnimation(ATTACK_ANIM, false);
        SoundManager.ins().playSound(AssetPath.PONY);
        setDotActive(true);
    }

    @Override
    public void damage(Damage damage, SpineRagdollPart rp, float knockBackSpeed, byte damageType) {
        // During the super attack the boss takes no damage, and only explosion damage cuts the
        // attack short.
        if (!isDot)
            super.damage(damage, rp, knockBackSpeed, damageType);
        else if (damageType == Damage.EXPLOSION)
            endSuperAttack();
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        String name = entry.getAnimation().getName();
        if (name.equals(ATTACK_ANIM)) {
            endSuperAttack();
        } else if (name.equals("death")) {
            go.remove();
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        setUpMix();
    }

    @Override
    public void onUpdate(float deltaTime) {
        updateHealthBarPosition();
        updateHeroTarget(deltaTime);

        // The common attack and the super attack countdown are paused while the super attack runs
        // or either side is dead.
        if (!heroBehavior.isDie() && !isDie() && state != IN_SUPER_ATTACK_STATE) {
            checkCommonAttack(deltaTime);
            superAttackTimer.update(deltaTime);
        }

        // Restores the hero's normal controls if the boss dies during the super attack.
        if (isDot && isDie())
            setDotActive(false);

        if (state == IN_SUPER_ATTACK_STATE) {
            // Reset every frame of the super attack so the hero-position timer does not run while
            // stars fall.
            updateHeroPositionTimer.reset();
            superAttackDotTimer.update(deltaTime);
            starfallTimer.update(deltaTime);
        }

        updateStates(deltaTime);
    }

    /**
     * Also inverts the hero's movement controls while active.
     */
    public void setDotActive(boolean active) {
        isDot = active;
        heroBehavior.movingJumping.setInversion(active);
    }

    protected void setUpMix() {
        // Gives a 0.2 second crossfade from the attack animation back to walking when the super
        // attack ends.
        ragdoll.getActor().getAnimationState().getData().setMix(ATTACK_ANIM, "walk", MIX_TIME);
    }

    @Override
    protected void startAttack() {
        state = 0;
        heroBehavior.damage(monsterModel.calcDamage());
    }

    protected void summonStarts() {
        // Stars land within 400 units of the hero, e.g. hero at 1000 gives a random x in
        // 600..1400. With camera x 900 and viewport width 800, a moving hero's star is clamped to
        // 550..1250, so 1300 becomes 1250; a standing hero gets the star right on 1000.
        float y = camera.position.x;
        float delta = camera.viewportWidth / 2f;
        float maxX = heroBehavior.go.position.x + 400;
        float minX = heroBehavior.go.position.x - 400;
        float x = MathUtils.random(minX, maxX);
        float margin = 50f;
        float minY = y - delta + margin;
        float maxY = y + delta - margin;

        if (heroBehavior.movingJumping.getState().isMoving()) x = MathUtils.clamp(x, minY, maxY);
        else x = heroBehavior.go.position.x;


        // The star starts at height 2000, and PonySpell.set moves it down relative to the ground
        // below that point.
        spellPos.set(x, 2000);

        createSpell(STAR_PATH, spellPos);

    }


}
