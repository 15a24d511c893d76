package com.bradario.dungeon.ext;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Listener that will not let touch to pass beyond element.
 */
public class CatchTouchDownListener extends InputListener {
    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning true handles the touch down, so actors behind this one never receive it.
        return true;
    }
}
