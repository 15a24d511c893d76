/*
 * A button that counts taps and sends them to an optional TapAction and to two overridable hooks.
 * The first tap runs listener.onFirst and then onSecondTap. Every later tap runs listener.onSecond
 * and then onFirstTap. Both base hooks execute throw null, which raises a NullPointerException, so
 * a subclass must override both.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiColors;
import com.bradario.dungeon.ui.UiImage;

public class TapButton extends BaseGroup {
    public UiImage button;
    private TapAction listener;
    /**
     * Counts every tap and is never reset here, so each tap after the first takes the second
     * branch.
     */
    private int tapCount = 0;

    public TapButton(String icon) {
        button = new UiImage(icon);
        setSize(button.getWidth(), button.getHeight());
        addActor(button);
        addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onTap();
            }
        });
    }

    private void runFirstAction() {
        if (listener != null) listener.onFirst();
    }

    private void runSecondAction() {
        if (listener != null) listener.onSecond();
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // A disabled button receives no touches and is drawn with the faint tint.
        setTouchable(isEnabled ? Touchable.enabled : Touchable.disabled);
        setColor(isEnabled ? UiColors.white : UiColors.faint);
    }

    public void onTap() {
        tapCount++;
        // Tap 1 runs onFirst and onSecondTap; taps 2, 3 and later each run onSecond and
        // onFirstTap.
        if (tapCount >= 2) {
            runSecondAction();
            onFirstTap();
        } else {
            runFirstAction();
            onSecondTap();
        }
    }

    public void onFirstTap() {
        // must be overridden by subclasses
        throw null;
    }

    public void onSecondTap() {
        // must be overridden by subclasses
        throw null;
    }

    public void setListener(TapAction listener) {
        this.listener = listener;
    }
}
