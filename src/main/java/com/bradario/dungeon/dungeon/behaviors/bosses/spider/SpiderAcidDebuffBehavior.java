/*
 * Acid debuff attached to the hero object. onStart tints the hero green, halves movement scale,
 * swaps the damage sound and disables active skills, and onDetach undoes each of these.
 * bleedingTimer deals the boss model's damage with a blood effect when it finishes. removeTimer
 * removes the behavior after the given lifetime. reset restarts only the removal timer, which
 * extends the effect.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.spider;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Vector2;

public class SpiderAcidDebuffBehavior extends Behavior {


    private SimpleHeroBehavior heroBehavior;
    private MonsterModel bossModel;
    private MovingJumping moving;
    private ActiveSkillsView activeSkillsView;
    /**
     * The 3 s default is replaced by removeTime in the constructor.
     */
    private DarkTimer removeTimer = new DarkTimer(3f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }
    });
    private DarkTimer bleedingTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            onDamage();
        }
    });

    public SpiderAcidDebuffBehavior(MonsterModel model, final float removeTime, final float bleedingTime) {
        bossModel = model;
        removeTimer.setMaxTimerValue(removeTime);
        bleedingTimer.setMaxTimerValue(bleedingTime);
        // Read once at construction; it may be null, which setSkillsEnabled guards against.
        activeSkillsView = DungeonUILayer.instance.activeSkillsView;
    }


    private void onDamage() {
        //visual
        Vector2 pos = go.position;
        // go is the hero object, so blood appears at the hero's position.
        BloodActor.create(pos.x, pos.y);

        heroBehavior.damage(bossModel.calcDamage());
    }

    private void setSkillsEnabled(boolean enabled) {
        if (activeSkillsView != null){
            activeSkillsView.setSkillsEnabled(enabled);
        }
    }

    @Override
    public void onDetach() {
        // Relies on onStart having set moving and heroBehavior.
        moving.setMoveScale(1);
        heroBehavior.ragdoll.getActor().setColor(Color.WHITE);
        heroBehavior.setDamageSound(AssetPath.GETTING_DAMAGE);
        setSkillsEnabled(true);
    }

    @Override
    public void onStart() {
        heroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        heroBehavior.ragdoll.getActor().setColor(Color.GREEN);
        moving = go.getBehavior(MovingJumping.class);
        moving.setMoveScale(0.5f);
        heroBehavior.setDamageSound(AssetPath.HEY);
        setSkillsEnabled(false);
    }

    @Override
    public void onUpdate(float dt) {
        // Reapplied every frame so the green tint returns if anything else recolors the actor.
        heroBehavior.ragdoll.getActor().setColor(Color.GREEN);
        // With the boss's values, the lifetime is 5 s and the bleed period is 1 s.
        bleedingTimer.update(dt);
        removeTimer.update(dt);
    }

    /**
     * Leaves bleedingTimer untouched, so the bleed rhythm carries on while the lifetime restarts.
     */
    public void reset() {
        removeTimer.reset();
    }
}
