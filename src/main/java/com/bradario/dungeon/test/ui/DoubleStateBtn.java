/*
 * Two-click button: the first press calls the listener's first-step hook, and the second press
 * calls its second-step hook and starts the cycle over. clickCount holds the state, and the
 * listener is optional.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.ScaleTargetClickListener;

public class DoubleStateBtn extends DarkGroup {
    //------------------------------Classes------------------------------------------//
    public static class Listener {
        public void onFirstStepClick() {
        }

        public void onSecondStepClick() {

        }
    }
    //------------------------------Variables----------------------------------------//

    public DarkImage back;

    private int clickCount = 0;

    private DoubleStatePriceButton.Listener listener;

    //------------------------------Functionality------------------------------------//

    public DoubleStateBtn(String backImg) {
        back = new DarkImage(backImg);
        setSize(back.getWidth(), back.getHeight());
        addActor(back);

        addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onClick();
            }
        });
    }

    private void onFirstStepClick() {
        if (listener != null)
            listener.onFirstStepClick();
    }

    private void onSecondStepClick() {
        if (listener != null)
            listener.onSecondStepClick();
    }

    public void onClick() {
        clickCount++;
        // Trace: from 0 a click makes 1 and fires the first step; the next click makes 2, fires
        // the second step, and setFirstStep returns the count to 0.
        if (clickCount >= 2) {
            onSecondStepClick();
            setFirstStep();
        } else {
            onFirstStepClick();
            setSecondStep();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also blocks touches, so the count cannot advance while the button is greyed
        // out.
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);
    }

    public void setFirstStep() {
        clickCount = 0;
    }

    public void setSecondStep() {

    }

    public void setListener(DoubleStatePriceButton.Listener listener) {
        this.listener = listener;
    }
}
