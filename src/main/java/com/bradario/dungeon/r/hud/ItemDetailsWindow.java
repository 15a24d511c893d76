/*
 * Shows the details of one selected weapon or material in a 600 by 650 panel. setItem() stores the
 * item, then refreshAll() rebinds the slot, the title and the stat grid and rebuilds the text
 * table in a fixed order: level row, core stat rows, then description rows. Each row is also
 * stored under its key, so setRowText() and setRowColor() can change it later without a rebuild.
 */
package com.bradario.dungeon.r.hud;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.hero.StatNames;
import com.bradario.dungeon.hero.UpgradableItem;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.upgrade3.CellGrid;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;

/**
 * модуль для отображения данных о выбранном объекте со списком базовых локнейм
 */
public class ItemDetailsWindow extends OverlayPanel {
    public Label titleLabel = UiFactory.createLabel("123456789");
    public BaseGroup textField = new BaseGroup();
    public ItemSlot nameLabel = new ItemSlot("");
    public CellGrid statsBar = new CellGrid();
    public BaseGroup footerBar = new BaseGroup();
    /**
     * Null until setItem(); refreshAll() does nothing while it is null.
     */
    protected WeaponModel item = null;
    private Table contentTable = new Table();
    /**
     * This map is not cleared on refresh. Adding a row with an existing key replaces the stored
     * label while both rows stay on screen: a material that is also stackable gets two Description
     * rows, and only the second can be found by key.
     */
    private OrderedMap<String, Label> rowsByKey = new OrderedMap<>();

    public ItemDetailsWindow() {
        super(600, 650);

        // The name slot sits at the top left, the stat grid just below it and the text table to
        // its right, all inset by this padding.
        float padding = 20;
        nameLabel.setPosition(padding, getHeight() - 80, Align.topLeft);
        nameLabel.hideLabels();

        addActor(nameLabel.slotBar);

        nameLabel.slotBar.setPosition(padding, getHeight() - 30, Align.left);
        addActor(nameLabel);

        // titleLabel
        titleLabel.setAlignment(Align.center);
        // titleLabel sits on the centre of the inherited title; updateTitle() sets its text and
        // rarity colour.
        titleLabel.setPosition(title.getX(Align.center), title.getY(Align.center), Align.center);
        addActor(titleLabel);

        // statsBar
        statsBar.setPosition(nameLabel.getX(Align.center), nameLabel.getY(Align.bottom), Align.top);
        addActor(statsBar);

        // contentTable
        contentTable.align(Align.topLeft);
        contentTable.setPosition(nameLabel.getX(Align.right) + padding, getHeight() - 60, Align.topLeft);
        addActor(contentTable);

        // footerBar
        float footerHeight = 90;
        // The footer spans the width minus both paddings and is anchored at the bottom.
        footerBar.setSize(getWidth() - 2 * padding, footerHeight);
        footerBar.setPosition(getWidth() / 2, padding, Align.bottom);
        addActor(footerBar);
        hide();
    }

    private void addDescriptionRows() {
        // A material gets one translated description, looked up as its label plus _desc; any other
        // item lists each data entry as its own row, keyed by the entry key.
        if (item.getType().equals("material")) {
            addRow("Description", Translator.translate(item.getLabel() + "_desc"));
        } else {
            ObjectMap<String, String> data = item.getData();
            for (ObjectMap.Entry<String, String> entry : data.entries()) {
                String value = entry.value;
                String label = entry.key;
                addRow(label, value);
            }
        }

        if (item.isStackable()) {
            addRow("Description", Translator.translate("change_hero_skin")).setColor(Color.PINK);
        }

        if (item.hasSkill()) {
            UpgradableItem skill = item.skill;
            String upgradeText;
            if (skill != null) {
                upgradeText = skill.getVisibleText();
            } else {
                upgradeText = "";
            }
            String text = Translator.translate("ability") + " " + Translator.translate(item.getSkillName()) + "\n" + upgradeText;
            // addRow sets white first; the pink set here replaces it.
            addRow("skill_id", text).setColor(Color.PINK);
        }
    }

    private void addLevelRow() {
            //общее отображение уровней
        if (!item.isMaterial()) {
            // Level 3 of 10 reads as the translated word followed by 3/10.
            addRow("thing_level", Translator.translate("thing_level") + " " + item.getLevel() + "/" + item.getMaxLevel());
        }
    }

    @Override
    public void refreshAll() {
        if (item != null) {
            nameLabel.bindItem(item);
            updateTitle();
            statsBar.setCells(item.getCells());

            contentTable.clear();
            addLevelRow();
            addStatRows();
            addDescriptionRows();
        }
    }

    protected InteractiveLabel addRow(String label, String text) {
        return addColoredRow(label, text, Color.WHITE);
    }

    protected InteractiveLabel addColoredRow(String label, String text, Color color) {
        // The width is what remains to the right of the table's left edge, and wrapping keeps long
        // text inside it.
        float labelTextWidth = getWidth() - contentTable.getX();
        InteractiveLabel labelText = UiFactory.createLabel("val");
        labelText.setAlignment(Align.left);
        labelText.setWidth(labelTextWidth);
        labelText.setWrap(true);
        labelText.setText(text);
        labelText.setColor(color);
        rowsByKey.put(label, labelText);
        contentTable.add(labelText).align(Align.left).width(labelTextWidth).row();
        return labelText;
    }

    /**
     * Returns null for a key no row has used, so setRowColor and setRowText need an existing id.
     */
    public Label getRow(String id) {
        return rowsByKey.get(id);
    }

    public void setRowColor(String id, Color color) {
        getRow(id).setColor(color);
    }

    public void updateTitle() {
        // The slot's count is appended only for non-materials whose slot shows a count; otherwise
        // the title ends with a space.
        boolean showCount = nameLabel.showCount && !item.isMaterial();
        String text = item.getSkillNameOrType() + " " + (showCount ? nameLabel.countLabel.getText() : "");
        titleLabel.setText(text);
        titleLabel.setColor(item.getRarityColor());
    }

    public void setRowText(String id, String text) {
        getRow(id).setText(text);
    }

    public void setItem(WeaponModel item) {
        this.item = item;
        refreshAll();
        show();
    }

    /**
     * Вывод основных данных (Урон/темп атаки)
     */
    protected void addStatRows() {
        if (item.hasAllCoreStats()) {
            // Reached only when the item has all core stats, since the ammo stat value is read
            // here without a check.
            int maxAmmo = (int) item.getStatOrNull(StatNames.AMMO).getValue();
            Object customData = item.getCustomData(StatNames.AMMO);
            // Stored ammo takes precedence over the maximum: with 30 max and 12 stored the row
            // reads 12/30, and with nothing stored it reads 30/30.
            int ammo = (customData != null) ? (int) customData : maxAmmo;

            // Debug builds add damage and delay rows, with the delays in seconds.
            if (Config.debugEnabled) {
                addRow(StatNames.DPS, Translator.translate(StatNames.DPS) + " " + (int) item.getDamage());
                addRow(StatNames.RELOAD_DELAY, Translator.translate(StatNames.RELOAD_DELAY) + " " + item.getStatOrNull(StatNames.RELOAD_DELAY).getValue() + " " + Translator.translate("second"));
                addRow(StatNames.SHOT_DELAY, Translator.translate(StatNames.SHOT_DELAY) + " " + item.getStatOrNull(StatNames.SHOT_DELAY).getValue() + " " + Translator.translate("second"));
            }

            addRow(StatNames.AMMO, Translator.translate(StatNames.AMMO) + " " + ammo + "/" + maxAmmo);

            nameLabel.bindItem(item);
        }
    }
}
