/*
 * Draws a progress bar with four markers, labelled X2 to X5, spaced along it. It shows how far the
 * coin multiplier has advanced by filling the bar and tinting every marker up to the current one
 * yellow. setLevel turns a multiplier into a bar step and passes it to both the bar and the
 * markers.
 */
package com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.test.ui.LevelBar;

public class CoinsRewardIndicator extends DarkGroup {
    private static int MAX_LEVEL = 3;
    private Array labels = new Array();
    private LevelBar rewardBar;

    public CoinsRewardIndicator(float w) {
        // Marker spacing is the width divided by MAX_LEVEL, minus one; for w = 300 this is 99, so
        // the four markers sit at x = 0, 99, 198 and 297.
        float l = (w) / MAX_LEVEL - 1;
        setSize(w, 64);
        rewardBar = new LevelBar("", Color.YELLOW, "wave_bar", w + 8, 26);
        rewardBar.showLineText(false);
        rewardBar.setPosition(getCenterX(), getCenterY(), Align.center);
        for (int i = 0; i < MAX_LEVEL + 1; i++) {
            XCoinsLabel xCoinsLabel = new XCoinsLabel("X" + (i + 2));
            xCoinsLabel.setPosition(i * l, rewardBar.getY(Align.center) + 32, Align.top);
            addActor(xCoinsLabel);
            labels.add(xCoinsLabel);
        }
        addActor(rewardBar);
    }

    public void highlightLabels(int currentItemIndex) {
        for (int i = 0; i < MAX_LEVEL + 1; i++) {
            XCoinsLabel xCoinsLabel = (XCoinsLabel) labels.get(i);
            xCoinsLabel.setColor(i <= currentItemIndex ? Color.YELLOW : Color.WHITE);
        }
    }

    public void setLevel(int level) {
        // Multiplier 2 maps to step 0 and multiplier 5 to step 3, which fills the bar to MAX_LEVEL
        // and highlights all four markers.
        int curr = level - 2;
        rewardBar.set(curr, MAX_LEVEL);
        highlightLabels(curr);
    }
}
