/*
 * Runs a boss whose 5-second timer starts a special attack that plays ATTACK_ANIM. During that
 * state, each update moves the bodies of the "ha" slot parts onto their slots and damages an
 * overlapping hero. Each part deals damage at most once until its own animation event re-arms it.
 * Hits on those parts never damage the boss. The common attack damages the hero at once, and the
 * end of ATTACK_ANIM returns the boss to moving.
 */
package com.bradario.dungeon.dungeon.behaviors.bosses;

import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.Event;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectIntMap;
import com.bradario.dungeon.dungeon.behaviors.SimpleBossBehavior;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.physics.SpineRagdoll;
import com.bradario.dungeon.physics.SpineRagdollPart;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.MonsterModel;

import java.util.Iterator;

public class LolheadBehavior extends SimpleBossBehavior {

    public static String TAG = "LolheadBehavior";
    protected static float SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS = 3;
    protected static final int IN_SUPER_ATTACK_STATE = 10;

    /**
     * Exact slot names, matched with equals.
     */
    private static Array HA_PARTS_NAMES = new Array(new String[]{"ha", "ha1"});
    /**
     * Maps animation event names to indexes in haParts. Index 0 is whichever matching part the
     * ragdoll's iteration yields first, not necessarily "ha".
     */
    private static ObjectIntMap haEventToIndex = new ObjectIntMap();
    private Array haParts = new Array();

    static {
        haEventToIndex.put("haEvent", 0);
        haEventToIndex.put("ha1Event", 1);
    }


    /**
     * Pairs a ragdoll part with a flag that limits its damage to once until re-armed.
     */
    private class HaAttack {
        private SpineRagdollPart ragdollPart;
        private boolean hit;

        public HaAttack(SpineRagdollPart r, boolean b) {
            ragdollPart = r;
            hit = b;
        }

        private boolean isHit() {
            return hit;
        }

        private void setHit(boolean hit) {
            this.hit = hit;
        }

        public SpineRagdollPart getRagdollPart() {
            return ragdollPart;
        }
    }

    private DarkTimer superAttackTimer = new DarkTimer(5f, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            startSuperAttack();
        }
    });

    public LolheadBehavior(MonsterModel mm) {
        super(mm);
    }

    private void checkSuperAttack() {
        // Each part is checked on its own, so both parts can damage the hero in the same update.
        for (int i = 0; i < haParts.size; i++) {
            HaAttack part = (HaAttack) haParts.get(i);
            Rectangle r = part.getRagdollPart().polygon.getBoundingRectangle();
            if (hero.overlaps(r) && !part.isHit()) {
                heroBehavior.damage(monsterModel.calcDamage().scale(SUPER_ATTACK_DAMAGE_PERCENT_IN_HUNDREDS));
                part.setHit(true);
            }
        }
    }

    /**
     * Appends on each call; onStart calls it once.
     */
    private void getHaHaPath() {
        Iterator iterator = ragdoll.getParts().iterator();
        while (iterator.hasNext()) {
            SpineRagdollPart part = (SpineRagdollPart) iterator.next();
            if (HA_PARTS_NAMES.contains(part.slotName, false)) {
                haParts.add(new HaAttack(part, false));
            }
        }
    }

    private void startSuperAttack() {
        // Hit flags are not reset here; only the parts' animation events re-arm them.
        state = IN_SUPER_ATTACK_STATE;
        ragdoll.playAnimation(ATTACK_ANIM, false);
        SoundManager.ins().playSound(AssetPath.LOLHEAD);
    }

    private void updateHahaParts() {
        boolean flipX = ragdoll.getFlipX();
        Iterator iterator = haParts.iterator();
        while (iterator.hasNext()) {
            HaAttack part = (HaAttack) iterator.next();
            SpineRagdoll.updateBodyFollowSlot(part.getRagdollPart(), false, flipX);
        }
    }

    @Override
    public void damage(Damage dmg, SpineRagdollPart part, float fromAngle, byte buttonType) {
        // A null part falls through to normal damage, and hits on ha parts are ignored.
        if (part == null) {
            super.damage(dmg, part, fromAngle, buttonType);
        } else {
            if (!HA_PARTS_NAMES.contains(part.slotName, false)) {
                super.damage(dmg, part, fromAngle, buttonType);
            }
        }
    }

    @Override
    protected void onAnimationComplete(AnimationState.TrackEntry animationName) {
        String name = animationName.getAnimation().getName();
        if (name.equals(ATTACK_ANIM)) {
            startMove();
        }
    }

    @Override
    protected void onAnimationEvent(Event e) {
        String eventName = e.getData().getName();
        // Events not in the map return -1 and are ignored.
        int partId = haEventToIndex.get(eventName, -1);
        if (partId != -1) {
            HaAttack ha = (HaAttack) haParts.get(partId);
            ha.setHit(false);
        }
    }

    @Override
    protected void startAttack() {
        // Full calculated damage is dealt immediately, and state drops back to 0.
        state = 0;
        heroBehavior.damage(monsterModel.calcDamage());
    }

    @Override
    public void onStart() {
        super.onStart();
        getHaHaPath();
    }

    @Override
    public void onUpdate(float dt) {
        updateHealthBarPosition();
        updateHeroTarget(dt);
        if (!heroBehavior.isDie() && !isDie() && state != IN_SUPER_ATTACK_STATE) {
            checkCommonAttack(dt);
            superAttackTimer.update(dt);
        }
        // Runs on every update of the super state, since the parts' flags, not a state check,
        // limit the damage.
        if (state == IN_SUPER_ATTACK_STATE) {
            updateHahaParts();
            checkSuperAttack();
            updateHeroPositionTimer.reset();
        }
        updateStates(dt);
    }
}
