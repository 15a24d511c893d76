/*
 * Melee pet that charges a grounded monster near the hero at triple speed and, on touching it,
 * pushes every monster inside an area around itself away from the hero. The base AttackPetBeh
 * finds targets, with its check timeout set to 3 here. onTargetFind chooses between attacking and
 * idling, and state 3 drives the charge each frame. After the hit, the target is dropped, the
 * speed is reset and the pet goes idle.
 */
package com.bradario.dungeon.dungeon.behaviors.pet;

import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.ThingModel;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class OceanPetBehavior extends AttackPetBeh {
    public static final String TAG = "OceanPetBehavior";
    private static final int CLOSE_DST = 400;
    private static final int pushX = 15;
    private static final int pushY = 25;
    private int speedScale = 1;
    private Vector2 push = new Vector2(1, 1);
    private float areaSize = 200;
    private Area attackArea;

    public OceanPetBehavior(ThingModel model) {
        super(model);
        CHECK_TARGET_TIME_OUT = 3;
        attackArea = new Area(areaSize);
    }

    /**
     * The push direction is relative to the hero, not the pet: a monster left of the hero gets
     * (-15, 25), otherwise (15, 25). Objects without SimpleMonsterLogic, or with a dead one, are
     * skipped.
     */
    private void addDamageAndPush(GameObject monster) {
        SimpleMonsterLogic monsterLogic = monster.getBehavior(SimpleMonsterLogic.class);
        if (monsterLogic == null || monsterLogic.isDie()) return;
        float x = monster.position.x - heroGO.position.x;
        int dir = x < 0 ? -1 : 1;
        push.set(dir * pushX, pushY);
        monsterLogic.movingJumping.push(push);
    }

    /**
     * The charge ends only on overlap; the area hit, the target reset, the speed reset and the
     * switch to idle all happen together.
     */
    private void checkTarget() {
        if (go.overlaps(targetMonster.go)) {
            findEndAttackTargets();
            targetMonster = null;
            speedScale = 1;
            setIdleState();
        }
    }

    /**
     * The area is moved to the pet first, because inside the loop go names the scanned object and
     * shadows the pet's field.
     */
    private void findEndAttackTargets() {
        attackArea.update(go.position.x, go.position.y);
        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject go = GameObject.gameObjects.get(i);
            if (go.name.equals(GONames.MONSTER) && go.getRectangle().overlaps(attackArea.rect)) {
                addDamageAndPush(go);
            }
        }
    }

    private boolean isClosed() {
        float x1 = heroGO.position.x;
        float y1 = heroGO.position.y;
        float x2 = targetMonster.go.position.x;
        float y2 = targetMonster.go.position.y;
        return Vector2.dst(x1, y1, x2, y2) < CLOSE_DST;
    }

    private void onAttackState(float delta) {
        switch (state) {
            // attack state
            case 3:

                onMoveToTarget(delta);
                break;
        }
    }

    @Override
    protected void moveToTargetDirX() {
        movingJumping.move(-targetDirX * Balance.PET_MOVE_VALUE * speedScale);
    }

    @Override
    protected void onMoveToTarget(float delta) {
        setTargetDirAndDst(targetMonster.go);
        if (checkTargetNotDieAndResetIfYes()) {
            moveToTargetDirX();
            checkTarget();
        } else {
            speedScale = 1;
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer shapes) {
        Rectangle r = attackArea.rect;
        shapes.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    protected void onTargetFind() {

        // All three conditions must hold: the target is on the ground, it is within CLOSE_DST of
        // the hero rather than the pet, and it is not of monster type 1.
        if (targetMonster.movingJumping.onGround && isClosed() && !targetMonster.monsterTypeIs(1)) {
            setAttackState();
        } else {
            setIdleState();
        }

    }

    @Override
    public void onUpdate(float delta) {
        super.onUpdate(delta);
        onAttackState(delta);
        // Keeps the area at the pet's position so onRenderShapes draws it in place.
        attackArea.update(go.position.x, go.position.y);
    }

    @Override
    protected void setAttackState() {
        state = 3;
        speedScale = 3;
        playAttack();
    }
}
