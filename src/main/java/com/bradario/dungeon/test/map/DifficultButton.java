/*
 * Difficulty selector for one point level: a numbered texture drawn over a background that
 * switches between selected and unselected.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class DifficultButton extends DarkGroup {
    private int buttonPointLevel;
    private static String SELECT = "dif_squad_selected";
    private static String UNSELECT = "dif_squad";
    public DarkImage back;
    public DarkImage button;
    private static String textureName = "difficult";

    public DifficultButton(int level) {
        super();
        button = new DarkImage("difficult1");
        back = new DarkImage("dif_squad");

        buttonPointLevel = level;

        addActor(back);
        setSize(back);
        // Levels are zero-based but textures are numbered from one, so level 0 uses difficult1.
        button.set(textureName+(buttonPointLevel+1));
        addActor(button);
        button.setPosition(getCenterX(), getCenterY(), Align.center);
    }

    public int getButtonPointLevel() {
        return buttonPointLevel;
    }

    public void setButtonActive(int currentLevel, int capturedLevel) {
        // Enabled up to and including the captured level; highlighted only when its level matches
        // the current one.
        this.setEnabled(buttonPointLevel<=capturedLevel);
        back.set(buttonPointLevel == currentLevel?SELECT:UNSELECT);
    }
}
