/*
 * A fixed-size widget with a centered "swallow" image whose visibility, set through setUsed, marks
 * the reward as used.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;

public class PointRewardWidget extends SimpleWidget {
    private DarkImage used = new DarkImage("swallow");

    public PointRewardWidget(float w, float h) {
        super(w, h);

        addActor(used);
        used.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }

    public void setUsed(boolean used) {
        this.used.setVisible(used);
    }
}
