/*
 * Draws a horizontal progress bar: a black background, a coloured clipped fill inset inside it, a
 * name on the left, and a centred value text. set turns value over maxValue into the fill fraction
 * and writes either "value/max" or a caller-given number into the centred label.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkClipImage;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;

public class LevelBar extends DarkGroup {
    public DarkClipImage line;
    public DarkImage back;
    public Label lineLabel = new Label("1/1", LabelStyles.showcard_gothicoutline20);
    public Label name = new Label("", LabelStyles.showcard_gothicoutline20);
    /**
     * Reused buffer, so each update rewrites the text without building a new string.
     */
    private StringBuilder stringBuilder = new StringBuilder("9999999");

    public LevelBar(String name, Color lineColor, String backTex, float width, float height) {
        back = new DarkImage(backTex, 1, 1, 1, 1, width, height);
        // The fill is 6 units smaller in each direction and centred below, which leaves a 3-unit
        // border of background all round.
        line = new DarkClipImage(backTex, 1, 1, 1, 5, width - 6, height - 6);

        this.name.setText(name);
        this.name.setAlignment(Align.center);
        this.name.setPosition(back.getX(Align.left) + 15, back.getY(Align.center), Align.left);

        back.setColor(Color.BLACK);
        line.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);
        // The bar starts empty.
        line.set(0, 1);
        line.setColor(lineColor);
        lineLabel.setAlignment(Align.center);
        lineLabel.setPosition(line.getX(Align.center), line.getY(Align.center), Align.center);
        addActor(back);
        addActor(line);
        addActor(lineLabel);
        addActor(this.name);
        // The back sits at x = 0, so its right edge equals its width.
        setSize(back.getX(Align.right), back.getHeight());
    }

    public void set(float value, float maxValue, int customID) {
        // Fill fraction, for example 30 of 120 gives 0.25; a maxValue of 0 yields Infinity or NaN
        // under float division.
        float p = value / maxValue;
        line.set(p, 1);

        stringBuilder.setLength(0);
        // -1 selects the "value/max" text with both values truncated, so 30.7 of 120 shows
        // "30/120". Any other id shows only that number, such as a level of 7 showing "7".
        if (customID == -1) {
            stringBuilder.append((int) value).append('/').append((int) maxValue);
        } else {
            stringBuilder.append(customID);
        }
        lineLabel.setText(stringBuilder);
    }

    public void set(float value, float maxValue) {
        set(value, maxValue, -1);
    }

    @Override
    public void setColor(Color color) {
        line.setColor(color);
    }

    public void setFontScale(float scale) {
        // Packing after the scale change resizes the label to its new text, so the align-based
        // placement below stays correct.
        name.setFontScale(scale);
        name.pack();
        name.setPosition(back.getX(Align.left) + 15, back.getY(Align.center), Align.left);

        lineLabel.setFontScale(scale);
        lineLabel.pack();
        lineLabel.setPosition(line.getX(Align.center), line.getY(Align.center), Align.center);
    }

    public void setNameText(String text) {
        name.setText(text);
    }

    public void showLineText(boolean value) {
        lineLabel.setVisible(value);
    }
}
