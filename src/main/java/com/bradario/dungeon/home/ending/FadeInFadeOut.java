/*
 * Covers the screen with a quad of the given color, fading its alpha from 0 to 1, runs the
 * callback while the screen is fully covered, then fades out and removes the quad. Each instance
 * owns a single quad, so Start is meant to be called once per instance.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class FadeInFadeOut {
    private Group parent;
    private Runnable runnable;
    private DarkImage blackQuad = new DarkImage("white_quad", 1, 1, 1, 1, DarkStage.w, DarkStage.h);

    public FadeInFadeOut(Group parent, Runnable runnable) {
        this.parent = parent;
        this.runnable = runnable;
    }

    public FadeInFadeOut Start(Color color, float fadeIn, float fadeOut) {
        parent.addActor(blackQuad);
        blackQuad.setColor(color);
        // setColor copies the whole color, alpha included, so alpha is zeroed afterwards to make
        // the fade-in start from transparent.
        blackQuad.getColor().a = 0;
        UIBuilder.setPositionToDarkStageCenter(blackQuad);
        // The callback runs between the two fades, so scene changes made in it happen under full
        // cover.
        blackQuad.addAction(Actions.sequence(Actions.fadeIn(fadeIn), Actions.run(runnable), Actions.fadeOut(fadeOut), Actions.removeActor()));
        return this;
    }
}
