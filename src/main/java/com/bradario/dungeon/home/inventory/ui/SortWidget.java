/*
 * A group holding one button whose centered label reads the translated "sort_by" text, a dash and
 * the text passed to setType. Touches are disabled on the label so that clicks reach the button.
 */
package com.bradario.dungeon.home.inventory.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;

public class SortWidget extends DarkGroup {

    public DarkLabel sortType = UIBuilder.createLabelWhite25Outline("helmet");
    private Table mainTable = new Table();

    public BackFrontButton sortButton;

    public SortWidget() {
        sortType.setTouchable(Touchable.disabled);
        sortType.setAlignment(Align.center);

        sortButton = UIBuilder.createBackFrontButton(UIBuilder.createUpgradeBtn(250, 80), sortType);
        mainTable.add(sortButton).padLeft(10);
        mainTable.pack();
        mainTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(mainTable);
        // The group is made 10 units larger than the packed table in each direction. The table is
        // then centered again, because the first setPosition used the group's size from before
        // this call.
        setSize(mainTable.getWidth() + 10, mainTable.getHeight() + 10);
        mainTable.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
    }


    /**
     * For example, setType("Helmet") gives the translated "sort_by" text followed by "-Helmet".
     */
    public void setType(String text) {
        sortType.setText(Tr.get("sort_by") + "-" + text);
    }
}
