/*
 * Shows clickable actors in a fixed-size grid inside a vertical scroll pane over a reward-cell
 * background. A "no items" label sits behind the pane. addOneElement appends each actor to the
 * grid and starts a new row every maxCols items. It also wires a click that reports the actor's
 * insertion index to the Listener. clearElements empties both the list and the grid, and show sets
 * the label text from whether any elements exist.
 */
package com.bradario.dungeon.widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class SelectItemInTable extends DarkGroup {

    private static float scrollBarW = 40;
    private int maxCols;
    public Table itemsTable;
    /**
     * Kept parallel to the table cells, so the position in this list equals the index reported on
     * click.
     */
    private Array elements;
    private DarkLabel noItems;
    private Listener listener;
    private ScrollPane scrollPane;
    private DarkImage tableBack;

    /**
     * @param w - width of table
     * @param h - height of table
     * @param cellW - width of cell of table
     */
    public SelectItemInTable(float w, float h, int cellW) {
        super(w, h);
        itemsTable = new Table();

        noItems = UIBuilder.createLabelYellow30("No items");
        tableBack = UIBuilder.createRewardCell(getWidth(), getHeight());
        elements = new Array();

        //In the table we subtract width of scroll bar
        w -= scrollBarW;
        // For example, w 440 and cellW 100 give (440-40)/100 = 4 columns. cellW must not exceed
        // w-40, or maxCols is 0 and addOneElement divides by zero.
        maxCols = (int) (w / cellW);

        UIBuilder.setPositionToActorCenter(tableBack, this);

        itemsTable.align(Align.top);
        itemsTable.setSize(w, tableBack.getHeight() - 20);
        itemsTable.setPosition(tableBack.getX(Align.left), tableBack.getY(Align.center), Align.left);

        scrollPane = new ScrollPane(itemsTable);
        scrollPane.setSize(tableBack.getWidth(), tableBack.getHeight());
        scrollPane.setPosition(tableBack.getX(Align.center), tableBack.getY(Align.center), Align.center);
        scrollPane.setOverscroll(false, false);
        scrollPane.setFlingTime(-1f);//To exclude "inertial scrolling"
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        scrollPane.getStyle().vScrollKnob = UIBuilder.createScrollKnob(scrollBarW, scrollBarW);

        noItems.setAlignment(Align.center);
        noItems.setWidth(this.getWidth() / 2);
        noItems.setWrap(true);
        noItems.setPosition(tableBack.getX(Align.center), tableBack.getY(Align.center) + 80, Align.center);

        addActor(noItems);
        addActor(scrollPane);
    }

    public void addOneElement(Actor element) {
        //save index of these actor
        final int index = elements.size;
        element.addListener(
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // With no listener set, clicks are ignored.
                        if (listener != null) {
                            listener.selected(index);
                        }
                    }
                }
        );
        elements.add(element);
        itemsTable.add(element).pad(5);
        // With 4 columns, rows break after indexes 3, 7, 11 and so on.
        if (((index + 1) % maxCols) == 0) {
            itemsTable.row();
        }
    }

    public void clearElements() {
        elements.clear();
        itemsTable.clear();
        // Returns to the top so a refilled list does not open partway down.
        scrollPane.setScrollY(0);
    }

    public Array getElements() {
        return elements;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * A class with an empty method, not an interface, so users override only selected.
     */
    public static class Listener {
        public void selected(int item) {

        }
    }

    public void show(String noElements) {
        scrollPane.setScrollY(0);
        // The label is blanked whenever elements exist. Since the label was added before the pane,
        // it is drawn behind the pane.
        noItems.setText(elements.size != 0?"":noElements);
        show();
    }
}
