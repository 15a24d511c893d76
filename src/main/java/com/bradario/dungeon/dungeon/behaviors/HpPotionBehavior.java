/*
 * Pickup that refills the hero's health and mana to their maximums and pops up how much of each
 * was restored, in the health and mana bar colors.
 */
package com.bradario.dungeon.dungeon.behaviors;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.PopTextActor;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.math.MathUtils;

public class HpPotionBehavior extends DropBeh {
    private static String PLUS_CHAR = "+";
    private static String textureName = "max_health";

    private void showPop(String power, Color color) {
        // Each pop gets its own random offset of up to 20 units on both axes, so the two texts
        // seldom land on the same spot.
        PopTextActor.create(power, color,
                go.position.x + MathUtils.random(-20, 20), go.position.y + go.size.y + MathUtils.random(-20, 20));
    }

    @Override
    protected void init() {
        imageBehavior.getActor().set(textureName);
        super.init();
    }

    @Override
    public boolean tryPickUp() {
        Hero hero = GameManager.getInstance().getHero();
        // Amounts are taken before the resets below, which would make both differences zero. A max
        // of 100 with a current of 40 gives "+60", and a full bar shows "+0".
        String hpPower = PLUS_CHAR + (hero.getMaxHp() - hero.getCurrentHp());
        String mpPower = PLUS_CHAR + (hero.getMaxMp() - hero.getCurrentMp());

        hero.resetHp();
        hero.resetMp();

        showPop(hpPower, Colors.HP_BAR);
        showPop(mpPower, Colors.MP_BAR);
        return true;
    }
}
