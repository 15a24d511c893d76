/*
 * Deals damage over time to the object it is attached to and tints that object while active. Two
 * timers drive it: damageTimer calls the inner strategy's onDamage when it finishes, and
 * removeTimer removes this behavior when it finishes. The strategy is MonsterDamage, which hurts a
 * monster with a hero's damage, or HeroDamage, which hurts the hero with a monster's damage. The
 * lifecycle calls onStart, onUpdate and onDetach are forwarded to that strategy. Both inner
 * classes are non-static, so they read the outer effectColor and removeTimer.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.PassiveBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.MonsterColorEffect;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.BloodActor;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.MonsterModel;

import com.badlogic.gdx.math.Vector2;

public class DotBehavior extends Behavior {
    protected Color effectColor = Color.ORANGE;
    /**
     * Defaults are a 3 second lifetime and a 1 second damage interval; the argument constructors
     * and both builder methods overwrite them.
     */
    private DarkTimer removeTimer = new DarkTimer(3f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }
    });
    private DarkTimer damageTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            onDamage();
        }
    });
    private PassiveBehavior dotBehavior;

    /*Устанавливает урон DoT-способности*/
    public DotBehavior(MonsterModel hero, float damageFactor, float removeTime, float damageTime) {
        dotBehavior = new HeroDamage(hero, damageFactor);
        this.removeTimer.setMaxTimerValue(removeTime);
        this.damageTimer.setMaxTimerValue(damageTime);
    }

    public DotBehavior(Hero hero, float damageFactor, float removeTime, float damageTime) {
        dotBehavior = new MonsterDamage(hero, damageFactor);
        this.removeTimer.setMaxTimerValue(removeTime);
        this.damageTimer.setMaxTimerValue(damageTime);
    }

    public DotBehavior() {
    }

    /**
     * Leaves the strategy null, so hero or monster must be called before the behavior is attached,
     * because every lifecycle method delegates to it.
     */
    public static DotBehavior create(Color effectColor) {
        DotBehavior db = new DotBehavior();
        db.effectColor = effectColor;
        return db;
    }

    private void onDamage() {
        dotBehavior.onDamage();
    }

    public DotBehavior hero(MonsterModel hero, float damageFactor, float removeTime, float damageTime) {
        dotBehavior = new HeroDamage(hero, damageFactor);
        this.removeTimer.setMaxTimerValue(removeTime);
        this.damageTimer.setMaxTimerValue(damageTime);
        return this;
    }

    public DotBehavior monster(Hero model, float damageFactor, float removeTime, float damageTime) {
        dotBehavior = new MonsterDamage(model, damageFactor);
        this.removeTimer.setMaxTimerValue(removeTime);
        this.damageTimer.setMaxTimerValue(damageTime);
        return this;
    }

    @Override
    public void onDetach() {
        dotBehavior.onDetach();
    }

    @Override
    public void onStart() {
        dotBehavior.onStart();
    }

    @Override
    public void onUpdate(float delta) {
        // Damage is ticked before removal, so in a frame where both timers finish, that damage is
        // still applied before remove runs.
        dotBehavior.onUpdate();
        damageTimer.update(delta);
        removeTimer.update(delta);
    }

    /**
     * Restarts only the lifetime and the tint when the effect is reapplied; damageTimer keeps its
     * progress, so the damage rhythm goes on undisturbed.
     */
    public void reset() {
        removeTimer.reset();
        dotBehavior.onReset();
    }

    public class MonsterDamage extends PassiveBehavior {
        private Hero hero;
        private MonsterColorEffect effect;
        private SimpleMonsterLogic simpleMonsterLogic;
        private float scale;
        /*Сила воздействия*/

        public MonsterDamage(Hero hero, float scale) {
            this.hero = hero;
            this.scale = scale;
        }

        @Override
        public void onDamage() {
            // Scales the hero's computed damage by the factor (for example, 0.5 halves it) and
            // applies it as explosion damage, with null and 0 for the other arguments.
            simpleMonsterLogic.damage(hero.calcDamage().scale(scale), null, 0f, Damage.EXPLOSION);
        }

        @Override
        public void onReset() {
            if (effect != null) {
                effect.reset();
            }
        }

        @Override
        public void onStart() {
            // Requires a SimpleMonsterLogic on the object, because its ragdoll actor is the one
            // tinted; the tint takes removeTimer's current value as its time argument.
            simpleMonsterLogic = go.getBehavior(SimpleMonsterLogic.class);
            effect = go.addBehavior(MonsterColorEffect.create(simpleMonsterLogic.ragdoll.getActor(), effectColor, removeTimer.getTimerValue()));
        }
    }

    /*Наносит урон герою*/
    public class HeroDamage extends PassiveBehavior {
        private MonsterModel monsterModel;
        private SimpleHeroBehavior heroBehavior;
        private MonsterColorEffect effect;
        private float scale;
        /*Сила воздействия*/

        public HeroDamage(MonsterModel monsterModel, float scale) {
            this.monsterModel = monsterModel;
            this.scale = scale;
        }

        @Override
        public void onDamage() {
            Vector2 pos = go.position;
            // Blood appears on every tick, even when the hero or the model is missing and no
            // damage is dealt.
            BloodActor.create(pos.x, pos.y);
            if (heroBehavior == null || monsterModel == null) {
                return;
            } else {
                this.heroBehavior.damage(monsterModel.calcDamage().scale(scale));
            }
        }

        @Override
        public void onDetach() {
            // Restores the normal hurt sound that onStart replaced while the effect was active.
            if (heroBehavior != null) {
                heroBehavior.setDamageSound(AssetPath.GETTING_DAMAGE);
            }
        }

        @Override
        public void onReset() {
            if (effect != null) {
                effect.reset();
            }
        }

        @Override
        public void onStart() {
            heroBehavior = go.getBehavior(SimpleHeroBehavior.class);
            effect = go.addBehavior(MonsterColorEffect.create(heroBehavior.ragdoll.getActor(), effectColor, removeTimer.getTimerValue()));
            heroBehavior.setDamageSound(AssetPath.HEY);
        }
    }
}
