/*
 * Draws text centred on a tinted nine-patch background of fixed size. The background has one-unit
 * borders, matches the group's width and height and is centred in the group, and the label is
 * centred on it. The two factories differ only in font, and both give white text on red.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.NinePatchParams;
import com.bradario.dungeon.ui.UiImage;

public class TextBadge extends BaseGroup {
    private UiImage background;
    private Label label;

    public TextBadge(String bgTex, Color bgColor, String text, Color textColor, int width, int height, Label.LabelStyle labelStyle) {
        super(width, height);
        // build reads getWidth and getHeight, so it must run after the super call has set the
        // size.
        build(bgTex, bgColor, text, textColor, width, height, labelStyle);
    }

    public static TextBadge createSmall(String text, int width, int height) {
        return new TextBadge("white_quad", Color.RED, text, Color.WHITE, width, height, Fonts.small);
    }

    public static TextBadge createLarge(String text, int width, int height) {
        return new TextBadge("white_quad", Color.RED, text, Color.WHITE, width, height, Fonts.large);
    }

    private void build(String bgTex, Color bgColor, String text, Color textColor, int width, int height, Label.LabelStyle labelStyle) {
        NinePatchParams bgDrawable = new NinePatchParams(1, 1, 1, 1, width, height);
        background = new UiImage(bgTex, bgDrawable);
        background.setColor(bgColor);

        // label
        label = new Label(text, labelStyle);
        label.setAlignment(Align.center);
        label.setColor(textColor);

        addActor(background);
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        // Added after the background so the text draws over it.
        addActor(label);
        label.setPosition(background.getX(Align.center),
                background.getY(Align.center),
                Align.center);

    }
}
