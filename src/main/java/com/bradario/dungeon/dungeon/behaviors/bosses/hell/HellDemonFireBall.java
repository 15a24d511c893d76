/*
 * A fireball fired by the hell boss. On attach it finds the hero's behavior, and it tests
 * collision only against the hero. On a hit it deals the boss model's damage and, unless the hero
 * is in god mode, starts or restarts a damage-over-time curse. setMonsterModel must be called
 * before a hit, because the damage comes from that model.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.hell;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.FireBall;
import com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons.DotBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.MonsterModel;

public class HellDemonFireBall extends FireBall {
    private MonsterModel monsterModel;
    private SimpleHeroBehavior heroBehavior;

    @Override
    public void onAttach() {
        super.onAttach();
        heroBehavior = GameObject.find(GONames.HERO).getBehavior(SimpleHeroBehavior.class);
    }

    @Override
    protected void checkTargetsCollision() {
        if (go.overlaps(heroBehavior.go)) {
            onTargetHit();
        }
    }

    @Override
    protected void onTargetHit() {
        super.onTargetHit();
        heroBehavior.damage(monsterModel.calcDamage());

        if (!heroBehavior.isGod()){
            curseHero();
        }
    }

    private void curseHero() {
        DotBehavior dotBehavior = heroBehavior.go.getBehavior(DotBehavior.class);
        // A hero carries at most one DotBehavior: an existing one is reset instead of a second
        // being added.
        if (dotBehavior == null) {
            float DOT_DURATION = 3;
            float DOT_DAMAGE_TIMER = 0.4f;
            float DOT_PERCENT = 1;
            heroBehavior.go.addBehavior(new DotBehavior(monsterModel, DOT_DAMAGE_TIMER,
                    DOT_DURATION, DOT_PERCENT));
        } else {
            dotBehavior.reset();
        }
    }

    public void setMonsterModel(MonsterModel monsterModel) {
        this.monsterModel = monsterModel;
    }
}
