/*
 * A table that shows a currency icon and a text label side by side, in either order. Every change
 * to the icon or the order goes through layout, which rebuilds the cells from scratch and packs
 * the table to fit.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.ui.UiImage;

public class CurrencyLabel extends Table {
    private static String iconName = "bitcoin";
    private static float padding = 5f;
    public Label label = new Label("1234", Fonts.defaultStyle);
    public UiImage icon = new UiImage(iconName);
    /**
     * Remembered so that setIconText can rebuild with the same order.
     */
    private boolean iconFirst = true;

    public CurrencyLabel(boolean iconFirst) {
        layout(iconName, iconFirst);
    }

    public void setIconText(String text) {
        layout(text, iconFirst);
    }

    /**
     * The texture is set before the cells are added, so minSize takes the new icon's size. clear
     * then removes the old cells, so repeated calls never stack up duplicates.
     */
    public void layout(String icon, boolean iconFirst) {
        this.iconFirst = iconFirst;
        this.icon.setTextureName(icon);
        clear();
        if (iconFirst) {
            add(this.icon).minSize(this.icon.getWidth(), this.icon.getHeight());
            add(label).pad(padding);
        } else {
            add(label).pad(padding);
            add(this.icon).minSize(this.icon.getWidth(), this.icon.getHeight());
        }
        pack();
    }

    public void setIconFirst(boolean iconFirst) {
        // This resets the texture to the default iconName, so an icon chosen through setIconText
        // is lost when the order changes.
        layout(iconName, iconFirst);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
