/*
 * A pulsing tap prompt: a circle image with a centred, untouchable "TAP" label on top. The circle
 * scales down to 0.8 and back to 1, a 0.5-second cycle repeated forever, and the group starts
 * hidden.
 */
package com.bradario.dungeon.ui.effects;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class TapHint extends BaseGroup {
    private UiImage tapCircle = new UiImage("tap_circle");

    private InteractiveLabel tapLabel = UiFactory.createLabel("TAP");

    public TapHint() {
        addActor(tapCircle);

        tapLabel.setAlignment(Align.center);
        // The label ignores touches so taps reach the circle under it.
        tapLabel.setTouchable(Touchable.disabled);
        tapLabel.setPosition(tapCircle.getX(Align.center),
                tapCircle.getY(Align.center), Align.center);
        addActor(tapLabel);

        // The origin is set to the centre so the scaling pulses around the middle instead of the
        // bottom-left corner.
        tapCircle.setOrigin(Align.center);
        tapCircle.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.25f),
                Actions.scaleTo(1f, 1f, 0.25f))));
        hide();
    }
}
