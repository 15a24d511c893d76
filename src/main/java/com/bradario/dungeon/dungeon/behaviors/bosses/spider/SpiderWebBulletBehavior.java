/*
 * Drives a spider boss's web projectile. It flies under the parent bullet logic until it overlaps
 * the hero and catches them, or it is removed when its position falls inside the ground polygon or
 * its rectangle stops overlapping the border rectangle. A catch attaches a HeroInSpiderWeb
 * behavior to the hero, which freezes movement, handling, body, weapon rotation and skills. The
 * web then follows the hero until its timer runs out or the hero attacks with a melee weapon.
 * onStart must run first, because it caches the hero's behaviors and the skeleton that every other
 * method uses.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.spider;

import com.esotericsoftware.spine.AnimationState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SkeletonBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroHandling;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroWeaponController;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.BulletBehaviour;
import com.bradario.dungeon.dungeon.behaviors.weapon.WeaponBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class SpiderWebBulletBehavior extends BulletBehaviour {
    private static final String HIT_ANIMATION = "hit";
    private static final String IDLE_ANIMATION = "idle";
    private static final String DEATH_ANIMATION = "death";
    private static final String SPIT_ANIMATION = "spit";

    /**
     * startCatch calls onHeroCatch on this without a null check, so setNewParams must supply it
     * before the web can reach the hero.
     */
    private SneakySpiderBehavior bossBehavior;

    /**
     * True while the web is stuck to the hero; onUpdate then follows the hero instead of running
     * flight.
     */
    private boolean inCatch = false;

    private SimpleHeroBehavior heroBehavior;
    /**
     * Starts with a maximum of 1 until setNewParams replaces it. It is only updated while inCatch,
     * so it measures how long the hero stays caught.
     */
    private DarkTimer removeTimer = new DarkTimer(1, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            removeWeb();
        }
    });
    private HeroHandling heroHandlingBeh = null;
    private BodyBehavior heroBodyBeh = null;
    private MovingJumping moving;
    private HeroWeaponController weaponController;
    /**
     * Cleared by removeWeb so that onUpdate does nothing during the fade-out; startFly sets it
     * again for the next flight.
     */
    private boolean isReady = true;

    private SkeletonBehavior skeletonBehavior;

    /**
     * Returns the skeleton to a looping idle once the one-shot hit animation completes; every
     * other animation's completion is ignored.
     */
    protected AnimationState.AnimationStateAdapter animationStatelistener = new AnimationState.AnimationStateAdapter() {
        @Override
        public void complete(AnimationState.TrackEntry entry) {
            String animationName = entry.getAnimation().getName();
            if (animationName.equals(HIT_ANIMATION))
                skeletonBehavior.playAnimation(IDLE_ANIMATION, true);

        }
    };

    //Remove web from target
    private void removeWeb() {
        // Only a web placed by this bullet is detached, so removing this bullet never frees the
        // hero from a different web.
        HeroInSpiderWeb webNet = heroBehavior.go.getBehavior(HeroInSpiderWeb.class);
        if (webNet != null) {
            if (webNet.isOurWeb(this)) {
                webNet.remove();
            }
        }
        isReady = false;
        // The game object is only stopped and removed after a 0.1 second fade, so the fade stays
        // visible.
        skeletonBehavior.getActor().addAction(Actions.sequence(Actions.fadeOut(0.1f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        stopBullet();
                        go.remove();
                    }
                })));
    }

    //Catch target
    private void startCatch() {
        // If the hero already carries a web, this one is discarded instead of adding a second
        // HeroInSpiderWeb.
        HeroInSpiderWeb webNet = heroBehavior.go.getBehavior(HeroInSpiderWeb.class);
        if (webNet != null) {
            removeWeb();
            return;
        }

        inCatch = true;
        skeletonBehavior.playAnimation(HIT_ANIMATION, false);
        // Clears the 90-degree offset that set added for flight.
        go.rotation = 0;
        skeletonBehavior.getActor().toFront();
        heroBehavior.go.addBehavior(new HeroInSpiderWeb(this));
        bossBehavior.onHeroCatch();
    }

    private void startFly() {
        skeletonBehavior.playAnimation(SPIT_ANIMATION, true);
        inCatch = false;
        isReady = true;
    }

    @Override
    protected void checkTargets() {
        Rectangle webRect = go.getRectangle();
        // A hero in god mode is never caught, so the web keeps flying past them.
        boolean onHero = heroBehavior.go.overlaps(go) && !heroBehavior.isGod();
        boolean inside = DungeonBuilder.groundPolygon.contains(go.position);
        boolean onBorder = DungeonBuilder.borderRect.overlaps(webRect);

        // The hero check comes first, so a hit on the hero wins even where the removal test would
        // also be true.
        if (onHero) {
            startCatch();
            return;
        }
        // A web whose position lies in the ground polygon is removed even if it still overlaps the
        // border, and so is one whose rectangle has left the border rectangle.
        if (inside || !onBorder) {
            removeWeb();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // This clears every listener on the skeleton's animation state, not just this class's
        // adapter.
        skeletonBehavior.getActor().getAnimationState().clearListeners();
    }

    @Override
    public void onRenderShapes(ShapeRenderer s) {
        super.onRenderShapes(s);
        Rectangle r = go.getRectangle();
        s.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    public void onResetAfterPool() {
        super.onResetAfterPool();
        // Pooled reuse restores full opacity after the earlier fade-out, rewinds the catch timer
        // and clears the catch state.
        removeTimer.reset();
        skeletonBehavior.getActor().setColor(Color.WHITE);
        startFly();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the hero object exists, since its behaviors are looked up without a null check.
        GameObject hero = GameObject.find(GONames.HERO);
        heroBehavior = hero.getBehavior(SimpleHeroBehavior.class);
        weaponController = hero.getBehavior(HeroWeaponController.class);
        moving = hero.getBehavior(MovingJumping.class);
        heroHandlingBeh = hero.getBehavior(HeroHandling.class);
        heroBodyBeh = hero.getBehavior(BodyBehavior.class);

        skeletonBehavior = go.getBehavior(SkeletonBehavior.class);
        skeletonBehavior.getActor().getAnimationState().addListener(animationStatelistener);
        startFly();
    }

    @Override
    public void onUpdate(float dt) {
        if (!isReady) return;

        if (inCatch) {
            // Keeps the web pinned to the hero while caught.
            go.position.set(heroBehavior.go.position);
            WeaponBehavior weaponBehavior = heroBehavior.go.getBehavior(WeaponBehavior.class);
            // Only a melee weapon that is currently handling breaks the web early.
            if (weaponBehavior != null && weaponBehavior.weaponType.equals(WeaponBehavior.MELEE)) {
                boolean handling = weaponController.isHandling();
                if (handling)
                    removeWeb();
            }
            removeTimer.update(dt);
        } else {
            super.onUpdate(dt);
        }
    }


    @Override
    public void set(float angle, Vector2 from, Vector2 to, float speed, boolean isTrace) {
        super.set(angle, from, to, speed, isTrace);
        // Adds 90 degrees to the rotation the parent set; startCatch resets it to 0.
        go.rotation += 90;
    }

    /**
     * The timer value becomes how long the hero stays caught before the web releases them.
     */
    public void setNewParams(SneakySpiderBehavior bossBehavior, float timer) {
        this.bossBehavior = bossBehavior;
        removeTimer.setMaxTimerValue(timer);
    }

    /**
     * An inner non-static class, so it toggles the hero behaviors cached by the bullet instance
     * that created it.
     */
    public class HeroInSpiderWeb extends Behavior {
        private ActiveSkillsView activeSkillsView;
        private SpiderWebBulletBehavior spiderWebBulletBehavior;

        public HeroInSpiderWeb(SpiderWebBulletBehavior bullet) {
            activeSkillsView = DungeonUILayer.instance.activeSkillsView;
            spiderWebBulletBehavior = bullet;
        }

        private void setSkillsEnabled(boolean b) {
            if (activeSkillsView != null)
                activeSkillsView.setSkillsEnabled(b);
        }

        public boolean isOurWeb(SpiderWebBulletBehavior b) {
            return spiderWebBulletBehavior == b;
        }

        @Override
        public void onDetach() {
            // Movement and handling come back only if the hero is alive; body, weapon rotation,
            // front ordering and skills are always restored.
            boolean active = !heroBehavior.isDie();
            moving.setActive(active);
            weaponController.setCanRotateWeapon(true);
            heroHandlingBeh.setActive(active);
            heroBodyBeh.setActive(true);
            heroBehavior.setNeedPushHeroToFront(true);
            setSkillsEnabled(true);
        }

        @Override
        public void onStart() {
            // Zeroes the move input and steps the mover once directly, so the hero stops now even
            // though the mover is inactive.
            moving.setActive(false);
            moving.move(0);
            moving.onUpdate(1);

            weaponController.setCanRotateWeapon(false);
            heroHandlingBeh.setActive(false);
            heroBodyBeh.setActive(false);
            heroBehavior.setNeedPushHeroToFront(false);
            setSkillsEnabled(false);
        }

        /**
         * Gives code holding only the hero's behavior a way to free them through the owning
         * bullet.
         */
        public void removeWeb() {
            spiderWebBulletBehavior.removeWeb();
        }
    }
}
