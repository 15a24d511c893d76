/*
 * Lays out actors in a scrollable table inside a framed area, a fixed number per row, and reports
 * clicks by item index to one SelectionListener. Items are added one at a time and wrap to a new
 * row after each full row. Clearing empties both the item list and the table and scrolls back to
 * the top. A label added beneath the scroll pane shows text only when the grid is empty.
 */
package com.bradario.dungeon.widget;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;

/**
 * Represent list of actors as a grid.
 */
public class ItemGrid extends BaseGroup {
    /**
     * Width reserved beside the table; also used as the scroll knob size.
     */
    private static float padding = 40f;
    public Table table = new Table();
    private InteractiveLabel emptyLabel = UiFactory.createTitleLabel("No items");
    private UiImage layout = UiFactory.createFrame(getWidth(), getHeight());
    private Array<Actor> items = new Array<>();
    private int columns = 2;
    private ScrollPane scrollPane;
    private SelectionListener listener;

    public ItemGrid(float w, float h, int elementWidth) {
        super(w, h);
        float actualPadding = ItemGrid.padding;
        // Columns is how many whole elements fit in the width minus padding: for example, w=500
        // and elementWidth=150 give 460/150=3.06, truncated to 3. w must exceed padding by at
        // least one element width so that columns is not zero, since addItem takes the index
        // modulo columns.
        columns = (int) ((w - actualPadding) / elementWidth);
        UiFactory.centerOn(layout, this);
        table.align(Align.top);
        table.setSize(w - actualPadding, layout.getHeight() - 20);
        table.setPosition(layout.getX(Align.left), layout.getY(Align.center), Align.left);


        scrollPane = new ScrollPane(table);
        scrollPane.setSize(layout.getWidth(), layout.getHeight());
        scrollPane.setPosition(layout.getX(Align.center), layout.getY(Align.center), Align.center);


        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(-1f);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        ScrollPane.ScrollPaneStyle scrollPaneStyle = scrollPane.getStyle();
        scrollPaneStyle.vScrollKnob = UiFactory.createScrollKnob(padding, padding);

        emptyLabel.setAlignment(Align.center);
        emptyLabel.setWidth(getWidth() / 2f);
        emptyLabel.setWrap(true);
        emptyLabel.setPosition(layout.getX(Align.center), layout.getY(Align.center) + 80, Align.center);

        addActor(emptyLabel);
        addActor(scrollPane);
    }


    public void addItem(final Actor actor) {
        // The index is captured when the item is added, so it matches the item's position in items
        // until clearItems resets the list.
        final int index = items.size;
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null)
                    listener.onItemSelected(index);
            }
        });

        items.add(actor);
        table.add(actor).pad(5);

        // With 3 columns, index 2 completes the first row ((2+1)%3==0), so the next item starts a
        // new row.
        if ((index + 1) % columns == 0) {
            table.row();
        }
    }

    public void clearItems() {
        items.clear();
        table.clear();
        scrollPane.setScrollY(0);
    }

    public Array<Actor> getItems() {
        return items;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * The given text shows only while no items exist; otherwise the label is blanked.
     */
    public void setEmptyText(String s) {
        scrollPane.setScrollY(0);
        emptyLabel.setText((items.size == 0) ? s : "");
        show();
    }

    public static class SelectionListener {
        public void onItemSelected(int index) {
            throw new NullPointerException();
        }
    }
}
