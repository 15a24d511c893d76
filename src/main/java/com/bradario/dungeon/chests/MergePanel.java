/*
 * Lays out the merge UI as a Table: a half-transparent 400 by 200 frame with a content table
 * centred over it. Callers append the frame row and the open button, and these methods only append
 * rows, so callers set the order. MergeScreen.buildPanel adds the wrapper, then a slot row, then
 * the button. setTitle changes only the chest icon's texture, and this class does not place that
 * icon in a row.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class MergePanel extends Table {
    public UiImage chestIcon = new UiImage("elite_chest");
    public LabeledIcon upgradeButton = new LabeledIcon("upgrade_btn",
            Fonts.main, Translator.translate("open"));


    public Table contentTable;
    public ActorSwapGroup wrapper;

    public MergePanel() {
        UiImage background = UiFactory.createFrame(400, 200);
        // An alpha of 0.5 makes the frame half transparent.
        background.withColor(1f, 1f, 1f, 0.5f);
        contentTable = new Table();
        wrapper = UiFactory.wrapActors(background, contentTable);

        // The content table is sized to the wrapper and centred on it, so whatever goes into it
        // covers the frame area.
        contentTable.setSize(wrapper.getWidth(), wrapper.getHeight());
        UiFactory.centerOn(contentTable, wrapper);
        contentTable.align(Align.center);
    }

    public MergePanel setTitle(String title) {
        chestIcon.setTextureName(title);
        return this;
    }

    public void addButtonRow() {
        row();
        // The cell height is pinned to the button's own height, with 10 units of padding above it.
        add(upgradeButton).height(upgradeButton.getHeight()).padTop(10);
    }

    public void addWrapperRow() {
        // row() runs after the wrapper so the next add starts a new row below it.
        add(wrapper).height(wrapper.getHeight()).padBottom(20);
        row();
    }
}
