/*
 * Shows one ThingModel in a window: an equip slot with stars, the name in its quality colour,
 * passive skills, and a wrapping table of stat lines. show stores the model and calls updateView,
 * which clears the table and adds level, ammo and admin stats, then description lines in that
 * order. Each line is also kept in statsMap under an id, so callers can later recolour or retext
 * it through getLabel. The window starts hidden.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.heroui.ThingPassiveSkillView;
import com.bradario.dungeon.test.model.EStats;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.model.UpgradableStats;
import com.bradario.dungeon.test.translation.Tr;

public class ThingWindow extends UIWindow {

    public Label thingName = UIBuilder.createLabelWhite25Outline("123456789");
    public DarkGroup iconsGrp = new DarkGroup();
    public EquipSlot itemSlot = new EquipSlot("");
    public ThingPassiveSkillView passiveSkillView = new ThingPassiveSkillView();
    public DarkGroup btnsGroup = new DarkGroup();
    protected ThingModel itemRef = null;
    private Table statsTable = new Table();
    /**
     * Raw map from stat id to label; a put with an existing id replaces it, so each id points at
     * its newest label.
     */
    private OrderedMap statsMap = new OrderedMap();

    public ThingWindow() {
        super(600, 650f);

        itemSlot.setPosition(20, getHeight() - 80, Align.topLeft);
        itemSlot.setWindowMode();
        // Stars are added to the window itself and placed near its top-left corner, above the
        // slot.
        addActor(itemSlot.stars);
        itemSlot.stars.setPosition(20, getHeight() - 30, Align.left);

        addActor(itemSlot);
        thingName.setAlignment(Align.center);
        thingName.setPosition(title.getX(Align.center), title.getY(Align.center), Align.center);
        addActor(thingName);
        passiveSkillView.setPosition(itemSlot.getX(Align.center), itemSlot.getY(Align.bottom), Align.top);
        addActor(passiveSkillView);

        statsTable.align(Align.topLeft);
        statsTable.setPosition(itemSlot.getX(Align.right) + 20, getHeight() - 60, Align.topLeft);
        addActor(statsTable);

        btnsGroup.setSize(getWidth() - 40, 90);
        btnsGroup.setPosition(getWidth() / 2, 20, Align.bottom);
        addActor(btnsGroup);
        // Hidden until show(model) is called.
        hide();
    }

    private void updateDescription() {
        // Materials show one translated line keyed by id plus "_desc"; other things list each
        // entry of their current stats.
        if (itemRef.getType().equals("material")) {
            addStat("Description", Tr.get(itemRef.getId() + "_desc"));
        } else {
            ObjectMap<String, String> map = itemRef.currentStatsAsMap();
            for (ObjectMap.Entry<String, String> entry : map.entries()) {
                addStat(entry.key, entry.value);
            }
        }

        if (itemRef.hasHelmetBehavior()) {
            // This shares the "Description" id with the material line, so statsMap keeps only the
            // later label while both stay in the table.
            addStat("Description", Tr.get("change_hero_skin")).setColor(Color.PINK);
        }

        if (itemRef.hasSkill()) {
            UpgradableStats skillStats = itemRef.activeSkill;
            // Without skill stats the ability heading is shown with an empty body.
            String descriptionText = skillStats != null ? skillStats.currentStatsString() : "";
            String text = Tr.get("ability") + " " + Tr.get(itemRef.getSkillId()) + "\n"
                    + descriptionText;
            addStat("skill_id", text).setColor(Color.PINK);
        }
    }

    private void updateItemLevels() {
        if (!itemRef.isMaterial()) {
            // For example, level 3 of 10 reads as the translated label followed by "3/10";
            // materials get no level line.
            addStat("thing_level", Tr.get("thing_level")
                    + " " + itemRef.getUpgradeLevel() + "/" + itemRef.getMaxUpgrade());
        }
    }

    protected DarkLabel addStat(String statsId, String name) {
        return addStat(statsId, name, Color.WHITE);
    }

    protected DarkLabel addStat(String statsId, String name, Color color) {
        // The text spans from the table's left edge to the window's right edge, so wrapped lines
        // fit inside.
        float textWidth = getWidth() - statsTable.getX();
        DarkLabel label = UIBuilder.createLabelWhite25Outline("val");
        label.setAlignment(Align.left);
        label.setWidth(textWidth);
        label.setWrap(true);
        label.setText(name);
        label.setColor(color);
        statsMap.put(statsId, label);

        // Each stat takes its own table row.
        statsTable.add(label).align(Align.left).width(textWidth).row();
        return label;
    }

    public Label getLabel(String id) {
        // Returns null for an id not added so far, and the setters below would then throw
        // NullPointerException.
        return (Label) statsMap.get(id);
    }

    public void setColorToStatLabel(String id, Color color) {
        getLabel(id).setColor(color);
    }

    public void setNameDefaultText() {
        // The count is appended only when the slot shows counts and the thing is not a material;
        // otherwise the name ends with a space.
        boolean showCount = itemSlot.showCountValue && !itemRef.isMaterial();
        String nameText = itemRef.getTrName() + " " + (showCount ? itemSlot.count.getText() : "");
        thingName.setText(nameText);
        thingName.setColor(itemRef.getQualityColor());
    }

    public void setTextToStatLabel(String id, String text) {
        getLabel(id).setText(text);
    }

    public void show(ThingModel model) {
        itemRef = model;
        updateView();
        show();
    }

    protected void updateExtLabels() {
        if (itemRef.hasDpsStats()) {
            // Ammo shows the stored current value if one exists, otherwise the base; for example,
            // base 30 with 12 stored reads "12/30".
            int baseAmmo = (int) itemRef.getStat(EStats.AMMO).getValue();
            int currentAmmo = baseAmmo;
            Object ammoData = itemRef.getOtherData(EStats.AMMO);
            if (ammoData != null) {
                currentAmmo = (int) ammoData;
            }
            // DPS and delay lines appear only in admin mode.
            if (Engine.isAdmin) {
                addStat(EStats.DPS, Tr.get(EStats.DPS) + " " + (int) itemRef.getDPS());
                addStat(EStats.RELOAD_DELAY, Tr.get(EStats.RELOAD_DELAY) + " " + itemRef.getStat(EStats.RELOAD_DELAY).getValue() + " " + Tr.get("second"));
                addStat(EStats.SHOT_DELAY, Tr.get(EStats.SHOT_DELAY) + " " + itemRef.getStat(EStats.SHOT_DELAY).getValue() + " " + Tr.get("second"));
            }
            addStat(EStats.AMMO, Tr.get(EStats.AMMO) + " " + currentAmmo + "/" + baseAmmo);
            itemSlot.ShowItem(itemRef);
        }
    }

    @Override
    public void updateView() {
        // Nothing to draw before the first show(model).
        if (itemRef == null) {
            return;
        }

        itemSlot.ShowItem(itemRef);
        setNameDefaultText();

        passiveSkillView.updateView(itemRef.getPassiveSkillMods());

        // Cleared before rebuilding, so the row order is level, then ammo and admin stats, then
        // description.
        statsTable.clear();

        updateItemLevels();
        updateExtLabels();
        updateDescription();
    }
}
