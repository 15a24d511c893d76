/*
 * Draws a fixed-size group with a tinted nine-patch background and a centred, coloured label on
 * top. The constructor passes the size to the group before create builds the background at that
 * same size and centres it, so the group must be sized first. The two static helpers give a red
 * background and white text, using the 15 and 25 outlined fonts.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.NinePatchParameter;

public class Sticker extends DarkGroup {
    private DarkImage back;
    private Label label;

    public Sticker(String texture, Color fcolor, String label, Color color, int w, int h, Label.LabelStyle labelStyle) {
        super(w, h);
        create(texture, fcolor, label, color, w, h, labelStyle);
    }

    public static Sticker RedSticker15(String text, int w, int h) {
        return new Sticker("white_quad", Color.RED, text, Color.WHITE, w, h, LabelStyles.showcard_gothicoutline15);
    }

    public static Sticker RedSticker25(String text, int w, int h) {
        return new Sticker("white_quad", Color.RED, text, Color.WHITE, w, h, LabelStyles.showcard_gothicoutline25);
    }

    private void create(String texture, Color fcolor, String label, Color color, int w, int h, Label.LabelStyle labelStyle) {
        // A nine-patch with 1 px borders on each side is stretched to w by h, so a plain quad
        // texture can fill any sticker size.
        NinePatchParameter params = new NinePatchParameter(1, 1, 1, 1, w, h);
        back = new DarkImage(texture, params);
        back.setColor(fcolor);

        this.label = new Label(label, labelStyle);
        this.label.setAlignment(Align.center);
        this.label.setColor(color);


        addActor(back);
        // The background is centred on the group's own centre, which comes from the size set in
        // the constructor.
        back.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(this.label);
        // The label is centred on the background's centre rather than the group's, so the text
        // follows the background if it moves.
        this.label.setPosition(back.getX(Align.center), back.getY(Align.center), Align.center);

    }
}
