/*
 * Holds the hero in the boss's grab slot and drains it while the grinder animation runs. onStart
 * switches off the hero's handling, body and movement behaviors and the skill buttons. Each update
 * moves the hero's body and position to the slot part, and between startVampire and endVampire a
 * timer bites repeatedly. onDetach restores these, but leaves handling and movement off if the
 * hero died. The boss behaviors are looked up in the constructor and the hero's in onStart, so
 * onStart must run before onUpdate or onDetach.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses.revaginademon;

import com.bradario.dungeon.dungeon.behaviors.MovingJumping;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.dungeon.behaviors.handling.HeroHandling;
import com.bradario.dungeon.dungeon.behaviors.weapon.BodyBehavior;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.dungeongame.ActiveSkillsView;
import com.bradario.dungeon.test.dungeongame.DungeonUILayer;
import com.bradario.dungeon.test.model.Hero;

public class RevaginaDemonGrabVampire extends Behavior {
    private SpineRagdollPart grabPart = null;

    /*Dependencies*/
    private RagdollBehavior bossRagdoll;
    private RevaginaDemonBehavior bossBeh;
    private SimpleHeroBehavior heroBehavior = null;
    private HeroHandling heroHandlingBeh = null;
    private BodyBehavior bodyBeh = null;
    private MovingJumping moving = null;
    private ActiveSkillsView activeSkillsView;

    /**
     * Only ticks after startVampire sets its period and enables biting.
     */
    private DarkTimer bitesTimer = new DarkTimer(1f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            doBite();
        }
    });

    private boolean vampireBiteEnabled = false;
    private float biteHp = 1f;
    private float biteMp = 1f;

    public RevaginaDemonGrabVampire(SpineRagdollPart part, GameObject boss) {
        grabPart = part;
        bossRagdoll = boss.getBehavior(RagdollBehavior.class);
        bossBeh = boss.getBehavior(RevaginaDemonBehavior.class);
        activeSkillsView = DungeonUILayer.instance.activeSkillsView;
    }

    /**
     * Each bite moves biteHp from the hero to the boss. The mana taken is simply lost.
     */
    private void doBite() {
        Hero hero = heroBehavior.hero;
        hero.changeHp(-biteHp);
        hero.changeMp(-biteMp);
        bossBeh.monsterModel.changeHp(biteHp);
    }

    private void setSkillsEnabled(boolean value) {
        if (activeSkillsView != null) {
            activeSkillsView.setSkillsEnabled(value);
        }
    }


    public void endVampire() {
        // Stops draining, but the hero stays held until the behavior is removed.
        vampireBiteEnabled = false;
        SoundManager.ins().stopLoopSound(AssetPath.GETTING_DAMAGE);
    }

    @Override
    public void onDetach() {
        // If the hero died while held, control and movement stay off, but the body is always
        // reactivated.
        boolean enable = !heroBehavior.isDie();
        heroHandlingBeh.setActive(enable);
        bodyBeh.setActive(true);
        moving.setActive(enable);
        setSkillsEnabled(true);
    }

    @Override
    public void onStart() {
        heroBehavior = go.getBehavior(SimpleHeroBehavior.class);
        heroHandlingBeh = go.getBehavior(HeroHandling.class);
        heroHandlingBeh.setActive(false);
        bodyBeh = go.getBehavior(BodyBehavior.class);
        bodyBeh.setActive(false);
        moving = go.getBehavior(MovingJumping.class);
        moving.setActive(false);
        setSkillsEnabled(false);
    }

    @Override
    public void onUpdate(float delta) {
        // The slot is followed using the boss's flip state, so the hero tracks the mirrored hand.
        SpineRagdoll.updateBodyFollowSlot(grabPart, false, bossRagdoll.getFlipX());
        bodyBeh.setWorldPosition(grabPart.getWorldX(), grabPart.getWorldY());
        go.position.set(grabPart.getWorldX(), grabPart.getWorldY());
        if (vampireBiteEnabled) {
            bitesTimer.update(delta);
        }
    }

    public void startVampire(float hpPercent, float timeInSec, float numberBatsBites) {
        vampireBiteEnabled = true;
        Hero hero = heroBehavior.hero;
        // Per-bite amounts come from current values at start and use the same percent for mana.
        // With 200 hp, 0.2 and 5 bites, each bite takes 8 hp, or 40 in all. A 2-second vampireTime
        // gives a 0.4-second period.
        biteHp = hero.getCurrentHp() * hpPercent / numberBatsBites;
        biteMp = hero.getCurrentMp() * hpPercent / numberBatsBites;
        bitesTimer.setMaxTimerValue(timeInSec / numberBatsBites);
        SoundManager.ins().playSound(AssetPath.GETTING_DAMAGE, true);
    }
}
