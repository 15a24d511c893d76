package com.bradario.dungeon.ui.videoreward;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.ui.BaseGroup;

public class MultiplierBar extends BaseGroup {

    // Number of multiplier steps after X2.
    // The bar shows the columns X2 to X5.
    // Level 0 = X2
    private static int maxIndex = 3;
    private Array<MultiplierColumn> bars = new Array<>();
    private CounterPanel waveBar;

    public MultiplierBar(float width) {
        float columnWidth = width / maxIndex - 1;
        setSize(width, 64);

        waveBar = new CounterPanel("", Color.YELLOW, "wave_bar", width + 8, 26);
        waveBar.setValueVisible(false);
        waveBar.setPosition(getHalfWidth(), getHalfHeight(), Align.center);

        for (int i = 0; i < maxIndex + 1; i++) {
            MultiplierColumn p = new MultiplierColumn("X" + (i + 2));
            float x = i * columnWidth;
            float y = waveBar.getY(Align.center) + 32;
            p.setPosition(x, y, Align.top);
            addActor(p);
            bars.add(p);
        }
        addActor(waveBar);
    }

    /**
     * Highlights the multiplier columns up to the given level
     *
     * @param level_0 is a level starting from zero
     */
    public void highlight(int level_0) {
        for (int i = 0; i < maxIndex + 1; i++) {
            bars.get(i).setColor(i <= level_0 ? Color.YELLOW : Color.WHITE);
        }
    }

    /**
     * @param level is the multiplier value, starting from 2
     */
    public void setLevel(int level) {
        int level_0 = level - 2;
        waveBar.setValue(level_0, maxIndex);
        highlight(level_0);
    }
}
