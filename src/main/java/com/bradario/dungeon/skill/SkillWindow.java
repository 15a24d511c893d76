/*
 * Lays out the passive-skill overlay panel: a grid of skill items beside a purchase column, plus
 * an info panel. The purchase column holds a bought-times label and a buy button showing the
 * bitcoin cost. The chest overlay is attached while the panel is shown. The panel starts hidden,
 * and SkillController fills and updates its widgets.
 */
package com.bradario.dungeon.skill;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.upgrade3.UpgradePanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.widget.ActorSwapGroup;
import com.bradario.dungeon.widget.ItemGrid;

public class SkillWindow extends OverlayPanel {
    /**
     * Placeholder text that SkillController.rebuildCards replaces with the bought-times count.
     */
    public InteractiveLabel boughtLabel = UiFactory.createLabel("куплено 10 раз");
    /**
     * Replaced with the next cost by SkillController.rebuildCards.
     */
    public InteractiveLabel costLabel = UiFactory.createLabel("x1000");
    public UpgradePanel infoPanel = new UpgradePanel();
    public ActorSwapGroup buyButton;

    public ItemGrid skillList;

    public SkillWindow(int size) {
        super(1100, 650);

        //purchase panel
        Table costGroup = new Table();
        costGroup.add(UiFactory.createBitcoinIcon()).size(50,50);
        costGroup.add(costLabel);
        costGroup.setSize(200, 50);

        Table buyContent = new Table();
        buyContent.add(UiFactory.createLabel(Translator.translate("buy")));
        buyContent.row();
        buyContent.add(costGroup);

        // Pairs an upgrade-button background with the buy content, whose content the controller
        // can swap for a MAX label.
        buyButton = new ActorSwapGroup(UiFactory.createUpgradeButton(300, 150), buyContent);

        Table purchase = new Table();
        purchase.add(boughtLabel);
        purchase.row();
        purchase.add(buyButton);


        setTitle(Translator.translate("passive_abilities_title"));

        UiFactory.centerOn(infoPanel, this);

        //init list of skills
        skillList = new ItemGrid(size * 4, 540, size);

        Table samplePack = new Table();
        samplePack.add(purchase);

        Table all = new Table();
        all.add(skillList).padTop(30);
        all.add(samplePack);

        UiFactory.centerOn(all, this);
        addActor(all);
        addActor(infoPanel);

        // super.hide skips this class's hide override, so building the window does not call
        // showChestOverlay.
        super.hide();
    }

    @Override
    public void show2() {
        skillList.setEmptyText(Translator.translate("no_items"));
        // The chest overlay is attached before the panel shows and shown again in hide, so the two
        // calls pair up.
        OverlayManager.attachChestOverlay(this, 3);
        super.show2();
    }

    @Override
    public void hide() {
        OverlayManager.showChestOverlay();
        super.hide();
    }

    public void addSkillItem(Actor item) {
        skillList.addItem(item);
    }

    public void clearSkills() {
        skillList.clearItems();
    }

    public void setSelectionListener(ItemGrid.SelectionListener listener) {
        skillList.setListener(listener);
    }
}
