/*
 * A square inventory slot widget, 130 px by default, that layers a frame, a background icon, an
 * item icon, a green badge, a row of quality stars and count and level labels. Chainable setters
 * update each layer. bindItem resets the slot and then applies an item's icon, rarity colour,
 * grade stars, and either its count for materials or its level and rotation for other items. reset
 * restores the empty look and runs at the end of construction. Once hideLabels is called the
 * hidden flag is never cleared, so later count and level updates keep both labels invisible.
 */
package com.bradario.dungeon.ui.inventory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class ItemSlot extends BaseGroup {
    public UiImage frame, petIcon = new UiImage("inv_pet"),
            itemIcon = new UiImage("r_plastic");
    public UiImage badge = UiFactory.createPulsingGreenPlus();
    public SlotGrid slotBar = new SlotGrid(4);
    public InteractiveLabel countLabel = UiFactory.createLabel("+999");
    public InteractiveLabel levelLabel = UiFactory.createLabel("lv 999");
    public boolean showCount, showLevel;
    private boolean hidden = false;

    public ItemSlot(String icon) {
        this(icon, 130, 130);
    }

    public ItemSlot(String icon, float size, float size2) {
        super(size, size2);

        frame = UiFactory.createFrame(size, size2);
        // The group takes the frame's size so the alignment calls below, which measure this group,
        // match the drawn frame.
        sizeToActor(frame);

        addActor(frame);
        addActor(petIcon);
        addActor(itemIcon);
        addActor(badge);
        addActor(slotBar);
        addActor(countLabel);
        addActor(levelLabel);

        // An empty icon name hides the background icon. Otherwise the icon is swapped in and
        // centred on the slot.
        boolean isEmpty = icon.isEmpty();
        petIcon.setVisible(!isEmpty);
        if (!isEmpty) {
            petIcon.setTextureName(icon);
            petIcon.alignToActor(this, Align.center, Align.center);
        }

        itemIcon.alignToActor(this, Align.center, Align.center);
        itemIcon.setOrigin(Align.center);
        UiFactory.centerOn(itemIcon, this);

        // The star bar hangs from the top-left corner, 5 px in from each edge. The badge sits 10
        // px in from the bottom-right corner and ignores touches, so taps reach the slot beneath
        // it.
        slotBar.setPosition(5, getHeight() - 5, Align.topLeft);
        final int padding = 10;

        badge.setTouchable(Touchable.disabled);
        badge.setPosition(getWidth() - padding, padding, Align.bottomRight);
        badge.setVisible(false);

        reset();
    }

    private void setIconName(String name) {
        // An empty name hides the item icon. Any other name loads that texture and fits it inside
        // the slot with a 10 px margin.
        if (name.isEmpty()) {
            itemIcon.setVisible(false);
        } else {
            itemIcon.setVisible(true);
            itemIcon.setTextureName(name);
            itemIcon.fitInside(this, 10);
        }
    }

    /**
     * The label is visible only when the caller asks for it and hideLabels has not been called. It
     * is re-anchored to 5 px from the bottom-right corner after every text change, so longer text
     * grows leftward.
     */
    private void updateCount(String countString, boolean sell, Color white) {
        countLabel.setColor(white);
        countLabel.setVisible(!hidden && sell);
        countLabel.setText(countString);
        countLabel.setAlignment(Align.bottomRight);
        countLabel.setPosition(getWidth() - 5, 5, Align.bottomRight);
    }

    /**
     * Like updateCount, but the label is anchored 5 px from the bottom-left corner.
     */
    private void updateLevel(String levelNumber, boolean isUpgradable) {
        levelLabel.setVisible(!hidden && isUpgradable);
        levelLabel.setText(levelNumber);
        levelLabel.setAlignment(Align.bottomLeft);
        levelLabel.setPosition(5, 5, Align.bottomLeft);
    }

    @Override
    public void setEnabled(boolean b) {
        // The pulsing badge follows the enabled state, so an enabled slot shows the green plus.
        badge.setVisible(b);
        super.setEnabled(b);
    }

    public ItemSlot setIconColor(Color color) {
        frame.setColor(color);
        return this;
    }

    /**
     * The count shows only for counts above 1. For example, 1 or 0 hides the label and 5 shows
     * "5".
     */
    public ItemSlot setCount(long count) {
        showCount = count > 1;
        updateCount(count + "", showCount, Color.WHITE);
        return this;
    }

    /**
     * Rebuilds the star bar with that many stars and makes it visible. reset hides it again.
     */
    public ItemSlot setSlots(int size) {
        slotBar.setSlotCount(size);
        slotBar.setVisible(true);
        return this;
    }

    public ItemSlot setIconNameText(String iconName) {
        setIconName(iconName);
        return this;
    }

    public ItemSlot bindItem(WeaponModel item) {
        // reset runs first so that leftovers from a previous item, such as a material count or a
        // spinning icon, do not remain. Only one of the count and the level is then set, chosen by
        // isMaterial.
        reset();
        setIconNameText(item.getSlot());
        setIconColor(item.getRarityColor());
        setSlots(item.getGrade());
        if (item.isMaterial()) {
            setCount(item.getCount());
        } else {
            setLevel(item.getLevel());
            setRotating(item);
        }
        return this;
    }

    public ItemSlot setLevel(int level) {
        // Only a level above 0 shows the label. For example, level 3 shows "lv 3".
        showLevel = level > 0;
        updateLevel("lv " + level, showLevel);
        return this;
    }

    public ItemSlot setRotating(WeaponModel item) {
        // A null item or one without a skill stops any running actions and sets the icon upright.
        // Otherwise a spin starts only if no action is already running, so repeated calls do not
        // stack spins. Each cycle is a full 360 degree turn over 0.5 s followed by a 1 s pause,
        // repeated forever.
        if (item == null || !item.hasSkill()) {
            itemIcon.clearActions();
            itemIcon.setRotation(0);
        } else if (!itemIcon.hasActions()) {

            itemIcon.setOrigin(Align.center);
            itemIcon.addAction(Actions.forever(Actions.sequence(
                    Actions.rotateBy(360, 0.5f),
                    Actions.delay(1)
            )));
        }
        return this;
    }

    public void hideLabels() {
        countLabel.setVisible(false);
        levelLabel.setVisible(false);
        hidden = true;
    }

    public void reset() {
        // Clears the icon, sets the frame to white, hides both labels through zero values, stops
        // rotation and hides the star bar.
        setIconNameText("");
        setIconColor(Color.WHITE);
        setCount(0);
        setLevel(0);
        setRotating(null);
        slotBar.setVisible(false);
    }
}
