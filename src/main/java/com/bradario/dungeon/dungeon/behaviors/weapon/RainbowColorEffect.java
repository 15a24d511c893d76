/*
 * Makes a pooled monster colour effect that repaints a monster's Spine actor with a random colour
 * from a fixed six-colour list. create takes an instance from HashPools or builds a new one, then
 * init sets the actor, the removal time and the colour-change interval. Each time the change timer
 * finishes, its listener writes a new colour into the shared Coloring and applies it to the actor.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Coloring;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;

public class RainbowColorEffect extends MonsterColorEffect {

    /**
     * Array.random never returns null here, because the array always holds six colours.
     */
    private static Array colors = new Array(new Color[]{
            Color.RED,
            Color.ORANGE,
            Color.GREEN,
            Color.CYAN,
            Color.BLUE,
            Color.VIOLET
    });

    /**
     * The 0.1 passed here is only a starting value; init replaces it with the interval given to
     * create.
     */
    private DarkTimer changeColorTimer = new DarkTimer(0.1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            coloring.color((Color) colors.random());
            monsterActor.setEffect(coloring);
        }
    });

    public static RainbowColorEffect create(SpineSkeletonActor actor,
                                            float removeTimer,
                                            float changeColorTimer) {
        RainbowColorEffect effect = (RainbowColorEffect) HashPools.obtain(RainbowColorEffect.class);
        if (effect == null) {
            effect = new RainbowColorEffect();
        }
        // A pooled instance is fully reinitialised here, so values left over from its earlier use
        // are overwritten.
        effect.init(actor, removeTimer, changeColorTimer);
        return effect;
    }

    public void init(SpineSkeletonActor actor,
                     float removeTimer,
                     float changeColorTimer) {
        monsterActor = actor;
        this.removeTimer.setMaxTimerValue(removeTimer);
        // Each init starts from white; the timer listener later changes the colour of this
        // Coloring in place.
        coloring = Coloring.get(Color.WHITE);
        this.changeColorTimer.setMaxTimerValue(changeColorTimer);
        this.changeColorTimer.finish();
    }

    @Override
    public void onUpdate(float dt) {
        // The colour timer runs before the parent update in the same frame.
        changeColorTimer.update(dt);
        super.onUpdate(dt);
    }


}
