/*
 * Shows a titled panel with a vertically scrolling grid of CoinIconWidget cells, filled with
 * addCell and emptied with clearCells. setSubtitle adds text after the translated items title and
 * opens the panel.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.rewardicon.CoinIconWidget;
import com.bradario.dungeon.util.StringKeys;

public class ItemListWindow extends OverlayPanel {
    private Table grid = new Table();
    private ScrollPane scroll;

    public ItemListWindow() {
        super(1100, 750);
        setTitle(Translator.translate(StringKeys.itemsKey));
        grid.align(Align.top);

        scroll = new ScrollPane(grid);

        // In the 1100 by 750 panel this gives a 1080 by 650 scroll area. It is centered
        // horizontally, with its top 50 below the title's bottom.
        scroll.setSize(getWidth() - 20, getHeight() - 100);
        scroll.getStyle().vScrollKnob = UiFactory.createScrollKnob(40, 40);
        scroll.setPosition(getHalfWidth(), titleLabel.getY(Align.bottom) - 50, Align.top);
        addActor(scroll);
        hide();
    }

    // four cells per row, overlapping by 5 pixels
    public void addCell(CoinIconWidget cell) {
        if (grid.getCells().size == 0) {
            grid.add(cell);
        } else {
            // The current cell count drives the layout. At counts 1 to 3 a cell goes beside the
            // last one; at count 4 a new row starts, overlapping the previous row by 5, and the
            // pattern repeats every four cells.
            if (grid.getCells().size % 4 == 0) {
                grid.row().padTop(-5);
                grid.add(cell);
            } else {
                grid.add(cell).padLeft(-5);
            }
        }
    }

    public void clearCells() {
        // Table.clear removes every cell and child, so the next addCell starts a fresh first row.
        grid.clear();
    }

    public void setSubtitle(String s) {
        setTitle(Translator.translate(StringKeys.itemsKey) + " " + s);
        show2();
    }
}
