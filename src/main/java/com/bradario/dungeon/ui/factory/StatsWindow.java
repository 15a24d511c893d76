/*
 * A 1200x750 overlay that lists title and value pairs in a left-aligned, vertically scrolling
 * table. Callers add pairs with addRow and wipe them with clearRows. The window starts hidden.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.r.hud2.OverlayPanel;

public class StatsWindow extends OverlayPanel {
    private static float knobSize = 40;
    private Table content = new Table();
    private ScrollPane scroll;

    public StatsWindow() {
        super(1200, 750);
        setTitle(Translator.translate("about_full_stats"));
        content.align(Align.left);
        scroll = new ScrollPane(content);
        // The pane is 60 px narrower than the window. Its top is 30 px below the title's y and its
        // height is that y minus 50, which leaves a 20 px margin at the bottom.
        scroll.setSize(getWidth() - 60, titleLabel.getY() - 50);
        scroll.setPosition(getHalfWidth(), titleLabel.getY() - 30, Align.top);
        // Overscroll, fling, smooth scrolling and fading are turned off, so the content tracks
        // drags directly and the scroll bar stays on screen.
        scroll.setOverscroll(false, false);
        scroll.setFlingTime(-1);
        scroll.setSmoothScrolling(false);
        scroll.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle style = scroll.getStyle();
        style.vScrollKnob = UiFactory.createScrollKnob(knobSize, knobSize);

        addActor(scroll);

        hide();
    }

    public void addRow(String title, String value) {
        // Each pair takes two table rows: the title label on one line and the plain value label
        // beneath it, both left-aligned.
        InteractiveLabel titleLabel = UiFactory.createTitleLabel(title);
        InteractiveLabel valueLabel = UiFactory.createLabel(value);

        content.add(titleLabel).align(Align.left);
        content.row();
        content.add(valueLabel).align(Align.left);
        content.row();
    }

    public void clearRows() {
        // clear() removes every cell and label added by addRow.
        content.clear();
    }
}
