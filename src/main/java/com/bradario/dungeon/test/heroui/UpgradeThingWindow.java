/*
 * Drives an item window's sell and upgrade flow on top of ThingWindow. Each button works in two
 * steps: the first check call shows a price table in place of the other button and returns false,
 * and a later call while that table is visible returns true. The upgrade step also marks the stats
 * that will change in green. startUpgrading runs an UpgradingWidget progress bar and shows a
 * preview slot, and endUpgrading hides them again. updateView puts every control back to its idle
 * state for the current item.
 */
package com.bradario.dungeon.test.heroui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ThingWindow;

public class UpgradeThingWindow extends ThingWindow {

    /**
     * Second slot, centered at three quarters of iconsGrp's width, that previews the item while an
     * upgrade runs.
     */
    public EquipSlot itemSlotWillUpgrade = new EquipSlot("");

    public DarkButton sellBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("equip"));
    public DarkButton upgradeBtn = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("upgrade"));

    public DarkImage upgradeTri = new DarkImage("triangle");
    /**
     * Hidden circle placed behind the other icons; act re-centers it on every frame.
     */
    public DarkImage poof = new DarkImage("white_circle");

    public Table sellPriceTable = new Table();
    public DarkImage sellPriceIcon = new DarkImage("bitcoin");
    public Label sellPrice = new Label("10,000", LabelStyles.showcard_gothicoutline25);

    public Table upgradePriceTable = new Table();
    public DarkImage upgradePriceIcon = new DarkImage("bitcoin");
    public Label upgradePrice = new Label("10,000", LabelStyles.showcard_gothicoutline25);

    public DarkImage upgradePriceHashIcon = new DarkImage("crystal");
    public Label upgradePriceHash = new Label("3", LabelStyles.showcard_gothicoutline25);

    public UpgradingWidget upgradingWidget;

    public UpgradeThingWindow() {
        poof.setPosition(iconsGrp.getWidth() / 2, iconsGrp.getHeight() / 2, Align.center);
        poof.setAlign(Align.center);
        poof.setVisible(false);
        poof.toBack();
        iconsGrp.addActor(poof);

        upgradeTri.setPosition(iconsGrp.getWidth() / 2, iconsGrp.getHeight() / 2, Align.center);
        upgradeTri.setVisible(false);
        upgradeTri.setColor(Color.GREEN);
        iconsGrp.addActor(upgradeTri);

        // At 0.75 of the width it sits to the right of the centered triangle.
        itemSlotWillUpgrade.setPosition(iconsGrp.getWidth() * 0.75f, iconsGrp.getHeight() / 2, Align.center);
        itemSlotWillUpgrade.hide();
        iconsGrp.addActor(itemSlotWillUpgrade);

        // Buttons sit at the quarter and three-quarter points of btnsGroup, 10 units above its
        // bottom edge.
        sellBtn.setPosition(btnsGroup.getWidth() * 0.25f, 10, Align.bottom);
        upgradeBtn.setPosition(btnsGroup.getWidth() * 0.75f, 10, Align.bottom);

        // The progress bar matches itemSlot's width and is 20 tall; its bottom-left corner goes on
        // itemSlot's top-left corner, so it sits on top of the slot.
        upgradingWidget = new UpgradingWidget(itemSlot.getWidth(), 20);
        upgradingWidget.setPosition(itemSlot.getX(Align.left), itemSlot.getY(Align.top), Align.bottomLeft);
        addActor(upgradingWidget);

        btnsGroup.addActor(sellBtn);
        btnsGroup.addActor(upgradeBtn);

        // The price tables read the button centers, so they must be built after the buttons are
        // positioned.
        btnsGroup.addActor(createSellPrice());
        btnsGroup.addActor(createUpgradePrice());
    }

    /**
     * Visibility of the price table is the confirm flag: it only becomes visible after a first
     * check call, and updateView clears it.
     */
    private boolean canSell() {
        return sellPriceTable.isVisible();
    }

    private boolean canUpgrade() {
        return upgradePriceTable.isVisible();
    }

    private Table createSellPrice() {
        sellPrice.setAlignment(Align.right);
        sellPriceTable.add(sellPrice);
        sellPriceTable.add(sellPriceIcon).minWidth(sellPriceIcon.getWidth()).minHeight(sellPriceIcon.getHeight());
        // The sell price is centered over upgradeBtn, which doCanSell hides, so the price takes
        // that button's place.
        sellPriceTable.setPosition(upgradeBtn.getX(Align.center), upgradeBtn.getY(Align.center), Align.center);
        sellPriceTable.setVisible(false);
        return sellPriceTable;
    }

    private Table createUpgradePrice() {
        upgradePrice.setAlignment(Align.right);
        upgradePriceHash.setAlignment(Align.right);

        upgradePriceTable.add(upgradePrice);
        upgradePriceTable.add(upgradePriceIcon).minWidth(upgradePriceIcon.getWidth()).minHeight(upgradePriceIcon.getHeight());
        // Second row shows the crystal amount below the coin amount.
        upgradePriceTable.row();
        upgradePriceTable.add(upgradePriceHash);
        upgradePriceTable.add(upgradePriceHashIcon).minWidth(upgradePriceHashIcon.getWidth()).minHeight(upgradePriceHashIcon.getHeight());

        // Centered over sellBtn, which doUpgradeState hides.
        upgradePriceTable.setPosition(sellBtn.getX(Align.center), sellBtn.getY(Align.center), Align.center);
        upgradePriceTable.setVisible(false);
        return upgradePriceTable;
    }

    private void doCanSell(String sellPrice) {
        updateSellPrice(sellPrice);
        upgradeBtn.hide();
    }

    /**
     * Highlighting runs before the price is shown, and the sell button is hidden so only the
     * upgrade price and button stay.
     */
    private void doUpgradeState(String upgradePrice, String upgradeCountOfHash) {

        highlightUpgradableStats();

        updateUpgradePrice(upgradePrice, upgradeCountOfHash);

        sellBtn.hide();
    }

    private void highlightUpgradableStats() {
        // Each entry's key picks a stat label and its value becomes that label's new text, shown
        // in green.
        for (ObjectMap.Entry<String, String> upgradableStat : itemRef.upgradeStatsAsMap().entries()) {
            setColorToStatLabel(upgradableStat.key, Color.GREEN);
            setTextToStatLabel(upgradableStat.key, upgradableStat.value);
        }

        if (Engine.isAdmin && itemRef.hasDpsStats()) {
            // Cast truncates, so a next DPS of 135.9 makes "DPS 120" read "DPS 120 > +135".
            int upgradableStat = (int) itemRef.getNextDPS();
            Label dpsLabel = getLabel(EStats.DPS);
            dpsLabel.setColor(Color.GREEN);
            dpsLabel.setText(dpsLabel.getText() + " > +" + upgradableStat);
        }

        setUpgradeLevelText();
    }

    private void setUpgradeLevelText() {
        setColorToStatLabel("thing_level", Color.GREEN);
        // For level 3 this gives the translated level word followed by "3 > 4".
        setTextToStatLabel(
                "thing_level",
                Tr.get("thing_level") + " " + itemRef.getUpgradeLevel() + " > " + (1 + itemRef.getUpgradeLevel())
        );
    }

    private void updateSellPrice(String sellPriceText) {
        sellPrice.setText(sellPriceText);
        // Re-centered on each call so the table follows upgradeBtn if it has moved.
        sellPriceTable.setPosition(upgradeBtn.getX(Align.center), upgradeBtn.getY(Align.center), Align.center);
        sellPriceTable.setVisible(true);
    }

    private void updateUpgradePrice(String upgradePriceText, String upgradePriceHashText) {
        upgradePrice.setText(upgradePriceText);
        upgradePriceHash.setText(upgradePriceHashText);
        upgradePriceTable.setPosition(sellBtn.getX(Align.center), sellBtn.getY(Align.center), Align.center);
        upgradePriceTable.setVisible(true);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        poof.setPosition(iconsGrp.getWidth() / 2, iconsGrp.getHeight() / 2, Align.center);
    }

    /**
     * First call with the table hidden shows the price and returns false; a second call returns
     * true because the table is now visible.
     */
    public boolean checkCanSellState(String sellPrice) {
        boolean canSellState = canSell();
        if (!canSellState) {
            doCanSell(sellPrice);
        }
        return canSellState;
    }

    /**
     * Same two-step check as for selling; upgradeAmount becomes the crystal count text.
     */
    public boolean checkCanUpgradeState(String upgradePrice, String upgradeAmount) {
        boolean canUpgradeState = canUpgrade();
        if (!canUpgradeState) {
            doUpgradeState(upgradePrice, upgradeAmount);
        }
        return canUpgradeState;
    }

    public void endUpgrading() {
        setNameDefaultText();
        upgradeTri.setVisible(false);
        itemSlotWillUpgrade.hide();
    }

    public void show(ThingModel item, ClickListener upgradeBtnListener, ClickListener sellBtnListener, ClickListener lockBtnClickListener, String upgradingName) {
        // Listeners are cleared first so repeated show calls do not pile up click handlers on the
        // same button.
        upgradeBtn.clearListeners();
        upgradeBtn.addListener(upgradeBtnListener);
        sellBtn.clearListeners();
        sellBtn.addListener(sellBtnListener);
        show(item);
    }

    public void startUpgrading(Runnable finishCallback) {
        // Hiding the button keeps it from starting a second upgrade while the bar is running.
        upgradeBtn.hide();

        upgradingWidget.show(finishCallback);

        upgradeTri.setVisible(true);
        // The preview slot gets the same itemRef that the main slot shows.
        itemSlotWillUpgrade.ShowItem(itemRef);
        itemSlotWillUpgrade.show();
    }

    @Override
    public void updateView() {
        super.updateView();
        if (itemRef == null) return;
        // show() is called first, but the setVisible at the end of this method sets the final
        // visibility.
        sellBtn.show();

        // Material items never show upgrade; otherwise the button shows only while canUpgrade is
        // true.
        boolean upgradeState = itemRef.canUpgrade();
        if (itemRef.isMaterial()) {
            upgradeBtn.setVisible(false);
        } else {
            upgradeBtn.setVisible(upgradeState);
        }
        // A maxed item reads "max" and cannot be pressed.
        upgradeBtn.setText(Tr.get(upgradeState ? "upgrade" : "max"));
        upgradeBtn.setTouchable(upgradeState ? Touchable.enabled : Touchable.disabled);

        // Hiding both price tables resets the two-step checks, so the next press shows the price
        // again.
        sellPriceTable.setVisible(false);

        upgradePriceTable.setVisible(false);

        // hide also resets the bar and drops any pending finish callback, so refreshing during an
        // upgrade cancels its completion.
        upgradingWidget.hide();

        passiveSkillView.setVisible(true);
        sellBtn.setVisible(!itemRef.isMaterial());
    }
}
