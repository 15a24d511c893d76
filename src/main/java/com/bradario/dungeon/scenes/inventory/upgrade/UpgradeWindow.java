/*
 * Lays out an upgrade panel: a 100-high bar above a grid of items, then hides itself until shown.
 * The bar holds the merge button, the panel title and a SortHeader. Callers fill and empty the
 * grid through addItem and clearItems, and get item selections through the listener passed to
 * setItemCallback. Each show sets the grid's empty-state text from the "no_items" translation.
 */
package com.bradario.dungeon.scenes.inventory.upgrade;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.widget.ItemGrid;

public class UpgradeWindow extends OverlayPanel {
    public SortHeader sortHeader = new SortHeader();
    public LabeledIcon clearButton = UiFactory.createSellButton("clear");
    public LabeledIcon mergeButton = UiFactory.createUpgradeButtonWithTextAt("merge", 250, 80);
    public Table content = new Table();
    public Table buttonBar = new Table();
    private ItemGrid itemPanel;

    public UpgradeWindow(int columnCount) {
        super(1200, 650);

        setTitle(Translator.translate("upgrade_window_title"));

        // The first argument scales with the column count, so 4 columns give 26. The bar and its
        // frame below take their width from the grid.
        itemPanel = new ItemGrid(6.5f * (columnCount), 550, columnCount);

        UiImage frame = UiFactory.createFrame(itemPanel.getWidth() , 100);

        buttonBar.setSize(itemPanel.getWidth(), 100);

        // The frame, and later the clear button, are added with addActor. They are plain children
        // drawn inside the bar, not table cells placed by its layout.
        buttonBar.addActor(frame);
        buttonBar.add(mergeButton).expandX().width(270);
        // Adding titleLabel here takes it out of its previous parent and puts it in the bar,
        // between the two buttons.
        buttonBar.add(titleLabel).expandX().center();
        buttonBar.add(sortHeader).expandX().width(270);

        content.add(buttonBar).width(itemPanel.getWidth());
        content.row();
        content.add(itemPanel.table);

        buttonBar.addActor(clearButton);
        // The clear button ends up one button-width left of its starting x, so its right edge sits
        // where its left edge was.
        clearButton.moveBy(-clearButton.getWidth(), 0);

        // The panel's own background and close button are hidden. hide() keeps the window closed
        // until show2 is called.
        background.setVisible(false);
        closeButton.setVisible(false);
        hide();
    }

    @Override
    public void show2() {
        // The empty text is translated again on every show, before the base panel shows, so it
        // uses the language current at that moment.
        itemPanel.setEmptyText(Translator.translate("no_items"));
        super.show2();
    }

    public void addItem(Actor item) {
        itemPanel.addItem(item);
    }

    public void clearItems() {
        itemPanel.clearItems();
    }

    public void setItemCallback(ItemGrid.SelectionListener listener) {
        itemPanel.setListener(listener);
    }
}
