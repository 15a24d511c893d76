/*
 * Lets a pony gun draw rainbows when it shoots and damage monsters that touch a drawn rainbow.
 * Each shot passes the muzzle position, flip and angle to the RainbowController. A DarkTimer calls
 * checkTargets every time it finishes. checkTargets picks out live, started monsters and tests
 * each one against the first rainbow that is in use and drawn. On a hit the monster gets a
 * RainbowColorEffect and takes rainbow damage. Both the timer and the controller advance in active
 * and inactive updates, so rainbows already drawn keep updating and keep being checked after the
 * weapon stops being active.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon;

import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.RagdollBehavior;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.test.Damage;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.rainbow.Rainbow;
import com.bradario.dungeon.test.rainbow.RainbowController;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Vector2;

public class PonyGunBehaviour extends WeaponBehavior {
    /**
     * Время, через которое опять проверяем коллизию
     */
    private static float CHECK_TARGETS_TIME = 0.1f;
    /**
     * Seconds between colour changes of the RainbowColorEffect added to a monster on a hit.
     */
    private static float EFFECT_CHANGE_COLOR_TIME = 0.1f;

    private RainbowController rainbowController = new RainbowController();
    /**
     * Hit testing runs only when this timer finishes, not every frame, so a monster can be inside
     * a rainbow for up to about 0.1 s before it is tested.
     */
    private DarkTimer checkTargetsTimer = new DarkTimer(CHECK_TARGETS_TIME, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            checkTargets();
        }
    });

    /**
     * Eight floats hold the four x,y corners of a monster's rectangle; rectToPoly fills this
     * buffer again for every monster.
     */
    private Polygon monsterPolygon = new Polygon(new float[8]);

    public PonyGunBehaviour(ThingModel model) {
        super(model);
    }

    private void checkCollisionAndAddDamage(GameObject monsterObj, SimpleMonsterLogic monster) {
        monsterPolygon = DarkUtils.rectToPoly(monsterObj.getRectangle(), monsterPolygon);
        // Проверяется только первая нарисованная радуга
        for (Rainbow rainbow : rainbowController.getRainbows()) {
            // A rainbow that is marked available, or that is not drawn, is skipped.
            if (rainbow.isAvailable || !rainbow.isDraw) {
                continue;
            }
            // A hit adds the colour effect for the hero's shot delay and then applies rainbow
            // damage through the monster's own damage method.
            if (rainbow.intersectPolygons(monsterPolygon)) {
                //Добавление эффекта
                RainbowColorEffect effect =
                        RainbowColorEffect.create(monsterObj.getBehavior(RagdollBehavior.class).getActor(),
                                hero.getShotDelay(), EFFECT_CHANGE_COLOR_TIME);
                monsterObj.addBehavior(effect);

                //Нанесение урона
                monster.damage(hero.calcDamage(), null, pushForceScaleFactor, Damage.RAINBOW);
            }
            // The loop always stops after the first rainbow that passed the filter, whether or not
            // it hit, so later rainbows are never tested.
            break;
        }

    }

    private void checkTargets() {
        for (GameObject obj : GameObject.gameObjects) {
            //Проверка на монстра
            if (!obj.name.equals(GONames.MONSTER)) {
                continue;
            }

            SimpleMonsterLogic logic = obj.getBehavior(SimpleMonsterLogic.class);
            // Monsters that have not started yet or are already dead are skipped before any
            // polygon work is done.
            if (logic.needStart || logic.isDie()) {
                continue;
            }

            MonsterColorEffect monsterColorEffect = obj.getBehavior(MonsterColorEffect.class);
            // A monster that already has a MonsterColorEffect behaviour is not tested again.
            if (monsterColorEffect != null) {
                continue;
            }

            checkCollisionAndAddDamage(obj, logic);

        }
    }

    @Override
    public void onFinish() {
        rainbowController.dispose();
    }

    @Override
    public void onInactiveUpdate(float dt) {
        super.onInactiveUpdate(dt);
        // The timer and the rainbows also advance while the weapon is inactive.
        checkTargetsTimer.update(dt);
        rainbowController.update(dt);
    }

    @Override
    public void onUpdate(float dt) {
        super.onUpdate(dt);
        checkTargetsTimer.update(dt);
        rainbowController.update(dt);
    }

    @Override
    public void shoot() {
        super.shoot();
        Vector2 start = getShootPos();
        boolean flip = getGunFlipX();
        // Vector2.angle gives degrees counter-clockwise from the x axis, so a shot aimed straight
        // up passes 90.
        float rotation = getShootDir().angle();
        rainbowController.drawRainbow(start.x, start.y, flip, rotation);
    }

}
