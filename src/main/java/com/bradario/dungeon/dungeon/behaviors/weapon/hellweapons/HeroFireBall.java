/*
 * Fire ball thrown by the hero. Its collision check looks for a started, living monster in the
 * dungeon that overlaps a hitbox scaled by 0.25, and a hit damages every monster inside the
 * explosion rectangle. Each damaged monster also gets a burning DotBehavior, or has its existing
 * one reset. A monster killed by the blast is flung along the shot direction.
 */
package com.bradario.dungeon.dungeon.behaviors.weapon.hellweapons;

import com.bradario.dungeon.dungeon.GONames;
import com.bradario.dungeon.dungeon.behaviors.SimpleMonsterLogic;
import com.bradario.dungeon.dungeon.behaviors.weapon.bullets.FireBall;
import com.bradario.dungeon.dungeon.model.DungeonBuilder;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.Damage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.math.Rectangle;

public class HeroFireBall extends FireBall {

    /**
     * Skips objects without monster logic and monsters that are already dead, so corpses take no
     * further damage or impulse.
     */
    private void addDamage(GameObject go) {
        SimpleMonsterLogic logic = go.getBehavior(SimpleMonsterLogic.class);
        /*Если объект монстр и он ещё не мертв*/
        if (logic == null || logic.isDie()) {
            return;
        }
        /*Наносим ему обычный дамаг*/
        logic.damage(hero.calcDamage(), null, 0f, Damage.EXPLOSION);
        /*Добавляем ему огненную гарь*/
        DotBehavior dot = go.getBehavior(DotBehavior.class);
        if (dot == null) go.addBehavior(new DotBehavior(hero, DAMAGE_FACTOR, DOT_TIME, DAMAGE_TIME));
        else dot.reset();
        /*Если он умер в результате дамага*/
        if (logic.isDie()) {
            /*То бросаем его вперёд*/
            shootDir.setLength(15000);
            // This rewrites the bullet's own shootDir; for example, direction (1,0) with a jiggle
            // of 10 degrees becomes about (14772, 2605).
            shootDir.setAngle(shootDir.angle() + getJiggle());
            logic.addImpulse(null, shootDir);
        }
    }

    @Override
    protected void checkTargetsCollision() {
        for (GameObject go : GameObject.gameObjects) {
            if (!go.name.contains(GONames.MONSTER) || !DungeonBuilder.contains(go)) continue;

            SimpleMonsterLogic logic = go.getBehavior(SimpleMonsterLogic.class);
            // Stops at the first hit, so onTargetHit runs at most once per check.
            if (!logic.needStart && !logic.isDie() && go.getRectangle().overlaps(this.go.getScaledRectangle(0.25f))) {
                onTargetHit();
                break;
            }
        }
    }

    @Override
    public void onRenderShapes(ShapeRenderer ren) {
        Rectangle r = new Rectangle();
            /*рисуем область попадания снаряда*/
        r.set(this.go.getScaledRectangle(0.25f));
        ren.rect(r.x, r.y, r.width, r.height);
            /*рисуем область взрыва*/
        updateKaboomRectangle();
        // This points r at kaboomRectangle itself rather than copying it into the new Rectangle.
        r = kaboomRectangle;
        ren.rect(r.x, r.y, r.width, r.height);
    }

    @Override
    protected void onTargetHit() {
        super.onTargetHit();
        updateKaboomRectangle();

        for (int i = 0; i < GameObject.gameObjects.size; i++) {
            GameObject go = GameObject.gameObjects.get(i);
            // Here only names exactly equal to GONames.MONSTER are damaged, and DungeonBuilder
            // membership is not tested.
            if (!go.name.equals(GONames.MONSTER)) continue;
            if (go.getRectangle().overlaps(kaboomRectangle)) {
                addDamage(go);
            }
        }
    }
}
