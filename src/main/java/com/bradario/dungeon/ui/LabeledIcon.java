/*
 * Group showing an icon built from a sprite, a nine-patch or a NinePatchInfo, with a text label
 * centered over it. The group is sized to the icon, and tinting it applies the same color to both.
 */
package com.bradario.dungeon.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Icon with attached label. Label is placed on center of icon
 */
public class LabeledIcon extends BaseGroup {
    public UiImage icon;
    public Label label;

    public LabeledIcon(String spriteName, Label.LabelStyle labelStyle, String labelText) {
        icon = new UiImage(spriteName);
        layout(labelStyle, labelText);
    }

    private void layout(Label.LabelStyle labelStyle, String labelText) {
        label = new Label(labelText, labelStyle);
        // Because the label ignores touches, taps over it fall through to the icon and its
        // TapListener.
        label.setTouchable(Touchable.disabled);
        label.setAlignment(Align.center);
        // The icon is added first, so the label is drawn above it.
        addActor(icon);
        addActor(label);
        setSize(icon.getWidth(), icon.getHeight());
        // Centering relies on the group's size already being set. The label keeps the size Label
        // gives it from its text.
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        icon.addListener(new TapListener());
    }

    @Override
    public void setColor(Color color) {
        // The group, icon and label all get the same tint; alpha is applied once, by the group.
        super.setColor(color);
        icon.setColor(color.r, color.g, color.b, 1f);
        label.setColor(color.r, color.g, color.b, 1f);
    }

    public void setText(String txt) {
        label.setText(txt);
    }

    public LabeledIcon(String spriteName, Label.LabelStyle labelStyle, String labelText, int x, int y, int w, int h, float padX, float pdH) {
        // padX and pdH are passed to UiImage as the nine-patch's desired width and height.
        icon = new UiImage(spriteName, x, y, w, h, padX, pdH);
        layout(labelStyle, labelText);
    }

    public LabeledIcon(String spriteName, Label.LabelStyle labelStyle, String labelText, NinePatchInfo info) {
        icon = new UiImage(spriteName, info);
        layout(labelStyle, labelText);
    }
}
