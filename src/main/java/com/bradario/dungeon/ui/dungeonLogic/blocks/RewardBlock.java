/*
 * A stat panel holding a scroll pane with a single left-aligned row of reward actors. addToTable
 * appends items left to right, and each item after the first overlaps the one before it by 5 px.
 * clear empties the row and the item list. Overscroll and smooth scrolling are off, and the fling
 * time is set negative.
 */
package com.bradario.dungeon.ui.dungeonLogic.blocks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ui.popup.stat.StatItem;

public class RewardBlock extends StatItem {

    private Table table;
    private ScrollPane scrollPane;
    private Array<Actor> items = new Array<Actor>();

    public RewardBlock(float width, float height) {
        super(width, height);
        table = new Table();

        table.align(Align.left);

        scrollPane = new ScrollPane(table);
        scrollPane.setSize(width - 10, height);
        scrollPane.setPosition(8, 0, Align.bottomLeft);
        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(-1f);
        scrollPane.setSmoothScrolling(false);

        addActor(scrollPane);
    }

    @Override
    public void clear() {
        // super.clear is not called, so the scroll pane stays a child; only the reward items are
        // removed.
        table.clear();
        items.clear();
    }

    public void addToTable(Actor item) {
        // items tracks the count, so only the first item is added without the negative padding.
        if (items.size == 0) {
            table.add(item);
        } else {
            table.add(item).padLeft(-5f);
        }
        items.add(item);
    }
}
