/*
 * An 800x600 overlay panel, built hidden, that hosts a single MergePanel centred within it.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.chests.MergePanel;
import com.bradario.dungeon.r.hud2.OverlayPanel;

public class PopupWindow extends OverlayPanel {
    public MergePanel content;

    public PopupWindow() {
        super(800, 600);
        hide();
    }

    public void setContent(MergePanel mergePanel) {
        content = mergePanel;
        // Packing first gives the merge panel its preferred size, so the centring below uses real
        // dimensions.
        mergePanel.pack();
        addActor(content);
        content.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }
}
