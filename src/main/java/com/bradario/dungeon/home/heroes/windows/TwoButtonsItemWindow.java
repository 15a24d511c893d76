/*
 * Shows one item panel over a full-stage dark backdrop, with two buttons placed side by side in
 * the panel's button area. The button labels come from the constructor arguments and replace the
 * defaults. The panel's own close button is rewired to hide this whole group, and show(model)
 * makes the group visible and then fills the panel.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ThingWindow;

public class TwoButtonsItemWindow extends DarkGroup {
    public DarkImage blackQuad = UIBuilder.createBlackQuad();
    /**
     * These default labels are overwritten by the constructor's firstText and secondText.
     */
    public DarkButton first = UIBuilder.createRedButton(Tr.get("back"));
    public DarkButton second = UIBuilder.createGreenButton(Tr.get("equip"));
    public ThingWindow thingWindow = UIBuilder.createThingWindow();
    public Table buttons = new Table();

    public TwoButtonsItemWindow(String firstText, String secondText) {
        // The group takes the item panel's size, so the backdrop centered below sits over the
        // panel's center.
        setSize(thingWindow.getWidth(), thingWindow.getHeight());
        first.setText(firstText);
        second.setText(secondText);

        blackQuad.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        buttons.add(first).padRight(20);
        buttons.add(second).padLeft(20);
        // The buttons table gets the full size of the button area, so its row is laid out within
        // that area and 40 px apart in total.
        buttons.setSize(thingWindow.btnsGroup.getWidth(), thingWindow.btnsGroup.getHeight());


        //add actors
        addActor(blackQuad);
        addActor(thingWindow);

        thingWindow.btnsGroup.addActor(buttons);

        //add listeners to actors below
        UIBuilder.addCloseListener(thingWindow.close, this);
        hide();

    }

    public void show(ThingModel model) {
        show();
        thingWindow.show(model);
    }
}
