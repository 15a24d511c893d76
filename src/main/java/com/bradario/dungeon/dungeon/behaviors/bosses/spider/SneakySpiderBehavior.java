/*
 * Runs a spider boss as a small state machine kept in the inherited state field. The boss wanders
 * between random points of a rectangular walk area, preferring cells the hero's line of fire does
 * not cross. Each time the super-attack timer finishes, it picks a web or acid volley at random.
 * During a volley, spine animation events spawn the projectiles and animation completions count
 * loops until the boss walks again. onHeroCatch sends it charging at the hero to bite. Movement
 * speed rises as HP falls, and touching the hero while walking deals body damage that is limited
 * by a one-second cooldown.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.spider;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GOFactory;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SneakySpiderBehavior extends SimpleBossBehavior {

    public static final String TAG = "SneakySpiderBehavior";

    /**
     * State codes kept in the inherited state field. updateStates also handles 3, so new codes
     * must not reuse that value.
     */
    private static final int EVASION_WALK = 20, WEB_ATTACK = 21, ACID_ATTACK = 22, BITE_MOVE = 23, BITE_ATTACK = 24;
    /**
     * Speed added at zero HP; checkSpeedBoost scales it by the fraction of HP already lost.
     */
    static final float SPEED_BOOST_MAX = 6f;

    public static final float BITE_DAMAGE_SCALE = 3f;

    public static final float ACID_BULLET_PLASH_REMOVE_TIME = 5f;
    public static final float ACID_DEBUFF_REMOVE_TIME = 5f;
    public static final float ACID_DEBUFF_BLEEDING_TIME = 1f;
    public static final float WEB_BULLET_PLASH_REMOVE_TIME = 5f;

    private static final float WEB_BULLET_SPEED = 1000f;
    private static final float ACID_BULLET_SPEED = 1000f;
    /**
     * Limits passed to incAttackCount. Because attackCount starts at 0 and is compared before it
     * is incremented, a web volley plays 10 loops and an acid volley plays 6.
     */
    static final int WEB_ATTACK_COUNT = 9, ACID_ATTACK_COUNT = 5;

    private static final String WEB_ATTACK_ANIMATION = "attack2";
    private static final String ACID_ATTACK_ANIMATION = "attack1";

    private static final String WEB_ATTACK_EVENT = "attack2";
    private static final String ACID_ATTACK_EVENT = "attack1";
    /**
     * Walk area starts at y=300, spans the full dungeon width and is half the border rectangle's
     * height.
     */
    private static final Rectangle WALK_RECT = new Rectangle(0, 300, DungeonBuilder.getWidth(), DungeonBuilder.borderRect.getHeight() / 2);
    private static final float WAY_RECTS_WIDTH_COUNT = 8f;
    private static final float WAY_RECTS_HEIGHT_COUNT = 4f;
    /**
     * Splits the walk area into an 8 by 4 grid of 32 cells, which findSafePoint and onRenderShapes
     * both rebuild from these sizes.
     */
    private static final float WAY_RECT_WIDTH = WALK_RECT.width / WAY_RECTS_WIDTH_COUNT;
    private static final float WAY_RECT_HEIGHT = WALK_RECT.height / WAY_RECTS_HEIGHT_COUNT;
    private static final String ACID_BULLET_SKELETON_PATH = AssetPath.FX + "drops";
    private static final String WEB_BULLET_SKELETON_PATH = AssetPath.FX + "web";

    /**
     * Recomputed from HP on every update by checkSpeedBoost.
     */
    private float currentSpeedBoost = 0;

    //behavior
    private int attackCount = 0;
    /**
     * Shared by the evasion walk and the bite charge. startBiteMove overwrites it with the hero's
     * position, and startEvasionWalk leaves it unchanged.
     */
    private Vector2 targetWalkPoint = new Vector2();
    /**
     * Advanced only from onEvasionWalk while the hero is alive, so time spent in volleys or bites
     * does not count toward the next super attack.
     */
    private DarkTimer superAttackTimer = new DarkTimer(10f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            randomSupperAttack();
        }
    });
    /**
     * Scratch four-vertex polygon that rectToPoly refills for each grid cell, so the safety test
     * does not allocate a polygon per cell.
     */
    private Polygon tmpPolygon = new Polygon(new float[8]);
    /**
     * Cleared after a body hit and set back to true by bodyDamageLimitTimer one second later.
     */
    private boolean canDamageBody = true;
    private DarkTimer bodyDamageLimitTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            canDamageBody = true;
        }
    });

    public SneakySpiderBehavior(MonsterModel model) {
        super(model);
    }

    /**
     * Turns the ragdoll to face the hero plus angleOffset degrees; the acid state passes +90 and
     * the web state passes -90. It uses the shared tmp vector.
     */
    private void bossLookAtHero(float angleOffset) {
        Vector2 dir = tmp.set(hero.position).sub(go.position).nor();
        ragdoll.getActor().setRotation(dir.angle() + angleOffset);
    }

    /**
     * While on cooldown this only advances the timer, so contact damage lands at most once per
     * timer period.
     */
    private void checkBodyDamage(float dt) {
        if (!canDamageBody) {
            bodyDamageLimitTimer.update(dt);
            return;
        }

        if (hero.overlaps(go)) {
            heroBehavior.damage(monsterModel.calcDamage());
            canDamageBody = false;
            bodyDamageLimitTimer.reset();
        }
    }

    private void checkSpeedBoost() {
        // Worked example: at half HP the boost is 6 * (1 - 0.5) = 3, and at full HP it is 0.
        currentSpeedBoost = SPEED_BOOST_MAX * (1 - (monsterModel.getCurrentHp() / monsterModel.getMaxHp()));
    }

    private void createAcidAttack() {
        Vector2 dir = tmp.set(hero.position).sub(go.position).nor();
        // Each bullet is aimed at the hero's current position from the boss's position. toFront
        // then puts the boss actor ahead of its siblings in draw order.
        GOFactory.createSpiderAcidBullet(ACID_BULLET_SKELETON_PATH, 1, dir, go.position, ACID_BULLET_SPEED, false, this, ACID_BULLET_PLASH_REMOVE_TIME);
        ragdoll.getActor().toFront();
        SoundManager.ins().playSound(AssetPath.THROW);
    }

    private void createWebAttack() {
        Vector2 dir = tmp.set(hero.position).sub(go.position).nor();
        GOFactory.createSpiderWebBullet(WEB_BULLET_SKELETON_PATH, 1f, dir, go.position, WEB_BULLET_SPEED, false, this, ACID_BULLET_PLASH_REMOVE_TIME);
        ragdoll.getActor().toFront();
        SoundManager.ins().playSound(AssetPath.THROW);
    }

    // picks a random cell of the walk area that the hero's line of fire does not cross
    private Vector2 findSafePoint() {
        // If the hero has no WeaponBehavior, or every cell is crossed, the code falls through to a
        // random point anywhere in the walk area.
        WeaponBehavior weaponBehavior = hero.getBehavior(WeaponBehavior.class);
        if (weaponBehavior != null) {
            Array<Rectangle> rects = new Array<>();
            Vector2 start = new Vector2(hero.position);
            // The line of fire is a segment from the hero to 1000 times the shoot direction, so
            // cells beyond its end count as safe.
            Vector2 end = new Vector2(weaponBehavior.getShootDir()).scl(1000).add(start);

            for (int i = 0; i < WAY_RECTS_WIDTH_COUNT; i++) {
                for (int j = 0; j < WAY_RECTS_HEIGHT_COUNT; j++) {
                    Rectangle r = new Rectangle(WALK_RECT.x + (i * WAY_RECT_WIDTH), WALK_RECT.y + (j * WAY_RECT_HEIGHT), WAY_RECT_WIDTH, WAY_RECT_HEIGHT);
                    if (!Intersector.intersectSegmentPolygon(start, end, DarkUtils.rectToPoly(r, tmpPolygon))) {
                        rects.add(r);
                    }
                }
            }

            // libGDX Array.random returns null on an empty array, which happens when every cell is
            // crossed.
            Rectangle safeRect = rects.random();
            if (safeRect != null) {
                return DarkUtils.randomPointFromRect(safeRect, new Vector2());
            }
        }

        return DarkUtils.randomPointFromRect(WALK_RECT, new Vector2());
    }

    /**
     * Worked example with relatedAttackCount 5: completions 1 to 5 raise attackCount from 0 to 5,
     * and the sixth completion finds 5 >= 5 and returns to walking.
     */
    private void incAttackCount(int relatedAttackCount) {
        if (attackCount >= relatedAttackCount) {
            startEvasionWalk();
        } else {
            attackCount++;
        }
    }

    /**
     * Moves straight toward dst at (moveSpeed + boost) units per 60 Hz frame. For example, speed 4
     * with a boost of 3 at dt 1/60 moves 7 units. The rotation gets +90 added to the heading.
     */
    private void moveTo(Vector2 dst, float dt) {
        Vector2 dir = tmp.set(dst).sub(go.position).nor();
        float boostedSpeed = monsterModel.getMoveSpeed() + currentSpeedBoost;
        float angle = dir.angle() + 90f;
        dir.scl(boostedSpeed).scl(dt * 60f).add(go.position);
        bodyBehavior.setWorldPosition(dir);
        ragdoll.getActor().setRotation(angle);
    }

    /**
     * Acid and web states only turn the boss. Projectiles come from onAnimationEvent, and the exit
     * to walking comes from onAnimationComplete.
     */
    private void onAcidAttack(float dt) {
        bossLookAtHero(90f);
    }

    private void onBiteAttackComplete() {
        // The bite deals three times the model damage through rageDamage, then frees the hero from
        // any web on it.
        heroBehavior.rageDamage(monsterModel.calcDamage().scale(BITE_DAMAGE_SCALE));
        SpiderWebBulletBehavior.HeroInSpiderWeb webBehavior = heroBehavior.go.getBehavior(SpiderWebBulletBehavior.HeroInSpiderWeb.class);
        if (webBehavior != null) {
            webBehavior.removeWeb();
        }
        SoundManager.ins().playSound(AssetPath.WORM_BITE);
    }

    private void onBiteMove(float dt) {
        moveTo(targetWalkPoint, dt);


        // Arrival is tested before contact. Reaching the spot where the hero stood, which
        // epsilonEquals treats as within 30 units on each axis, ends the charge even if the boss
        // also overlaps the hero.
        if (go.position.epsilonEquals(targetWalkPoint, 30)) {
            startEvasionWalk();
        } else if (go.overlaps(hero)) {
            startBiteAttack();
        }
    }

    private void onEvasionWalk(float dt) {
        if (isHeroAlive()) {
            superAttackTimer.update(dt);
        }

        // On arrival the boss does not move that frame and only picks a new safe target.
        boolean isAchieved = go.position.epsilonEquals(targetWalkPoint, 30);
        if (!isAchieved) {
            moveTo(targetWalkPoint, dt);
        }
        if (isAchieved) {
            targetWalkPoint.set(findSafePoint());
        }

        // Body contact damage is checked only in this state.
        checkBodyDamage(dt);
    }

    private void onWebAttack(float dt) {
        bossLookAtHero(-90f);
    }

    private void randomSupperAttack() {
        if (MathUtils.randomBoolean()) {
            startWebAttack();
        } else {
            startAcidAttack();
        }
    }

    private void startAcidAttack() {
        // The animation loops so that onAnimationComplete fires once per loop, and each loop is
        // counted toward ACID_ATTACK_COUNT.
        state = ACID_ATTACK;
        ragdoll.playAnimation(ACID_ATTACK_ANIMATION, true);
        attackCount = 0;
    }

    private void startBiteAttack() {
        state = BITE_ATTACK;
        // The bite reuses the acid animation once without looping. Its "attack1" event is routed
        // to the bite, not to an acid shot, because state is BITE_ATTACK.
        ragdoll.playAnimation(ACID_ATTACK_ANIMATION, false);
    }

    private void startBiteMove() {
        state = BITE_MOVE;
        ragdoll.playAnimation("walk", true);
        targetWalkPoint.set(hero.position);
    }

    /**
     * targetWalkPoint is kept, so after a bite the boss first walks on toward the hero's old
     * position before picking a safe point.
     */
    private void startEvasionWalk() {
        state = EVASION_WALK;
        ragdoll.playAnimation("walk", true);
    }

    private void startWebAttack() {
        state = WEB_ATTACK;
        ragdoll.playAnimation(WEB_ATTACK_ANIMATION, true);
        attackCount = 0;
    }

    /**
     * Does nothing while the hero is in god mode. The hero carries at most one debuff, and a
     * repeat hit only restarts its removal timer.
     */
    public void createAcidDebuff() {
        if (heroBehavior.isGod()) {
            return;
        }

        SpiderAcidDebuffBehavior acidDebuffBehavior = heroBehavior.go.getBehavior(SpiderAcidDebuffBehavior.class);
        if (acidDebuffBehavior == null) {
            heroBehavior.go.addBehavior(new SpiderAcidDebuffBehavior(monsterModel, ACID_DEBUFF_REMOVE_TIME, ACID_DEBUFF_BLEEDING_TIME));
        } else {
            acidDebuffBehavior.reset();
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry entry) {
        String animationName = entry.getAnimation().getName();

        if (animationName.equals(ACID_ATTACK_ANIMATION)) {
            incAttackCount(ACID_ATTACK_COUNT);
        } else if (animationName.equals(WEB_ATTACK_ANIMATION)) {
            incAttackCount(WEB_ATTACK_COUNT);
        }
    }

    @Override
    protected void onAnimationEvent(Event event) {
        // Both attack events are matched by event name. The acid and bite paths share the same
        // "attack1" name.
        String animationName = event.getData().getName();
        if (animationName.equals(ACID_ATTACK_EVENT)) {
            // Only the current state tells the two "attack1" uses apart. In the bite state the hit
            // is applied and walking resumes immediately.
            if (state == BITE_ATTACK) {
                onBiteAttackComplete();
                startEvasionWalk();
            } else if (state == ACID_ATTACK) {
                createAcidAttack();
            }
        } else if (animationName.equals(WEB_ATTACK_EVENT)) {
            // The web event spawns a bullet whatever the current state is.
            createWebAttack();
        }
    }

    /**
     * Switches to the bite charge toward the hero's position at the moment of the call.
     */
    public void onHeroCatch() {
        startBiteMove();
    }

    @Override
    public void onRenderShapes(ShapeRenderer renderer) {
        super.onRenderShapes(renderer);
        Color old = renderer.getColor().cpy();
        renderer.setColor(Color.YELLOW);
        renderer.rect(WALK_RECT.x, WALK_RECT.y, WALK_RECT.width, WALK_RECT.height);

        for (int i = 0; i < WAY_RECTS_WIDTH_COUNT; i++) {
            for (int j = 0; j < WAY_RECTS_HEIGHT_COUNT; j++) {
                renderer.rect(WALK_RECT.x + (i * WAY_RECT_WIDTH), WALK_RECT.y + (j * WAY_RECT_HEIGHT), WAY_RECT_WIDTH, WAY_RECT_HEIGHT);
            }
        }

        renderer.setColor(old);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Physics movement is disabled here: no pushing, no jumping mover, zero velocity and no
        // gravity. As a result, position changes only through setWorldPosition in moveTo.
        movingJumping.setCanPush(false);
        movingJumping.setActive(false);

        bodyBehavior.setVelocityAlwaysZero(true);
        // collision category and mask bits
        ragdoll.setBoundingBoxFilter((short) 2048, (short) 194);
        bodyBehavior.setGravityScale(0);

        // The boss spawns 1000 units above the hero's spawn point with up to 300 units of
        // horizontal jitter.
        Vector2 spawnPoint = DungeonBuilder.heroSpawnPosition.cpy().add(MathUtils.random(-300, 300), 1000);
        bodyBehavior.setWorldPosition(spawnPoint);

        // Setting the target to the spawn point means the first evasion frame counts as arrived
        // and picks a safe point.
        targetWalkPoint.set(spawnPoint);

        startEvasionWalk();
    }

    @Override
    public void onUpdate(float dt) {
        // States update before the boost is recomputed, so this frame's HP affects movement from
        // the next frame onward.
        updateStates(dt);
        checkSpeedBoost();
    }

    @Override
    public void startDie() {
        super.startDie();
        SoundManager.ins().playSound(AssetPath.WORM_DIE);
    }

    @Override
    protected void updateStates(float dt) {
        switch (state) {
            case EVASION_WALK:
                onEvasionWalk(dt);
                break;
            case WEB_ATTACK:
                onWebAttack(dt);
                break;
            case ACID_ATTACK:
                onAcidAttack(dt);
                break;
            case BITE_MOVE:
                onBiteMove(dt);
                break;
            // Value 3 runs the inherited die timers.
            case 3:
                updateDieTimers(dt);
                break;
        }
    }

    @Override
    public void freeze(boolean freeze) {

    }
}
