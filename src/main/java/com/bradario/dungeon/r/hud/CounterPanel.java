/*
 * Draws a labelled progress bar. A black background frame holds a colored, clipped bar 6 units
 * smaller on each axis, with a value label centered on the bar and a title near its left edge.
 * setValue fills the bar by the ratio value / maxValue and writes either "value/max" or a given
 * number. The overridden setColor tints only the bar.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.ClippedImageGroup;
import com.bradario.dungeon.ui.UiImage;

public class CounterPanel extends BaseGroup {

    /**
     * Reused for every value text. It is cleared with setLength(0) on each setValue, so its
     * initial content never shows.
     */
    private StringBuilder valueBuilder = new StringBuilder("9999999");

    public Label valueLabel = new Label("1/1", Fonts.counterStyle), titleLabel = new Label("", Fonts.counterStyle);
    public UiImage background;
    public ClippedImageGroup bar;

    public CounterPanel(String title, Color color, String frame, float barWidth, float barHeight) {
        background = new UiImage(frame, 1, 1, 1, 1, barWidth, barHeight);
        // A 200x40 background gives a 194x34 bar, which is centered below to leave a margin of
        // about 3 on each side.
        bar = new ClippedImageGroup(frame, 1, 1, 1, 5, barWidth- 6, barHeight - 6);
        titleLabel.setText(title);
        titleLabel.setAlignment(Align.center);
        titleLabel.setPosition(background.getX(Align.left) + 15, background.getY(Align.center), Align.left);
        background.setColor(Color.BLACK);
        bar.setPosition(background.getX(Align.center), background.getY(Align.center), Align.center);
        // The bar starts empty until the first setValue.
        bar.setClipScale(0, 1);
        bar.setColor(color);


        valueLabel.setAlignment(Align.center);
        valueLabel.setPosition(bar.getX(Align.center), bar.getY(Align.center), Align.center);

        addActor(background);
        addActor(bar);

        addActor(valueLabel);
        addActor(titleLabel);

        // The width runs to the background's right edge, so it includes any x offset of the
        // background.
        setSize(background.getX(Align.topRight), background.getHeight());
    }

    /**
     * Fills the bar to value / maxValue and shows "value/maxValue".
     */
    public void setValue(float value, float maxValue) {
        setValue(value, maxValue, -1);
    }

    /**
     * {@code preferredText} will be used as string for text unless it is -1, the other parameters will be used to set scale.
     */
    public void setValue(float value, float maxValue, int preferredText) {
        // For example, value 30 and max 120 clip the bar to 0.25 of its width. A maxValue of 0
        // makes this float division give Infinity or NaN.
        bar.setClipScale(value / maxValue, 1);
        valueBuilder.setLength(0);
        if (preferredText == -1) {
            // The int casts truncate, so 30.7 of 120 shows "30/120".
            valueBuilder.append((int) value).append('/').append((int) maxValue);
        } else {
            // With preferredText 5 the label reads "5" whatever value and maxValue are; only the
            // fill uses them.
            valueBuilder.append(preferredText);
        }

        valueLabel.setText(valueBuilder);
    }

    public void setTitle(String text) {
        titleLabel.setText(text);
    }

    public void setValueVisible(boolean isVisible) {
        valueLabel.setVisible(isVisible);
    }

    /**
     * Tints only the bar, leaving the background black and the group's own color unchanged.
     */
    @Override
    public void setColor(Color color) {
        bar.setColor(color);
    }

    public void setFontScale(float fontScale) {
        titleLabel.setFontScale(fontScale);
        // pack resizes the label to the new font scale before it is placed again, so the alignment
        // uses the new size.
        titleLabel.pack();
        titleLabel.setPosition(background.getX(Align.left) + 15, background.getY(Align.center), Align.left);

        valueLabel.setFontScale(fontScale);
        valueLabel.pack();
        valueLabel.setPosition(bar.getX(Align.center), bar.getY(Align.center), Align.center);
    }
}
