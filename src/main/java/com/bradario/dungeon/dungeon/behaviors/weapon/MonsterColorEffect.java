/*
 * Tints a monster's skeleton actor while attached and removes itself when its timer ends.
 * Instances come from HashPools through create, which calls init with the actor, duration and
 * color. init must run before the behavior is attached, because onAttach applies the coloring.
 * onDetach clears the tint, frees the coloring and returns the instance to the pool.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.Coloring;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.ext.HashPools;
import com.bradario.dungeon.ext.SpineSkeletonActor;

public class MonsterColorEffect extends Behavior {
    protected SpineSkeletonActor monsterActor;
    protected Coloring coloring;

    /**
     * The 1 second given here is replaced by the time passed to init.
     */
    protected DarkTimer removeTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            remove();
        }

    });

    public static MonsterColorEffect create(SpineSkeletonActor monsterActor, Color effectColor, float time) {
        MonsterColorEffect result = (MonsterColorEffect) HashPools.obtain(MonsterColorEffect.class);
        if (result == null)
            result = new MonsterColorEffect();
        result.init(monsterActor, effectColor, time);
        return result;
    }

    public void init(SpineSkeletonActor monsterActor, Color effectColor, float time) {
        this.monsterActor = monsterActor;
        removeTimer.setMaxTimerValue(time);
        coloring = Coloring.get(effectColor);
    }

    @Override
    public void onAttach() {
        monsterActor.setEffect(coloring);
    }

    @Override
    public void onDetach() {
        monsterActor.setEffect(null);
        coloring.free();
        HashPools.free(MonsterColorEffect.class, this);
    }

    @Override
    public void onUpdate(float dt) {
        removeTimer.update(dt);
    }

    /**
     * Only rewinds the timer; the actor and coloring stay until the next init.
     */
    public void reset() {
        removeTimer.reset();
    }
}
