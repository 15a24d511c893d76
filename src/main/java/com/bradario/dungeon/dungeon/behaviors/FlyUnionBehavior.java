/*
 * Drives a flying monster through a three-state loop on each update: fly at the hero, dive at the
 * spot where the hero stood, then retreat to a random point above and beside the hero before
 * flying back. A FlyMonsterBehavior added in onStart does the actual movement, and this class only
 * chooses its target, speed and the attack animation. The state field selects which handler runs,
 * and each set...State method updates canFlip, state and the fly target together. startDie stops
 * the flight and removes the shared point object.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.behaviors.pet.FlyMonsterBehavior;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;

import com.badlogic.gdx.math.MathUtils;

public class FlyUnionBehavior extends Behavior {
    private FlyMonsterBehavior flyBehavior;
    private RagdollBehavior ragdollBehavior;

    /**
     * Holds one of the three constants below; onUpdate ignores any other value.
     */
    private int state;
    private final int FLY_TO_HERO_STATE = 0;
    private final int ATTACK_STATE = 1;
    private final int FLY_TO_POINT_STATE = 2;

    private CameraFollow cameraFollow = CameraFollow.getInstance();
    /**
     * One GameObject reused as the target for both the dive and the retreat; handlers compare the
     * fly target against it to tell whether their own target is still set.
     */
    private GameObject point = GameObject.create("Point");

    private SimpleMonsterLogic monsterLogic;
    private float flyMoveScale;
    private float attackMoveScale;

    public FlyUnionBehavior(SimpleMonsterLogic monsterLogic, float flyMoveScale, float attackMoveScale) {
        this.monsterLogic = monsterLogic;
        this.flyMoveScale = flyMoveScale;
        this.attackMoveScale = attackMoveScale;
    }

    private float maxY() {
        return cameraFollow.getTopPointY();
    }

    private float minY() {
        // Retreat points are never lower than 100 units above the hero, and maxY is the camera's
        // top edge.
        return monsterLogic.hero.position.y + 100;
    }

    private void onAttackState() {
        // The dive ends when the goal is reached or when something else changed the fly target;
        // either way the monster retreats to a new random point.
        if (flyBehavior.closeToGoal() || flyBehavior.getTarget() != point) {
            setFlyToPointState();
        } else {
            flyBehavior.flyToNew(point, 0, 50, monsterLogic.monsterModel.getMoveSpeed() * attackMoveScale, 10);
        }
    }

    private void onFlyToHeroState() {
        // Keeps chasing while more than 250 units away. Inside that range it attacks a living
        // hero, or retreats from a dead one.
        if (flyBehavior.getDistanceToTarget() > 250) {
            flyBehavior.fly(monsterLogic.hero, monsterLogic.monsterModel.getMoveSpeed() * flyMoveScale, 10);
        } else {
            if (!monsterLogic.heroBehavior.isDie()) {
                setAttackState();
            } else {
                setFlyToPointState();
            }
        }
    }

    private void onFlyToPointState() {
        if (flyBehavior.closeToGoal() || flyBehavior.getTarget() != point) {
            setFlyToHeroState();
        } else {
            // Retreat runs at twice the normal fly speed.
            flyBehavior.flyToNew(point, 0, 0, monsterLogic.monsterModel.getMoveSpeed() * flyMoveScale * 2, 10);
        }
    }

    private float randomX() {
        // dx and sx are the distances from the monster to the dungeon's right and left edges, with
        // sx negative when the left edge lies behind it.
        float dx = DungeonBuilder.getRightX() - go.position.x;
        float sx = DungeonBuilder.getLeftX() - go.position.x;
        // More than 400 units of dungeon to the right. roomOnLeft below means the same to the
        // left.
        boolean roomOnRight = dx > 400;
        boolean roomOnLeft = sx < -400;
        // Candidate x stays inside the camera view, inset by 0.6 of the monster's width from each
        // side.
        float viewLeftX = cameraFollow.getLeftViewX() + go.size.x * 0.6f;
        float viewRightX = cameraFollow.getRightViewX() - go.size.x * 0.6f;
        float x;
        // Points lie at least 600 units from the hero. With room only on the left it picks from
        // the left band; otherwise, including when neither side has room, it picks from the right
        // band. Example: a monster at x=1000 in a dungeon spanning 0 to 1300 gives dx=300 and
        // sx=-1000, so only the left band from viewLeftX to hero.x-600 is used.
        if (roomOnRight && roomOnLeft) {
            x = DarkUtils.random4(viewLeftX, monsterLogic.hero.position.x - 600, monsterLogic.hero.position.x + 600, viewRightX);
        } else if (roomOnLeft) {
            x = MathUtils.random(viewLeftX, monsterLogic.hero.position.x - 600);
        } else {
            x = MathUtils.random(monsterLogic.hero.position.x + 600, viewRightX);
        }
        return x;
    }

    private float randomY() {
        return MathUtils.random(minY(), maxY());
    }

    private void setAttackState() {
        monsterLogic.canFlip = false;
        state = ATTACK_STATE;
        // Copies the hero's position at this moment, so the dive aims where the hero was when the
        // attack began and does not track him.
        point.position.set(monsterLogic.hero.position);
        flyBehavior.setTarget(point);
        ragdollBehavior.playAnimation(monsterLogic.ATTACK_ANIM, true);
    }

    private void setFlyToHeroState() {
        monsterLogic.canFlip = true;
        state = FLY_TO_HERO_STATE;
        flyBehavior.setTarget(monsterLogic.hero);
    }

    private void setFlyToPointState() {
        monsterLogic.canFlip = true;
        state = FLY_TO_POINT_STATE;
        // The random x is clamped to the dungeon border before it is used.
        point.position.set(DungeonBuilder.borderClampX(randomX()), randomY());
        flyBehavior.setTarget(point);
    }

    @Override
    public void onStart() {
        flyBehavior = go.addBehavior(new FlyMonsterBehavior());
        ragdollBehavior = go.getBehavior(RagdollBehavior.class);
        // Each monster gets its own height band, with the minimum between 150 and 200 and the
        // maximum between 300 and 350.
        flyBehavior.setMinAndMaxHeight(MathUtils.random(150, 200), MathUtils.random(300, 350));
        setFlyToHeroState();
    }

    @Override
    public void onUpdate(float delta) {
        // A dead monster keeps whatever state it had, and no handler runs.
        if (monsterLogic.isDie()) return;
        if (state == FLY_TO_HERO_STATE) {
            onFlyToHeroState();
        } else if (state == ATTACK_STATE) {
            onAttackState();
        } else if (state == FLY_TO_POINT_STATE) {
            onFlyToPointState();
        }
    }

    public void startDie() {
        flyBehavior.setActive(false);
        point.remove();
    }
}
