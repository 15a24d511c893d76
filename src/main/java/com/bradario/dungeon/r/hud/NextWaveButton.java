/*
 * A next-wave tap button with a coin icon and count that appear on the second tap and hide on the
 * first, plus a separate bonus label.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.UiImage;

public class NextWaveButton extends TapButton {
    public UiImage coinIcon = new UiImage("bitcoin");
    public Label countLabel = new Label("3", Fonts.font);
    public Label bonusLabel = new Label("", Fonts.font);
    private Table content = new Table();

    public NextWaveButton() {
        super("next_wave5_btn");
        countLabel.setText("");
        // The child actors ignore touches, so taps reach the button itself.
        coinIcon.setTouchable(Touchable.disabled);
        countLabel.setTouchable(Touchable.disabled);
        bonusLabel.setTouchable(Touchable.disabled);
        content.align(Align.bottom);
        content.add(coinIcon).minSize(coinIcon.getWidth(), coinIcon.getHeight());
        content.add(countLabel);
        content.setPosition(getWidth() / 2, 20, Align.bottom);
        bonusLabel.setPosition(getWidth() / 2 + 20, getHeight() / 2, Align.center);
        bonusLabel.setText("+5");
        addActor(content);
        addActor(bonusLabel);
        // Starts in the first-tap state, with the coin and count hidden.
        onFirstTap();
    }

    @Override
    public void onFirstTap() {
        content.setVisible(false);
    }

    @Override
    public void onSecondTap() {
        content.setVisible(true);
    }

    public void setCount(long count) {
        // The count and the bonus are shown as plain text; the bonus gets a leading plus, so 5
        // becomes +5.
        countLabel.setText("" + count);
    }

    public void setBonus(int i) {
        bonusLabel.setText("+" + i);
    }
}
