/*
 * Builds a side-by-side comparison popup over a full-stage dark backdrop, with the equipped item's
 * panel on the left and the selected item's panel on the right, each under a yellow title. The
 * constructor hides each inner panel's own backdrop and close button, so only this group's
 * backdrop and single close button show. It also moves the equip button into the right panel's
 * button area. Callers use show(equipped, newThing), which makes the group visible and then fills
 * both panels, passing the equipped item to the right panel as well.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.CompareThingWindow;
import com.bradario.dungeon.test.ui.ThingWindow;

public class CompareItemWindow extends DarkGroup {
    public DarkImage blackQuad = UIBuilder.createBlackQuad();
    public DarkButton equip = UIBuilder.createGreenButton(Tr.get("equip"));
    public ThingWindow equippedItemWindow = UIBuilder.createThingWindow();
    public CompareThingWindow newItemWindow = UIBuilder.createCompareThingWindow();
    public DarkImage close = UIBuilder.createCloseBtn();

    public DarkLabel equippedItemTitle = UIBuilder.createLabelYellow30(Tr.get("equipped_item"));
    public DarkLabel selectedItemTitle = UIBuilder.createLabelYellow30(Tr.get("selected_item"));

    private Table table = new Table();

    public CompareItemWindow() {
        // Twice one panel's width because the two panels sit side by side, and the height of one
        // panel.
        setSize(newItemWindow.getWidth() * 2, newItemWindow.getHeight());
        //set positions
        blackQuad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        equippedItemWindow.blackQuad.setVisible(false);
        equippedItemWindow.close.setVisible(false);

        newItemWindow.blackQuad.setVisible(false);
        newItemWindow.close.setVisible(false);

        // These coordinates are local to the right panel's button group, since equip is added to
        // that group further down, so this centers it there.
        equip.setPosition(newItemWindow.btnsGroup.getWidth() / 2, newItemWindow.btnsGroup.getHeight() / 2, Align.center);

        table.add(equippedItemTitle);
        table.add(selectedItemTitle);
        table.row();
        table.add(equippedItemWindow);
        table.add(newItemWindow);
        // close is a plain child of the table rather than a cell, so table layout never places it
        // and it is positioned by hand after pack.
        table.addActor(close);
        // pack sizes the table to its cells, which the two positioning calls below need for
        // getWidth and getHeight.
        table.pack();
        table.setPosition(getWidth()/2,getHeight()/2+equippedItemTitle.getHeight(),Align.center);
        // The top-left corner goes at the table's right edge, one title height below the top,
        // which puts close just outside the right panel level with the panel row's top.
        close.setPosition(table.getWidth(),table.getHeight()-equippedItemTitle.getHeight(),Align.topLeft);
        //add actors
        addActor(blackQuad);
        addActor(table);

        newItemWindow.btnsGroup.addActor(equip);

        // A click hides this whole group, including both panels at once.
        DarkUtils.addCloseListener(close, this);
        // Starts hidden until show(equipped, newThing) is called.
        hide();
    }

    public void show(ThingModel equipped, ThingModel newThing) {
        show();
        equippedItemWindow.show(equipped);
        newItemWindow.show(newThing, equipped);
    }
}
