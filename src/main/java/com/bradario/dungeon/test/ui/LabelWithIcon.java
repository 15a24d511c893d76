/*
 * Lays out a label and an icon side by side in a table, with the icon on the left or the right.
 * Every set call rebuilds the cells and packs the table to its contents, while setText only
 * changes the label text.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.ext.DarkImage;

public class LabelWithIcon extends Table {
    private static float LABEL_PAD = 5;
    private static String DEFAULT_ICON = "bitcoin";
    public Label label = new Label("1234", LabelStyles.showcard_gothicoutline25);
    public DarkImage icon = new DarkImage(DEFAULT_ICON);
    /**
     * Remembered side, so set(String) swaps the icon without moving it.
     */
    private boolean iconLeft = true;

    public LabelWithIcon(boolean iconLeft) {
        set(DEFAULT_ICON, iconLeft);
    }

    public LabelWithIcon(String iconName, boolean iconLeft) {
        set(iconName, iconLeft);
    }

    public void set(boolean iconLeft) {
        set(DEFAULT_ICON, iconLeft);
    }

    public void set(String iconName) {
        set(iconName, iconLeft);
    }

    public void set(String iconName, boolean left) {
        iconLeft = left;
        icon.set(iconName);
        // Existing cells are removed first, so repeated set calls do not stack extra icons or
        // labels.
        clear();
        if (iconLeft) {
            // The icon's own size becomes the cell minimum, so the layout cannot shrink it.
            add(icon).minSize(icon.getWidth(), icon.getHeight());
            add(label).pad(LABEL_PAD);
        } else {
            add(label).pad(LABEL_PAD);
            add(icon).minSize(icon.getWidth(), icon.getHeight());
        }
        // pack fits the table to the current contents; setText does not re-pack, so the size stays
        // as of the last set call.
        pack();
    }

    public void setEnabled(boolean enabled) {
        setTouchable(enabled ? Touchable.enabled : Touchable.disabled);
        setColor(enabled ? DarkColors.enabledColor : DarkColors.disabledColor);
    }

    public void setText(String text) {
        label.setText(text);
    }
}
