package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;

/**
 * Grenade of the kryo grenade skill and the kryogun. The blast deals no damage: every live monster
 * in it is frozen (SimpleMonsterLogic.freeze) and tinted for freezeDuration seconds, then thawed.
 * A monster that is already frozen is left as it is.
 */
public class KryoGrenadeBehavior extends GrenadeBehavior {
    private static final Color FREEZE_COLOR = new Color(0.4f, 0.8f, 1f, 1f);
    private float freezeDuration;

    public KryoGrenadeBehavior(float cameraShakeIntensity, float cameraShakeTime, float freezeDuration) {
        super(cameraShakeIntensity, cameraShakeTime);
        this.freezeDuration = freezeDuration;
    }

    @Override
    protected void processMonster(GameObject go) {
        SimpleMonsterLogic monsterLogic = go.getBehavior(SimpleMonsterLogic.class);
        if (monsterLogic != null && !monsterLogic.isDie() && go.getBehavior(FreezeBehavior.class) == null) {
            go.addBehavior(new FreezeBehavior(monsterLogic, freezeDuration));
        }
    }

    /**
     * Lives on the frozen monster: freezes it on attach, removes itself when its timer ends, and
     * thaws the monster on detach.
     */
    private static class FreezeBehavior extends Behavior {
        private SimpleMonsterLogic monsterLogic;
        private float duration;
        private DarkTimer thawTimer;

        FreezeBehavior(SimpleMonsterLogic monsterLogic, float duration) {
            this.monsterLogic = monsterLogic;
            this.duration = duration;
            thawTimer = new DarkTimer(duration, new DarkTimer.TimerListener() {
                @Override
                public void onFinish() {
                    remove();
                }
            });
        }

        @Override
        public void onAttach() {
            monsterLogic.freeze(true);
            if (go.getBehavior(MonsterColorEffect.class) == null)
                go.addBehavior(MonsterColorEffect.create(monsterLogic.ragdoll.getActor(), FREEZE_COLOR, duration));
        }

        @Override
        public void onDetach() {
            monsterLogic.freeze(false);
        }

        @Override
        public void onUpdate(float dt) {
            thawTimer.update(dt);
        }
    }
}
