/*
 * A pulsing "TAP" prompt: a circle image with a white outlined label centred on it, where the
 * circle shrinks and grows forever. The widget calls hide() on itself at the end of construction,
 * so nothing is shown until other code acts on it.
 */
package com.bradario.dungeon.home.ending;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.forever;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

public class TapWidget extends DarkGroup {
    private DarkImage tapCircle = new DarkImage("tap_circle");
    private DarkLabel label = UIBuilder.createLabelWhite25Outline("TAP");

    public TapWidget() {
        addActor(tapCircle);

        label.setAlignment(Align.center);
        // With touch disabled on the label, a tap over the text falls through to the circle
        // beneath it.
        label.setTouchable(Touchable.disabled);
        label.setPosition(tapCircle.getX(Align.center), tapCircle.getY(Align.center), Align.center);

        addActor(label);

        // The origin must be the centre so the scale pulse shrinks the circle around its middle
        // rather than toward its corner; the centred label then stays aligned with it.
        tapCircle.setOrigin(Align.center);
        // Each cycle lasts 0.5 s: 0.25 s down to 80% size, then 0.25 s back to full size, repeated
        // with no end.
        tapCircle.addAction(forever(sequence(scaleTo(0.8f, 0.8f, 0.25f), scaleTo(1, 1, 0.25f))));

        hide();
    }
}
