/*
 * Samples Hero.calcAbsorbDamagePercentFromDefense at 13 defense values from 0 to 1200 in steps of
 * 100 and draws them as a chart. testConsole only calls the function across that range and
 * discards the results. testGraphic fills the arrays and then creates a game object whose behavior
 * draws a grid and two polylines: blue for halved defense and red for the absorb value.
 */
package com.bradario.dungeon.tests;

import com.badlogic.gdx.graphics.Color;
import com.bradario.dungeon.engine.Behavior;
import com.bradario.dungeon.engine.GameObject;
import com.bradario.dungeon.test.model.Hero;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

/**
 * Class for testing defense algoritm
 */
public class TestDefenseWithDrawGraphic {
    int defCount = 13;
    float defStart = 0;
    float defDelta = 100;
    /**
     * 0 + 13 * 100 = 1300, used as an exclusive bound, so testConsole also samples 0 to 1200,
     * which is 13 values, matching defCount.
     */
    float defFinish = defStart + defCount * defDelta;
    float[] defs = new float[defCount];
    float[] absorbs = new float[defCount];

    float startX = 100;
    float startY = 100;
    float deltaX = 50;

    public void testConsole() {
        float def = defStart;
        while (def < defFinish) {
            Hero.calcAbsorbDamagePercentFromDefense(def);
            def += defDelta;
        }
    }

    public void testGraphic() {
        for (int i = 0; i < defCount; i++) {
            defs[i] = defStart + i * defDelta;
            absorbs[i] = Hero.calcAbsorbDamagePercentFromDefense(defs[i]);
            // Halved after the absorb value is computed, so the blue points sit at half height;
            // defense 1200 is drawn 600 units above startY.
            defs[i] /= 2;
        }

        GameObject testDefense = GameObject.create("testDefense");

        testDefense.addBehavior(new Behavior() {


            @Override
            public void onRenderShapes(ShapeRenderer sd) {
                // 13 * 50 - 50 = 600, so the grid runs from 100 to 700 on both axes with lines
                // every 50 units.
                float size = defCount * deltaX - deltaX;
                sd.setColor(Color.WHITE);

                for (int i = 0; i < defCount; i++) {
                    sd.line(startX + i * deltaX, startY, startX + i * deltaX, startY + size);
                    sd.line(startX, startY + i * deltaX, startX + size, startY + i * deltaX);
                }
                for (int i = 0; i < defCount; i++) {
                    float x = startX + i * deltaX;
                    // Despite its name, y holds the horizontal position of the next sample and is
                    // used as the end of each connecting segment.
                    float y = startX + (i + 1) * deltaX;
                    sd.setColor(Color.BLUE);
                    sd.circle(x, startY + defs[i], 10);
                    if (i < defCount - 1) sd.line(x, startY + defs[i], y, startY + defs[i + 1]);

                    sd.setColor(Color.RED);
                    sd.circle(x, startY + absorbs[i], 10);
                    if (i < defCount - 1) sd.line(x, startY + absorbs[i], y, startY + absorbs[i + 1]);
                }
            }
        });
    }
}
