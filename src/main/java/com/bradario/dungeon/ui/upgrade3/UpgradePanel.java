/*
 * Shows one skill item in an overlay panel: its name, its slot view, and its stats text between
 * two separator lines, with upgrade and sell buttons. setItem stores the item and sellMode,
 * refreshes the content and then shows the panel. refreshAll uses the translated name if a key
 * exists and the category otherwise. It shows white visible text when the item is at max level or
 * in sell mode, and green display text otherwise. Each button changes the item's level and then
 * refreshes. The panel starts hidden.
 */
package com.bradario.dungeon.ui.upgrade3;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.hero.SkillItemBase;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;

public class UpgradePanel extends OverlayPanel {
    protected SkillItemBase item;
    boolean sellMode;
    private LabeledIcon upgradeButton = new LabeledIcon("upgrade_btn", Fonts.defaultStyle, "up");
    private LabeledIcon sellButton = new LabeledIcon("sell_btn", Fonts.defaultStyle, "down");
    protected Label nameLabel = new Label("Name", Fonts.defaultStyle);
    /**
     * The slot starts with no item, so its icon and label stay unset until refreshAll passes it
     * the item.
     */
    protected AbilitySlotView slot = new AbilitySlotView(null);
    public Label statsLabel = new Label("stats", Fonts.defaultStyle);

    public UpgradePanel() {
        super(600, 520);
        nameLabel.setAlignment(Align.center);
        nameLabel.setPosition(header.getX(Align.center), header.getY(Align.center), Align.center);

        // The slot's top edge sits 20 units below the bottom of the name label.
        slot.setPosition(nameLabel.getX(Align.center), nameLabel.getY() - 20, Align.top);

        statsLabel.setAlignment(Align.center);
        statsLabel.setWrap(true);
        statsLabel.setSize(getWidth() - 40, 150);
        // The stats block is the panel width minus 40, is 150 units tall and wraps its text, with
        // its top 40 units below the slot.
        statsLabel.setPosition(nameLabel.getX(Align.center), slot.getY() - 40, Align.top);

        Actor separator1 = new UiImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        // The two separators frame the stats label, one on its top edge and one on its bottom
        // edge.
        separator1.setPosition(statsLabel.getX(Align.center), statsLabel.getY(Align.top), Align.top);
        Actor separator2 = new UiImage("white_quad", 1, 1, 1, 1, getWidth() - 50, 3);
        separator2.setPosition(statsLabel.getX(Align.center), statsLabel.getY(Align.bottom), Align.bottom);

        addActor(nameLabel);
        addActor(slot);
        addActor(statsLabel);
        addActor(separator1);
        addActor(separator2);
        addActor(upgradeButton);
        addActor(sellButton);
        upgradeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The panel refreshes even when there is no item; refreshAll then changes nothing.
                if (item != null) {
                    item.levelUp();
                }
                refreshAll();
            }
        });

        // The sell button moves right by the width of the upgrade button, so the two buttons sit
        // side by side.
        sellButton.moveBy(upgradeButton.getWidth(), 0);
        sellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (item != null) {
                    item.decrement();
                }
                refreshAll();
            }
        });
        hide();
    }

    @Override
    public void refreshAll() {
        // With no item, the labels and the buttons' visibility stay as they were.
        if (hasItem()) {
            String key = item.getName();
            String name = Translator.hasKey(key) ? Translator.translate(key) : item.getCategory();
            nameLabel.setText(name);
            slot.setItem(item);
            if (item.isMaxLevel() || sellMode) {
                statsLabel.setColor(Color.WHITE);
                statsLabel.setText(item.getVisibleText());
            } else {
                statsLabel.setColor(Color.GREEN);
                statsLabel.setText(item.getDisplayText());
            }
            // Both buttons are shown only in debug mode, and this is checked again on every
            // refresh.
            upgradeButton.setVisible(Config.debugMode);
            sellButton.setVisible(Config.debugMode);
        }
    }

    public boolean hasItem() {
        return item != null;
    }

    public void setItem(SkillItemBase item, boolean sellMode) {
        this.item = item;
        this.sellMode = sellMode;
        refreshAll();
        // The content is refreshed before the panel is shown, so it appears with the new item's
        // data.
        super.show2();
    }
}
