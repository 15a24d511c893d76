/*
 * Builds an 800x750 window that lists gift widgets in a vertically scrolling table, with an update
 * button at the bottom left and an info label and a gear actor at the centre. The info label and
 * the gear actor start hidden. Callers add rows with addWidget and drop them with clearWidgets.
 * setInfo and showGear both empty the list, so a message or the gear takes the place of the rows.
 * Showing the window scrolls the list back to the top.
 */
package com.bradario.dungeon.test.gifts;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.actors.GearActor;
import com.bradario.dungeon.test.dungeongame.UIWindow;

public class GiftsWindow extends UIWindow {
    public static String TAG = "GiftsWindow";
    public Table scrollTable;
    public DarkButton updateBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "UPDATE");
    public Label infoLabel = new Label("GIFTS", LabelStyles.showcard_gothicoutline25);
    private ScrollPane pane;
    private GearActor gearActor = new GearActor();

    public GiftsWindow() {
        super(800, 750);
        setName(TAG);
        setTitleText("GIFTS");

        scrollTable = new Table();
        scrollTable.align(Align.top);


        pane = new ScrollPane(scrollTable);
        // The pane is 30 px narrower and 175 px shorter than the window and centred 25 px above
        // its middle. For 800x750 that is 770x575, centred at (400, 400).
        pane.setSize(getWidth() - 30, getHeight() - 175);
        pane.setPosition(getWidth() / 2, getHeight() / 2 + 25, Align.center);
        pane.setOverscroll(false, false);
        // With touch-focus cancelling off, starting a scroll does not take the touch away from
        // widgets inside the rows, so their buttons can still get clicks.
        pane.setCancelTouchFocus(false);

        ScrollPane.ScrollPaneStyle style = pane.getStyle();
        // Only the vertical knob is replaced; the rest of the pane's style stays as it was.
        style.vScrollKnob = UIBuilder.createScrollKnob(40, 40);

        updateBtn.setPosition(15, 15, Align.bottomLeft);
        infoLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        infoLabel.setVisible(false);
        infoLabel.setAlignment(Align.top);


        addActor(pane);
        addActor(updateBtn);
        addActor(infoLabel);
        addActor(gearActor);

        gearActor.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        gearActor.setVisible(false);

        // The window is built hidden and waits for a show call.
        hide();
    }

    public void addWidget(GiftWidget widget) {
        scrollTable.add(widget).padTop(5f).row();
    }

    public void clearWidgets() {
        scrollTable.clear();
    }

    public void hideInfo() {
        infoLabel.setVisible(false);
    }

    public void setInfo(String message) {
        // showGear(false) also clears the rows, so the message appears alone on an empty list.
        showGear(false);
        infoLabel.setVisible(true);
        infoLabel.setText(message);
    }

    @Override
    public void show() {
        super.show();
        pane.setScrollPercentY(0);
    }

    public void showGear(boolean visible) {
        gearActor.setVisible(visible);
        // Any change to the gear's visibility also drops the current rows, so callers must add
        // widgets again afterwards.
        clearWidgets();
    }
}
