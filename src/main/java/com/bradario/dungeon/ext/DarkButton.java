/*
 * Builds a clickable button as a DarkGroup holding a DarkImage background with a centered Label on
 * top. Each constructor only decides how the image is made: plain, as a nine-patch from explicit
 * insets and size, or from a NinePatchParameter. It then hands off to setup, which sizes the group
 * to the image and places the label. Clicks land on the image, because the label is made
 * untouchable and the image carries a ScaleTargetClickListener.
 */
package com.bradario.dungeon.ext;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class DarkButton extends DarkGroup {
    public Label label;
    public DarkImage image;

    public DarkButton(String imType, Label.LabelStyle style, String text) {
        image = new DarkImage(imType);

        setup(style, text);
    }

    public DarkButton(String imType, Label.LabelStyle style, String text, int left, int right, int top, int bottom, float w, float h) {
        image = new DarkImage(imType, left, right, top, bottom, w, h);
        setup(style, text);
    }

    public DarkButton(String imType, Label.LabelStyle style, String text, NinePatchParameter par) {
        image = new DarkImage(imType, par);
        setup(style, text);
    }

    /**
     * image must already be assigned before this runs, since the group size and the label position
     * both come from it.
     */
    private void setup(Label.LabelStyle style, String text) {
        label = new Label(text, style);
        // Disabling touch on the label lets touches over the text reach the image beneath it and
        // its listener.
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        addActor(image);
        addActor(label);
        setSize(image.getWidth(), image.getHeight());

        // Centering uses the group size set on the previous line; e.g. a 200x80 image puts the
        // label's center at (100, 40).
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        image.addListener(new ScaleTargetClickListener());
    }

    public String getText() {
        return label.getText().toString();
    }

    @Override
    public void setColor(Color color) {
        // The group's alpha already reaches the children, so they keep alpha 1.
        super.setColor(color);
        image.setColor(color.r, color.g, color.b, 1f);
        label.setColor(color.r, color.g, color.b, 1f);
    }

    /**
     * Only the image changes and is moved back to the group origin; the group size and label
     * position stay as setup left them.
     */
    public void setImage(String imageType) {
        image.set(imageType);
        image.setPosition(0, 0);
    }

    public void setText(String t) {
        label.setText(t);
    }
}
