/*
 * Recolours an animated actor at intervals for the lifetime kept by EffectBase. obtain reuses a
 * pooled instance when ActorPool has one and otherwise creates a new one. setup points the effect
 * at the actor and sets both timers' durations. Each act advances the colour timer before the base
 * act.
 */
package com.bradario.dungeon.weapon.behavior;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.ColorUtils;
import com.bradario.dungeon.ui.ActorPool;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.Countdown;

public class ColorCycleEffect extends EffectBase{
    private static Array<Color> COLORS = new Array<>(new Color[]{Color.RED,Color.ORANGE,Color.GREEN,Color.CYAN,Color.BLUE,Color.VIOLET});
    private Countdown colorTimer = new Countdown(0.1f, new Countdown.CountdownListener() {
        @Override
        public void onComplete() {
            // Picks one of the six colours at random, so the same colour can come twice in a row.
            // tint is written in place and applied to the actor.
            tint.set(COLORS.random());
            actor.setColor(tint);
        }
    });

    public static ColorCycleEffect obtain(AnimatedActor a,float lifeTime,float colorChangeTime){
        ColorCycleEffect e = ActorPool.take(ColorCycleEffect.class);
        if(e == null){
            e = new ColorCycleEffect();
        }
        // The arguments keep their order: lifeTime becomes the lifetime duration and
        // colorChangeTime the colour interval.
        e.setup(a,lifeTime,colorChangeTime);
        return e;
    }

    @Override
    public void act(float delta) {
        colorTimer.tick(delta);
        super.act(delta);
    }

    public void setup(AnimatedActor a, float duration, float colorChangeTime){
        this.actor = a;
        lifetime.setDuration(duration);
        tint = ColorUtils.copy(Color.WHITE);
        colorTimer.setDuration(colorChangeTime);
        colorTimer.complete();
    }
}
