/*
 * Controls one falling drop spawned by the Makarona boss. set() places and arms the drop. It falls
 * until its rectangle overlaps the dungeon ground polygon, then plays a hit animation, and five
 * seconds later fades out and removes its object. In both phases, touching a hero who is not in
 * god mode either adds a StickyDebuffBehavior to the hero or renews the one already there; the
 * debuff slows the hero and deals drop damage. Objects are pooled, so onResetAfterPool returns a
 * reused drop to the unarmed falling state.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;

/**
 * The state Behavior for the {@link com.bradario.dungeon.dungeon.GONames#MAKARONA_DROP}
 */
public class MakaronaDrop extends Behavior {
    private static final float REMOVE_FADE_OUT_TIME = 0.1f;
    private static final int DROP_STATE = 0;
    private static final int GROUND_STATE = 1;
    private static final String HIT_KEY = "hit";
    private static final String FALL_KEY = "fall";
    private static final float FALLEN_SPEED = 500;
    private static final float DROP_REMOVE_TIME = 5f;
    private static final float DEBUFF_DAMAGE_TIME = 1f;
    private static final float DEBUFF_REMOVE_TIME = 0.125f;
    private static final float DEBUFF_MOVE_SCALE = 0.25f;
    /**
     * False from pool reset until set() supplies the hero and the boss; onUpdate does nothing
     * until then.
     */
    private boolean isReady = false;
    private SpineSkeletonActor actor;
    private SkeletonBehavior skeletonBehavior;
    private Polygon groundPolygon;
    private Polygon dropPoly = new Polygon(new float[8]);
    private int state = DROP_STATE;
    private Rectangle smallRectangle = new Rectangle();
    private SimpleHeroBehavior heroBehavior;
    private MakaronaBossBehavior makaronaBossBehavior;
    /**
     * Advances only in the ground state. When it finishes after DROP_REMOVE_TIME seconds, the
     * actor fades for 0.1 s and then removes its game object.
     */
    private DarkTimer removeTimer = new DarkTimer(DROP_REMOVE_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            actor.addAction(removeAction());
        }
    });

    /**
     * Converts the object's rectangle into the reusable dropPoly and tests it against the ground
     * polygon with a non-convex overlap test.
     */
    private void checkGround() {
        dropPoly = DarkUtils.rectToPoly(go.getRectangle(), dropPoly);
        if (DarkUtils.overlapsNonConvexPoygons(groundPolygon, dropPoly)) {
            setGroundState();
        }
    }

    private void checkHeroCollision() {
        // If the hero already carries a debuff, contact only restarts its 0.125 s remove timer, so
        // the debuff lasts as long as contact holds plus that time. The boss is told to shoot only
        // when a new debuff is added.
        if (getRectangle().overlaps(heroBehavior.go.getRectangle()) && !heroBehavior.isGod()) {
            StickyDebuffBehavior stickyDebuffBehavior = heroBehavior.go.getBehavior(StickyDebuffBehavior.class);
            if (stickyDebuffBehavior == null) {
                heroBehavior.go.addBehavior(new StickyDebuffBehavior());
                SoundManager.ins().playSound(AssetPath.STICKY);
                makaronaBossBehavior.setShootState();
            } else {
                stickyDebuffBehavior.reset();
            }
        }
    }

    /**
     * Moves straight down at 500 units per second, for example about 8.3 units in a 1/60 s frame.
     */
    private void fall(float delta) {
        go.position.set(go.position.x, go.position.y - FALLEN_SPEED * delta);
    }

    /**
     * While falling, the hit box is a third of the object's width at full height, centered on its
     * position; for example, 90 by 120 becomes 30 by 120. Once the drop is grounded, the full
     * rectangle is used.
     */
    private Rectangle getRectangle() {
        if (state == DROP_STATE) {
            smallRectangle.set(go.getRectangle().x,
                    go.getRectangle().y, go.getWidth() / 3f, go.getHeight());
            smallRectangle.setPosition(go.position.x - smallRectangle.getWidth() / 2f,
                    go.position.y - smallRectangle.getHeight() / 2f);
            return smallRectangle;
        }
        return go.getRectangle();
    }

    private void onGroundState(float delta) {
        removeTimer.update(delta);
    }

    private Action removeAction() {
        return Actions.sequence(Actions.fadeOut(REMOVE_FADE_OUT_TIME),
                Actions.run(removeRunnable()));
    }

    private Runnable removeRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                go.remove();
            }
        };
    }

    private void setGroundState() {
        state = GROUND_STATE;
        skeletonBehavior.playAnimation(HIT_KEY, false);
        SoundManager.ins().playSound(AssetPath.STICKY);
    }

    @Override
    public void onAttach() {
        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        actor = skeletonBehavior.getActor();
        groundPolygon = DungeonBuilder.groundPolygon;
    }

    @Override
    public void onRenderShapes(ShapeRenderer sr) {
        sr.rect(go.getRectangle().x, go.getRectangle().y,
                go.getRectangle().getWidth(), go.getRectangle().getHeight());
        sr.rect(smallRectangle.x, smallRectangle.y,
                smallRectangle.getWidth(), smallRectangle.getHeight());
        sr.polygon(DungeonBuilder.groundPolygon.getTransformedVertices());
    }

    @Override
    public void onResetAfterPool() {
        isReady = false;
        actor.clearActions();
        skeletonBehavior.playAnimation(FALL_KEY, false);
        skeletonBehavior.applyState();
        state = DROP_STATE;
    }

    @Override
    public void onUpdate(float delta) {
        if (!isReady) return;
        if (state == DROP_STATE) {
            checkGround();
            fall(delta);
        }
        if (state == GROUND_STATE) {
            onGroundState(delta);
        }
        checkHeroCollision();
    }

    /**
     * Arms the drop at pos. The actor color is reset to white because the drop's removal faded it
     * out before it went back to the pool.
     */
    public void set(Vector2 pos, SimpleHeroBehavior _heroBehavior, MakaronaBossBehavior _makaronaBossBehavior) {
        go.position.set(pos);
        skeletonBehavior.playAnimation(FALL_KEY, false);
        heroBehavior = _heroBehavior;
        makaronaBossBehavior = _makaronaBossBehavior;
        actor.setColor(Color.WHITE);
        SoundManager.ins().playSound(AssetPath.MAKARONA_DROP);
        isReady = true;
    }

    /**
     * Debuff attached to the hero's object. As an inner class, it reads the hero and boss
     * references of the drop that created it.
     */
    private class StickyDebuffBehavior extends Behavior {

        private DarkTimer removeTimer = new DarkTimer(DEBUFF_REMOVE_TIME, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                remove();
            }
        });

        /**
         * Damage lands only when this 1 s timer finishes. The hero is hurt only if the debuff
         * lasts at least 1 s, which needs contact to keep renewing the 0.125 s remove timer.
         */
        private DarkTimer damageTimer = new DarkTimer(DEBUFF_DAMAGE_TIME, new DarkTimer.TimerListener() {
            @Override
            public void onFinish() {
                heroBehavior.damage(makaronaBossBehavior.getDropDamage());
            }
        });

        @Override
        public void onAttach() {
            heroBehavior.movingJumping.setMoveScale(DEBUFF_MOVE_SCALE);
            heroBehavior.movingJumping.setJumpDebuff(true);
            heroBehavior.ragdoll.getAnimationState().setTimeScale(DEBUFF_MOVE_SCALE);
            heroBehavior.setPoisionColor();
        }

        @Override
        public void onDetach() {
            heroBehavior.movingJumping.setMoveScale(1f);
            heroBehavior.ragdoll.getAnimationState().setTimeScale(1f);
            heroBehavior.movingJumping.setJumpDebuff(false);
            heroBehavior.setNormalColor();
        }

        @Override
        public void onUpdate(float delta) {
            removeTimer.update(delta);
            damageTimer.update(delta);
        }

        /**
         * Only the remove timer restarts; the damage timer keeps its progress.
         */
        public void reset() {
            removeTimer.reset();
        }
    }
}
