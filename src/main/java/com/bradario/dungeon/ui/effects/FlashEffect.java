/*
 * Flashes a colour over a given group: flash adds a world-sized white quad tinted with that
 * colour, fades it in, runs onDone at full opacity, then fades it out and removes it. The same
 * quad is reused on every call.
 */
package com.bradario.dungeon.ui.effects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class FlashEffect {
    private UiImage flashQuad = new UiImage("white_quad", 1, 1, 1, 1,
            CenteredStage.worldWidth, CenteredStage.worldHeight);
    private Group parent;
    private Runnable onDone;

    public FlashEffect(Group parent, Runnable onDone) {
        this.parent = parent;
        this.onDone = onDone;
    }

    public FlashEffect flash(Color color, float fadeInTime, float fadeOutTime) {
        parent.addActor(flashQuad);
        flashQuad.setColor(color);
        // Alpha is forced to 0 after tinting so the fade-in always starts from transparent,
        // whatever alpha the colour had.
        flashQuad.getColor().a = 0f;
        UiFactory.moveToScreenCenter(flashQuad);
        flashQuad.addAction(Actions.sequence(Actions.fadeIn(fadeInTime),
                Actions.run(onDone),
                Actions.fadeOut(fadeOutTime),
                Actions.removeActor()));
        return this;
    }
}
