/*
 * Turns the auto-aim cursor's target into a firing angle for the hero. AimWeaponComponent uses it
 * as the aim controller outside the running state. The angle is recomputed on every getAngle,
 * enter and exit call, from the target held by the owner's AimCursorComponent. With no target, it
 * falls back to 180 or 0 depending on whether the player unit can be controlled. Hovering over the
 * attack button sets or clears the inherited pointer, which drives isInputActive outside auto-aim
 * mode.
 */
package com.bradario.dungeon.control;

import com.bradario.dungeon.ai.enemy.PlayerUnit;
import com.bradario.dungeon.debug.Entity;
import com.bradario.dungeon.r.hud.GamepadView;

public class AimAngleController extends InputController {
    private float aimAngle = 0;
    private PlayerUnit player;
    private AimCursorComponent aimCursor;
    private Entity entity;

    public AimAngleController(GamepadView view, Entity owner) {
        super(view);
        this.entity = owner;
        aimCursor = owner.getComponent(AimCursorComponent.class);
        player = owner.getComponent(PlayerUnit.class);
    }

    private Entity findTarget() {
        return aimCursor.getTargetEntity();
    }

    private void updateAimAngle() {
        Entity target = findTarget();
        if (target != null) {
            aimPosition.set(target.position);
            // aimPosition is reused as scratch: after sub and nor it holds the unit direction from
            // hero to target, and angle() gives degrees counterclockwise from +x. For example, a
            // target 10 right and 10 up gives 45.
            float angle = aimPosition.sub(entity.position).nor().angle();
            aimAngle = angle;
        } else {
            aimAngle = player.canControl() ? 180 : 0;
        }
    }

    @Override
    protected void onAttach() {
        scene.attackButton.addListener(inputListener);
    }

    @Override
    protected void onEnter() {
        updateAimAngle();
        pointer = 0;
    }

    @Override
    protected void onExit() {
        updateAimAngle();
        pointer = -1;
    }


    @Override
    public float getAngle() {
        updateAimAngle();
        return aimAngle;
    }


    @Override
    public boolean isInputActive() {
        // In auto-aim mode the attack counts as held exactly while a target exists, so the weapon
        // can fire without any touch.
        if (isAutoAimMode()){
            return findTarget() != null;
        }
        return super.isInputActive();
    }

    @Override
    protected void onDetach() {
        scene.attackButton.removeListener(inputListener);
    }
}
