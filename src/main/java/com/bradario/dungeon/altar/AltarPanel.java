/*
 * Lays out the altar window on an OverlayPanel: a scrolling item grid under the title, a reset
 * timer label and reduce-timer button in the footer, open-all and buy-all buttons, and an item
 * detail dialog. AltarController fills itemGrid and wires the buttons; this class only places the
 * parts and attaches or releases the chest overlay on show and hide.
 */
package com.bradario.dungeon.altar;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.overlay.OverlayManager;

public class AltarPanel extends OverlayPanel {

    public Table itemGrid;
    public ScrollPane scrollPane;
    public InteractiveLabel timerLabel = UiFactory.createLabel(Translator.translate("reset_timer") + " 00:00:00");
    public LabeledIcon reduceTimerButton = UiFactory.createUpgradeButtonWithText("-30 min");
    public LabeledIcon openAllButton = UiFactory.createUpgradeButtonWithText("OPEN ALL");
    public LabeledIcon buyAllButton = UiFactory.createUpgradeButtonWithText("BUY ALL");
    private BaseGroup scrollPanel = new BaseGroup();
    public ItemDetailDialog itemDetail = new ItemDetailDialog();

    public AltarPanel() {
        super(1000, 650);
        setTitle(Translator.translate("gun_altar"));
        itemDetail.setPosition(getHalfWidth(), getHalfHeight(), Align.center);

        timerLabel.setAlignment(Align.left);
        timerLabel.setPosition(20, footer.getY(Align.bottom) + 20, Align.bottomLeft);

        // Placed 20 px right of the timer label's right edge, vertically centered on it.
        reduceTimerButton.setPosition(timerLabel.getX(Align.right) + 20, timerLabel.getY(Align.center), Align.left);
        // Its top-right corner sits on the panel's top-left corner, so the button lies outside the
        // panel to the left; buy-all is centered 20 px below it.
        openAllButton.setPosition(0, getHeight(), Align.topRight);
        buyAllButton.setPosition(openAllButton.getX(Align.center), openAllButton.getY(Align.bottom) - 20, Align.top);

        //adding actors
        addActor(timerLabel);
        addActor(reduceTimerButton);
        addActor(scrollPanel);
        // Added before the two bulk buttons, so those buttons draw above the dialog.
        addActor(itemDetail);
        addActor(openAllButton);
        addActor(buyAllButton);

        buildGrid();

        // Calls the base hide directly, so the panel starts hidden without running the overridden
        // hide and its chest overlay call during construction.
        super.hide();
    }

    private void buildGrid() {
        itemGrid = new Table();
        itemGrid.align(Align.top);

        scrollPane = new ScrollPane(itemGrid);
        scrollPane.setSize(footer.getWidth() - 50, footer.getHeight() - 200);
        scrollPane.setPosition(this.getHalfWidth(), title.getY(Align.bottom) - 40, Align.top);
        scrollPane.setOverscroll(false, false);
        // A negative fling time keeps a fling from ever starting, so the list moves only while
        // dragged.
        scrollPane.setFlingTime(-1);
        scrollPane.setSmoothScrolling(false);
        scrollPane.setFadeScrollBars(false);
        scrollPanel.addActor(scrollPane);
    }

    @Override
    public void show2() {
        OverlayManager.attachChestOverlay(this);
        super.show2();
    }

    @Override
    public void hide() {
        OverlayManager.showChestOverlay();
        super.hide();
    }
}
