/*
 * Press state lives in scaledTarget and the two saved scales. touchDown fills them once per press,
 * and touchUp or cancel clear them through restoreScale, so a later press saves the actor's real
 * scale again.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A ClickListener that shrinks the actor it is attached to while it is pressed, about its centre,
 * and gives back the old scale on release. Subclasses override clicked as usual.
 */
public class ScaleTargetClickListener extends ClickListener {
    private static final float PRESSED_SCALE = 0.9f;
    private Actor scaledTarget;
    private float oldScaleX, oldScaleY;

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        boolean handled = super.touchDown(event, x, y, pointer, button);
        // The null check keeps a second touchDown from saving the already shrunk scale as the old
        // one, which would leave the actor small after release.
        if (handled && scaledTarget == null) {
            scaledTarget = event.getListenerActor();
            oldScaleX = scaledTarget.getScaleX();
            oldScaleY = scaledTarget.getScaleY();
            scaledTarget.setOrigin(Align.center);
            scaledTarget.setScale(oldScaleX * PRESSED_SCALE, oldScaleY * PRESSED_SCALE);
        }
        return handled;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        super.touchUp(event, x, y, pointer, button);
        // A touch up that does not end the press leaves the actor shrunk. The scale returns only
        // when the press is over.
        if (!isPressed()) {
            restoreScale();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // A cancelled press gets no touch up, so the scale is restored here as well.
        restoreScale();
    }

    private void restoreScale() {
        if (scaledTarget != null) {
            scaledTarget.setScale(oldScaleX, oldScaleY);
            scaledTarget = null;
        }
    }
}
