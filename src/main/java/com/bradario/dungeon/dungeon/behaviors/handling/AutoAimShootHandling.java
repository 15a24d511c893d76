/*
 * Supplies the shooting angle and shooting state for every handle type except TERR_HANDLING. It
 * aims at the enemy that HeroAimSpriteBehavior picked or, with no enemy, straight toward the
 * hero's facing side.
 */
package com.bradario.dungeon.dungeon.behaviors.handling;

import com.bradario.dungeon.dungeon.behaviors.SimpleHeroBehavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.ui.GamepadView;

public class AutoAimShootHandling extends HandlingLogic {
    private float angle = 0.0f;
    private GameObject heroGo;

    private HeroAimSpriteBehavior heroAimSpriteBehavior;
    private SimpleHeroBehavior simpleHeroBehavior;

    /**
     * Both behaviors are looked up once here, so the hero game object must already carry them.
     */
    public AutoAimShootHandling(GamepadView view, GameObject heroGo) {
        super(view);
        this.heroGo = heroGo;

        heroAimSpriteBehavior = heroGo.getBehavior(HeroAimSpriteBehavior.class);
        simpleHeroBehavior = heroGo.getBehavior(SimpleHeroBehavior.class);
    }

    private GameObject getTarget() {
        return heroAimSpriteBehavior.getEnemyTarget();
    }

    /**
     * Vector2.angle gives degrees counter-clockwise from +x, so a target 10 right and 10 up of the
     * hero gives 45. With no target, the angle is 180 when getLookSide is true and 0 otherwise.
     */
    private void updateAngle() {
        // Поворачиваем оружие.
        GameObject target = getTarget();

        if (target != null) {
            // Если есть цель, ориентируемся на неё.
            tmp.set(target.position);
            angle = tmp.sub(heroGo.position).nor().angle();
        } else {
            angle = simpleHeroBehavior.getLookSide() ? 180 : 0;
        }
    }

    @Override
    protected void addListenerToActor() {

        // Добавляем обработку для кнопки выстрела.
        gamepadView.shootButton.addListener(inputListener);
    }

    /**
     * Forces currentPointer to 0 whichever pointer entered, so isHandling is true while a finger
     * is over the shoot button.
     */
    @Override
    protected void enterHandling() {
        updateAngle();
        currentPointer = 0;
    }

    @Override
    protected void exitHandling() {
        updateAngle();
        currentPointer = -1;
    }

    @Override
    public float getAngle() {
        updateAngle();
        return angle;
    }

    /**
     * In the auto-shoot type the button is ignored, and handling is on whenever a target exists.
     */
    @Override
    public boolean isHandling() {
        if(isAutoShoot()){
            return getTarget()!=null;
        }
        else return super.isHandling();
    }

    @Override
    protected void removeListenerFromActor() {
        gamepadView.shootButton.removeListener(inputListener);
    }
}
