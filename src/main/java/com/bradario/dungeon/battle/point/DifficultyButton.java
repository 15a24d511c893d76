/*
 * A difficulty selector made of a square background image with a numbered difficulty icon centred
 * on it. updateState enables the button only up to the captured level and switches to the selected
 * background when its level is the chosen one.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.UiImage;

public class DifficultyButton extends BaseGroup {
    private static String difficultyPrefix = "difficult";
    private static String squadIcon = "dif_squad";
    private static String squadSelectedIcon = "dif_squad_selected";
    public UiImage difficultyIcon;
    public UiImage squad;
    private int level;

    public DifficultyButton(int level) {
        difficultyIcon = new UiImage("difficult1");
        squad = new UiImage(squadIcon);
        this.level = level;

        addActor(squad);
        // The group takes the size of the square image, so the half sizes used to centre the
        // difficulty icon come from it.
        sizeToActor(squad);

        // Levels are zero-based but texture numbers start at 1, so level 0 uses "difficult1" and
        // level 2 uses "difficult3".
        difficultyIcon.setTextureName(difficultyPrefix + (this.level + 1));
        addActor(difficultyIcon);
        difficultyIcon.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
    }

    public int getLevel() {
        return level;
    }

    public void updateState(int selectedLevel, int captureLevel) {
        setEnabled(level <= captureLevel);
        squad.setTextureName(level == selectedLevel ? squadSelectedIcon : squadIcon);
    }
}
