/*
 * Behaviour of each non-head worm part. It never moves itself: WormBehavior writes its segment
 * position and applies its transform. Hits on its ragdoll are forwarded to WormBehavior.damage, so
 * all parts share one HP pool. Death comes only from WormBehavior.startDie, which plays the
 * "death" animation if there is one and otherwise breaks the ragdoll; in both cases the actor
 * fades out after a delay.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.worm;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

public class WormBodyPartBehavior extends SimpleMonsterLogic implements WormPartInterface {
    private WormBehavior wormBehavior = null;

    public WormSegment segment = new WormSegment();

    public WormBodyPartBehavior(MonsterModel m, WormBehavior wormBehavior) {
        super(m);
        this.wormBehavior = wormBehavior;
    }

    @Override
    public void onUpdate(float delta) {
        // Die timers advance only in the state set by the ragdoll-break branch of startDie.
        if (state == 3) {
            updateDieTimers(delta);
        }
    }

    @Override
    public void startDie() {
        float removeTime;
        if (ragdoll.hasAnimation("death")) {
            ragdoll.playAnimation("death", true);
            state = 4;
            // Fades one second before the animation ends, but never sooner than 1: a 2.5 animation
            // gives 1.5, and a 1.2 one gives max(1, 0.2) = 1.
            removeTime = Math.max(1, ragdoll.getActor().getAnimation("death").getDuration() - 1);
        } else {
            ragdoll.setBreak(true);
            state = 3;
            removeTime = 3;
        }
        //fade the actor out after the delay.
        ragdoll.getActor().addAction(Actions.sequence(Actions.delay(removeTime), Actions.fadeOut(1.0f)));
    }

    @Override
    public void onStart() {
        // Components are looked up from this object and the hero. Gravity is zeroed because
        // WormBehavior sets the position every frame.
        movingJumping = go.getBehavior(MovingJumping.class);
        ragdoll = go.getBehavior(RagdollBehavior.class);
        bodyBehavior = go.getBehavior(BodyBehavior.class);
        hero = GameObject.find(GONames.HERO);
        heroBehavior = hero.getBehavior(SimpleHeroBehavior.class);
        animationState = ragdoll.getAnimationState();
        animationState.addListener(animationStatelistener);
        bodyBehavior.setGravityScale(0);
    }

    @Override
    public void freeze(boolean isFrozen) {

    }

    @Override
    public void damage(Damage damage, SpineRagdollPart part, float impulse, byte type) {
        // Forwards to the head so the shared HP and rage checks apply.
        wormBehavior.damage(damage, go);
    }

    @Override
    public boolean isDie() {
        // The part always reports itself alive; the worm's life is tracked by WormBehavior.
        return false;
    }

    @Override
    public void onFinish() {
        // Removes the listener that onStart added.
        ragdoll.getAnimationState().clearListeners();
    }

    @Override
    public BodyBehavior getBody() {
        return bodyBehavior;
    }

    @Override
    public GameObject getGameObject() {
        return go;
    }

    @Override
    public RagdollBehavior getRagdoll() {
        return ragdoll;
    }

    @Override
    public WormSegment getSegment() {
        return segment;
    }

    @Override
    public void onResetAfterPool() {
        setListener(null);
    }
}
