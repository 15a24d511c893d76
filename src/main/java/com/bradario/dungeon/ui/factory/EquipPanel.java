/*
 * Lays out a side-by-side comparison: the item details widget on the left and a stats panel on the
 * right, each under a title label, with an equip button inside the stats panel and an arrow actor
 * used to close it. The panel starts hidden. setItems shows it, puts the first model in the
 * details widget and passes the reference item and the first model to the stats panel. The
 * widgets' own backgrounds, close button and header are switched off so that only this panel's
 * single centred quad shows behind both halves.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.r.hud.ColorAdjustPanel;
import com.bradario.dungeon.r.hud.ItemDetailsWindow;
import com.bradario.dungeon.util.GameUtils;

public class EquipPanel extends BaseGroup {
    public UiImage background = UiFactory.createQuad();
    public LabeledIcon equipButton = UiFactory.createUpgradeButtonWithText(Translator.translate("equip"));
    public ItemDetailsWindow itemPanel = UiFactory.createPanelWidget();
    public ColorAdjustPanel heroView = UiFactory.createTooltipWidget();
    public UiImage arrow = UiFactory.createCloseButton();
    public InteractiveLabel equippedLabel = UiFactory.createTitleLabel(Translator.translate("equipped_item")),
            selectedLabel = UiFactory.createTitleLabel(Translator.translate("selected_item"));
    private Table row = new Table();

    public EquipPanel() {
        // The width is twice the stats widget's width because the two halves share one row. The
        // height matches a single widget, and the labels sit above it.
        setSize(heroView.getWidth() * 2, heroView.getHeight());
        background.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        itemPanel.background.setVisible(false);
        itemPanel.closeButton.setVisible(false);

        heroView.background.setVisible(false);
        heroView.header.setVisible(false);

        // The equip button is centred in the stats widget's content area. It is added to that
        // content further down, so its coordinates are local to it.
        equipButton.setPosition(heroView.content.getWidth() / 2, heroView.content.getHeight() / 2, Align.center);

        row.add(equippedLabel);
        row.add(selectedLabel);
        row.row();
        row.add(itemPanel);
        row.add(heroView);
        // The arrow is added as a free child, not as a table cell, so it takes no column. pack()
        // must run before the positioning below, because that positioning reads the row's final
        // width and height.
        row.addActor(arrow);
        row.pack();

        // The row is lifted by one label height so that the two widgets, rather than the labels,
        // end up centred in the panel.
        row.setPosition(getWidth() / 2, getHeight() / 2 + equippedLabel.getHeight(), Align.center);
        // Anchoring the arrow's top-left at the row's right edge, one label height below the top,
        // puts it just outside the right widget, level with its top edge.
        arrow.setPosition(row.getWidth(), row.getHeight() - equippedLabel.getHeight(), Align.topLeft);

        addActor(background);
        addActor(row);

        heroView.content.addActor(equipButton);

        GameUtils.addCloseListener(arrow, this);
        hide();
    }


    public void setItems(WeaponModel itemModel, WeaponModel referenceItem) {
        show2();
        itemPanel.setItem(itemModel);
        heroView.setStats(referenceItem, itemModel);
    }
}
