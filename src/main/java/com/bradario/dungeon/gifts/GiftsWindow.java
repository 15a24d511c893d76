/*
 * Panel listing gift rows in a scrolling table, with an update button, a centred label used for
 * the empty message and a gear overlay. Rows are only ever added one by one or cleared all at
 * once. setContentVisible and showMessage both empty the grid, so callers must add rows after
 * calling them.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.effects2.GearEffect;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.LabeledIcon;

public class GiftsWindow extends OverlayPanel {
    public static String WINDOW_NAME = "GiftsWindow";

    public Table grid;
    public LabeledIcon updateButton = new LabeledIcon("upgrade_btn",
            Fonts.large,
            "UPDATE");
    public Label titleLabel = new Label("GIFTS", Fonts.large);
    private ScrollPane scrollPane;
    private GearEffect overlay = new GearEffect();

    public GiftsWindow() {
        super(800, 750);

        setName(WINDOW_NAME);
        setTitle("GIFTS");

        grid = new Table();
        grid.align(2);

        scrollPane = new ScrollPane(grid);
        // With the 800 by 750 panel, the pane is 770 by 575 and is centred 25 units above the
        // panel centre, leaving the bottom strip for the update button.
        scrollPane.setSize(getWidth() - 30, getHeight() - 175);
        scrollPane.setPosition(getWidth()/2, (getHeight()/2)+25, Align.center);
        scrollPane.setOverscroll(false, false);
        scrollPane.setCancelTouchFocus(false);
        scrollPane.getStyle().vScrollKnob = UiFactory.createScrollKnob(40, 40);


        int align = Align.bottomLeft;
        updateButton.setPosition(15, 15, align);
        titleLabel.setPosition(getWidth()/2, getHeight()/2, Align.center);
        // Stays hidden until showMessage reports an empty list; hideEmptyLabel hides it again.
        titleLabel.setVisible(false);
        titleLabel.setAlignment(Align.top);

        addActor(scrollPane);
        addActor(updateButton);
        addActor(titleLabel);
        // Added last so the overlay draws above the rows and the button.
        addActor(overlay);
        overlay.setPosition(getWidth()/2, getHeight()/2, Align.center);
        overlay.setVisible(false);

        hide();
    }

    @Override
    public void showWindow() {
        super.showWindow();
        // A scroll percent of 0 is the top, so each showing starts at the first row.
        scrollPane.setScrollPercentY(0);
    }

    public void addGiftRow(GiftRow row) {
        grid.add(row).padTop(5).row();
    }

    public void clearRows() {
        grid.clear();
    }

    public void hideEmptyLabel() {
        titleLabel.setVisible(false);
    }

    public void showMessage(String message) {
        setContentVisible(false);
        titleLabel.setVisible(true);
        titleLabel.setText(message);
    }

    public void setContentVisible(boolean visible) {
        overlay.setVisible(visible);
        clearRows();
    }
}
