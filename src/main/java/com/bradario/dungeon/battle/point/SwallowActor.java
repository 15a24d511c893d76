/*
 * A coin icon widget of the given size with a swallow image centered on it; setImageVisible
 * toggles only the swallow image.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.rewardicon.CoinIconWidget;
import com.bradario.dungeon.ui.UiImage;

public class SwallowActor extends CoinIconWidget {
    private UiImage swallowImage = new UiImage("swallow");

    public SwallowActor(float w, float h) {
        super(w, h);
        addActor(swallowImage);
        // Centering uses the size that the super constructor has just set.
        swallowImage.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
    }

    public void setImageVisible(boolean value) {
        swallowImage.setVisible(value);
    }
}
