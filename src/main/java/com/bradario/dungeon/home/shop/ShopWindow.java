/*
 * Lays out the shop dialog: a 1000 by 650 window with a translated title, a reset countdown label
 * with a reset button beside it, open-all and buy-all buttons, a scrollable table for item cells
 * and a nested item detail window. ShopController fills the table and wires the buttons, and the
 * window starts hidden. Showing it moves the common widgets into this window, and hiding puts them
 * back.
 */
package com.bradario.dungeon.home.shop;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class ShopWindow extends UIWindow {
    public Table table;
    public DarkLabel timeToNextReset = UIBuilder.createLabelWhite25Outline(Tr.get("reset_timer") + " 00:00:00");
    public DarkButton reset = UIBuilder.createGreenButton("-30 min");
    public DarkButton openAll = UIBuilder.createGreenButton("OPEN ALL");
    public DarkButton buyAll = UIBuilder.createGreenButton("BUY ALL");
    public ScrollPane pane;
    private DarkGroup itemsLayer = new DarkGroup();

    public ShopThingWindow itemWindow;

    public ShopWindow() {
        super(1000, 650);
        itemWindow = new ShopThingWindow();
        setTitleText(Tr.get("gun_altar"));
        itemWindow.setPosition(getCenterX(), getCenterY(), Align.center);

        timeToNextReset.setAlignment(Align.left);
        timeToNextReset.setPosition(20, back.getY(Align.bottom) + 20, Align.bottomLeft);

        // Placed 20 pixels right of the label's right edge as measured from its initial text, and
        // vertically centred on the label.
        reset.setPosition(timeToNextReset.getX(Align.right) + 20, timeToNextReset.getY(Align.center), Align.left);

        // openAll's top-right corner is put at the window's left edge and full height, so the
        // button sits outside to the left; buyAll hangs 20 pixels below it on the same centre
        // line.
        openAll.setPosition(0, getHeight(), Align.topRight);
        buyAll.setPosition(openAll.getX(Align.center), openAll.getY(Align.bottom) - 20, Align.top);

        addActor(timeToNextReset);
        addActor(reset);
        // Order of adding sets drawing order: the item window comes after the items layer, so it
        // draws over the grid.
        addActor(itemsLayer);
        addActor(itemWindow);
        addActor(openAll);
        addActor(buyAll);

        // The pane goes into itemsLayer, which is already added, so it still draws beneath the
        // item window.
        createItemsTable();
        super.hide();
    }

    private void createItemsTable() {
        // The pane is 50 pixels narrower and 200 pixels shorter than the background and is hung 40
        // pixels below the title.
        float width = back.getWidth() - 50;
        float height = back.getHeight() - 200;
        table = new Table();
        table.align(Align.top);
        pane = new ScrollPane(table);
        pane.setSize(width, height);
        pane.setPosition(getCenterX(), title.getY(Align.bottom) - 40, Align.top);
        // With no overscroll, fling or smooth scrolling, the pane stops exactly where it is
        // dragged and its scroll bars stay visible.
        pane.setOverscroll(false, false);
        pane.setFlingTime(-1);
        pane.setSmoothScrolling(false);
        pane.setFadeScrollBars(false);
        itemsLayer.addActor(pane);
    }

    @Override
    public void hide() {
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    @Override
    public void show() {
        CommonUI.setWidgetsParent(this);
        super.show();
    }
}
