/*
 * Burning status component attached to a target entity. The effect timer calls finish when it
 * completes, and the pulse timer calls the current Action2 effect's apply. SpriteEffect hits a
 * PlayerUnit with a monster's scaled damage, and EntityEffect hits a MonsterAi with a hero's
 * scaled attack roll. Both spawn a particle in tint whose lifetime argument is the effect timer's
 * remaining time. Both timers advance only through update, so nothing happens until it is called.
 */
package com.bradario.dungeon.ai.fire;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.bradario.dungeon.debug.Component;
import com.bradario.dungeon.ai.enemy.Action2;
import com.bradario.dungeon.ai.enemy.MonsterAi;
import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.game.entity.behavior.EffectParticle;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.BloodEffect;
import com.bradario.dungeon.progress.DamageLevel;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.MonsterModel;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.Countdown;

public class FlameWeapon extends Component {
    protected Color tint = Color.ORANGE;
    /**
     * Counts down 3 seconds by default before calling finish; the constructors and setEffect
     * replace it with duration.
     */
    private Countdown effectTimer = new Countdown(3, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            finish();
        }
    });
    /**
     * Counts 1 second by default between damage pulses; the constructors and setEffect replace it
     * with applyRate.
     */
    private Countdown pulseTimer = new Countdown(1, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            applyEffect();
        }
    });

    private Action2 effect;

    public FlameWeapon(MonsterModel monster, float scale, float duration, float applyRate) {
        effect = new SpriteEffect(monster, scale);
        effectTimer.setDuration(duration);
        pulseTimer.setDuration(applyRate);
    }

    public FlameWeapon(Hero hero, float scale, float duration, float applyRate) {
        effect = new EntityEffect(hero, scale);
        effectTimer.setDuration(duration);
        pulseTimer.setDuration(applyRate);
    }

    /**
     * Leaves effect null, so setEffect has to run before start, stop or update.
     */
    public FlameWeapon() {

    }

    /**
     * Sets only the tint; chain setEffect, which returns this, to give the flames an effect and
     * timings.
     */
    public static FlameWeapon withColor(Color color) {
        FlameWeapon flames = new FlameWeapon();
        flames.tint = color;
        return flames;
    }

    private void applyEffect() {
        effect.apply();
    }

    @Override
    public void start() {
        effect.start();
    }

    @Override
    public void stop() {
        effect.stop();
    }

    @Override
    public void update(float delta) {
        effect.update();
        pulseTimer.tick(delta);
        // Both timers get the same delta, and within one frame the pulse is checked before the end
        // of the burn.
        effectTimer.tick(delta);
    }

    public FlameWeapon setEffect(MonsterModel monster, float scale, float duration, float applyRate) {
        effect = new SpriteEffect(monster, scale);
        effectTimer.setDuration(duration);
        pulseTimer.setDuration(applyRate);
        return this;
    }

    /**
     * Resets only the effect timer and leaves the pulse timer's progress as it is; the current
     * particle is released, and none is obtained here.
     */
    public void restart() {
        effectTimer.reset();
        effect.release();
    }

    public class SpriteEffect extends Action2 {
        private MonsterModel model;
        private float scale;
        private PlayerUnit hBody;
        private EffectParticle particle;

        public SpriteEffect(MonsterModel model, float scale) {
            this.model = model;
            this.scale = scale;
        }

        @Override
        public void apply() {
            Vector2 position = entity.position;
            BloodEffect.obtain(position.x, position.y);
            // hBody is set in stop, so until stop has run a pulse only spawns the blood effect.
            if (hBody != null && model != null) {
                DamageLevel damage = model.getDamage();
                damage.scale(scale);
                hBody.takeHit(damage);
            }
        }

        @Override
        public void release() {
            if (particle != null) {
                particle.release();
            }
        }

        @Override
        public void stop() {
            // Looks up the PlayerUnit and spawns the tinted particle on its actor, using the
            // effect timer's remaining time as the particle's lifetime argument.
            hBody = entity.get(PlayerUnit.class);
            AnimatedActor actor = hBody.skeleton.getAnimatedActor();
            particle = EffectParticle.obtain(actor, tint, effectTimer.getRemaining());
            entity.add(particle);
            hBody.setHitSound(AssetPaths.heySound);
        }

        @Override
        public void start() {
            // Restores the normal hit sound that stop swapped for heySound; nothing happens if
            // stop never set hBody.
            if (hBody != null)
                hBody.setHitSound(AssetPaths.gettingDamageSound);
        }
    }

    public class EntityEffect extends Action2 {
        private Hero hero;
        private float scale;
        private EffectParticle particle;
        private MonsterAi ai;

        public EntityEffect(Hero hero, float scale) {
            this.hero = hero;
            this.scale = scale;
        }

        @Override
        public void apply() {
            // ai is only assigned in stop, so apply depends on stop having run first.
            MonsterAi ai1 = ai;
            DamageLevel attack = hero.rollAttackDamage();
            attack.scale(scale);
            ai1.onHit(attack, null, 0, DamageLevel.levelTwo);
        }

        @Override
        public void release() {
            if (particle != null) {
                particle.release();
            }
        }

        @Override
        public void stop() {
            // Does the same setup as SpriteEffect.stop, but on the target's MonsterAi and without
            // changing any hit sound.
            ai = entity.get(MonsterAi.class);
            AnimatedActor actor = ai.skeleton.getAnimatedActor();
            particle = EffectParticle.obtain(actor, tint, effectTimer.getRemaining());
            entity.add(particle);
        }
    }
}
