/*
 * Lists name and value pairs for full stats in a left-aligned, single-column table inside a
 * vertical scroll pane below the title. Callers fill it by calling clearElements and then
 * addOneStatElement once per stat.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class PropsFullWindow extends UIWindow {
    /**
     * Static, so one width is shared by every instance and is used for both dimensions of the
     * scroll knob.
     */
    private static float scrollBarW = 40;
    private Table table = new Table();
    private ScrollPane scrollPane;

    public PropsFullWindow() {
        super(1200, 750);
        setTitleText(Tr.get("about_full_stats"));
        table.align(Align.left);

        scrollPane = new ScrollPane(table);
        // With the top at title.getY() - 30 and a height of title.getY() - 50, the pane's bottom
        // sits 20 px above the window's bottom. For example, with the title at y 700 the pane
        // spans y 20 to 670.
        scrollPane.setSize(getWidth() - 60, title.getY() - 50);
        scrollPane.setPosition(getCenterX(), title.getY() - 30, Align.top);
        scrollPane.setOverscroll(false, false);
        // A negative fling time means a released drag keeps no momentum.
        scrollPane.setFlingTime(-1);
        scrollPane.setSmoothScrolling(false);
        // Scroll bars stay visible instead of fading after scrolling.
        scrollPane.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle s = scrollPane.getStyle();
        s.vScrollKnob = UIBuilder.createScrollKnob(scrollBarW, scrollBarW);

        addActor(scrollPane);
        hide();
    }

    /**
     * Each stat takes two rows, with the yellow name above the white value, both left-aligned.
     */
    public void addOneStatElement(String statName, String statValue) {
        DarkLabel name = UIBuilder.createLabelYellow30(statName);
        DarkLabel value = UIBuilder.createLabelWhite25Outline(statValue);
        table.add(name).align(Align.left);
        table.row();
        table.add(value).align(Align.left);
        table.row();
    }

    public void clearElements() {
        // This removes every cell and label, so the next call to addOneStatElement starts on the
        // first row again.
        table.clear();
    }
}
