/*
 * Full-screen hero screen: a scrolling column holds the inventory slots and the hero stats side by
 * side, with an upgrade grid below. A close button sits in a strip kept above the scroll area. A
 * popup window and a selection window are stacked on top and centred. Showing and hiding the
 * screen also talks to OverlayManager: show attaches the chest overlay to this group before the
 * base show, and hide asks for the chest overlay before the base hide.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.herostats.HeroStatsPanel;
import com.bradario.dungeon.ui.inventory.InventoryPanel;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.scenes.inventory.upgrade.UpgradeWindow;
import com.bradario.dungeon.ui.upgrade2.UpgradePanel;

public class HeroWindow extends BaseGroup {
    private UiImage background = UiFactory.createQuad();

    public InventoryPanel equipPanel = new InventoryPanel();
    public UpgradePanel statsPanel = new UpgradePanel();
    public HeroStatsPanel heroStatsPanel = new HeroStatsPanel();

    public SelectWindow selectWindow = new SelectWindow(145);

    private Table slotsTable = new Table();
    private Table infoTable = new Table();
    private Table leftTable = new Table();
    private Group equipGroup = new Group();

    public UiImage closeButton = UiFactory.createCloseButton();
    public UpgradeWindow gridView = new UpgradeWindow(145);
    public ScrollPane scroll = new ScrollPane(slotsTable);

    public PopupWindow popup = new PopupWindow();

    public HeroWindow() {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);


        addActor(background);

        // The inventory panel is wrapped in a plain group of the same size, so the table lays out
        // the group as one cell while the panel keeps its own internal positions.
        equipGroup.setSize(equipPanel.getWidth(), equipPanel.getHeight());
        equipGroup.addActor(equipPanel);
        leftTable.add(equipGroup).row();
        addActor(closeButton);

        // The close button is centred 40 px in from the top-right corner, inside the 75 px strip
        // that the scroll pane leaves free at the top.
        closeButton.setPosition(getWidth() - 40, getHeight() - 40, Align.center);

        infoTable.add(leftTable);
        infoTable.add(heroStatsPanel);
        infoTable.setSize(1200, 650);

        slotsTable.add(infoTable).padTop(20);
        slotsTable.row();
        slotsTable.add(gridView.content).padTop(10);

        // The scroll pane is 75 px shorter than the window and anchored at the bottom centre, so
        // the top strip stays clear for the close button.
        scroll.setSize(getWidth(), getHeight() - 75);
        scroll.getStyle().vScrollKnob = UiFactory.createScrollKnob(40, 40);
        scroll.setPosition(getWidth() / 2, 0, Align.bottom);
        addActor(scroll);

        // These are added after the scroll pane, so they draw above it and receive touches first
        // when visible.
        addActor(popup);
        addActor(selectWindow);

        UiFactory.moveToScreenCenter(popup);
        UiFactory.moveToScreenCenter(selectWindow);

        // With childrenOnly the group itself ignores touches, but its children still get them.
        setTouchable(Touchable.childrenOnly);

        // Calls the base hide directly, so construction does not run the overridden hide below and
        // its OverlayManager call.
        super.hide();
    }

    @Override
    public void show2() {
        OverlayManager.attachChestOverlay(this, 3);
        super.show2();
    }

    @Override
    public void hide() {
        OverlayManager.showChestOverlay();
        super.hide();
    }
}
