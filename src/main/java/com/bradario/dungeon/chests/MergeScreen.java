/*
 * Runs a three-slot merge. Tapping a slot opens the mini-map selection window listing combinable
 * inventory items, and the chosen item fills that slot. Once any slot holds an item, the window is
 * titled with that item's label and given its grade as a minimum count. On confirm, deck space and
 * full slots are checked; then completeMerge from the base class calls createResult, which removes
 * the three items and builds one weapon of the next grade with the shared name. applySlots then
 * enables the slots only if combinable items remain and recomputes the button state.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.hero.ThingQuality;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.LabelHolder;
import com.bradario.dungeon.weapons.WeaponFactory;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.factory.SelectWindow;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.SelectionController;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.upgrade.ActionCallback;

public class MergeScreen extends MergeScreenBase {
    private ActionCallback callback;
    public Array<MergeSlot> slots = new Array<>();
    private SelectWindow owner;

    public MergeScreen(SelectWindow owner) {
        this.owner = owner;
        // allFilled requires every one of these three slots to hold an item.
        for (int i = 0; i < 3; i++) {
            MergeSlot slot = new MergeSlot();
            bindSlot(slot);
            slots.add(slot);
        }
    }

    private void bindSlot(MergeSlot slotRef) {
        TapListener listener = new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A fresh close button is built on each tap; clicking it empties every slot and
                // hides the owner window.
                Actor closeButton = new ItemSlot("close_btn");
                closeButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        clearSlots();
                        owner.hide();
                    }
                });
                SelectionController mapSelection = MainHud.getInstance().miniMap;
                // The listener is bound to the tapped slot, so the selection lands in that slot.
                mapSelection.setListener(createCallback(slotRef));

                SelectionController.Options options = mapSelection.create(owner);
                // The list is refilled with every slot's current item, including null for empty
                // slots.
                options.config.actors.clear();
                for (MergeSlot slot : slots) {
                    options.config.actors.add(slot.item);
                }
                options.setTags("material");
                options.setSelected(slotRef.item);


                // The label of the first filled slot becomes the title; when all slots are empty
                // it is null and the title is left unchanged.
                String slotName = getSlotName();
                if (slotName != null) {
                    options.setTitle(slotName);
                }

                // The grade comes from the first filled slot. When no slot is filled it is 0, so
                // no minimum is set; a grade of 2 gives setMinCount(2).
                int slotLevel = getSlotLevel();
                if (slotLevel != 0) {
                    options.setMinCount(slotLevel);
                }
                options.setItems(inventory.getCombinable());

                options.addActors(closeButton);

                options.apply();
            }
        };
        slotRef.view.addListener(listener);
    }

    private void refreshMerge() {
        // The open button is enabled only while all three slots hold items.
        panel.upgradeButton.setEnabled(allFilled());
    }

    private SelectionController.Listener createCallback(MergeSlot slotRef) {
        return new SelectionController.Listener() {
            @Override
            public void onSelect(WeaponModel slot) {
                // onSelect stores the item, shows it and hides the badge that reset() had made
                // visible.
                slotRef.item = slot;
                slotRef.view.bindItem(slot);
                slotRef.view.badge.setVisible(false);
                refreshMerge();
            }

            @Override
            public void onDeselect(WeaponModel slot) {
                // Deselecting empties the slot and shows its badge again.
                slotRef.reset();
            }
        };
    }

    /**
     * Only the first non-null slot, in slot order, decides; the other slots' grades are not
     * compared.
     */
    private int getSlotLevel() {
        for (MergeSlot slot : slots) {
            WeaponModel item = slot.item;
            if (item != null) {
                return item.getGrade();
            }
        }
        return 0;
    }

    private String getSlotName() {
        for (MergeSlot slot : slots) {
            LabelHolder item = slot.item;
            if (item != null) {
                return item.getLabel();
            }
        }
        return null;
    }

    private boolean isFull() {
        // Deck size minus the filled weapon-type slots must be positive. A deck size of 2 with two
        // weapon slots filled gives 0, which counts as full.
        return (GameData.getInstance().getDeckSize() - countFilled()) <= 0;
    }

    private int countFilled() {
        int count = 0;
        for (MergeSlot m : slots) {
            WeaponModel item = m.item;
            // Slots whose item is not a weapon type are not counted.
            if (item != null && item.isWeaponType()) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public WeaponModel createResult() {
        // The grade and name are read before the loop, because reset() nulls each item and both
        // helpers would then return 0 and null.
        int resultGrade = ThingQuality.nextGrade(getSlotLevel());
        String slotName = getSlotName();
        for (MergeSlot slot : slots) {
            inventory.remove(slot.item);
            slot.reset();
        }
        WeaponFactory.Builder builder = WeaponFactory.create();
        builder.setName(slotName);
        builder.setGrade(resultGrade);
        return builder.build();
    }

    @Override
    public void onConfirm() {
        // When the deck is full nothing is consumed; the player gets a toast and the fail sound.
        if (isFull()) {
            OverlayManager.showToast(Translator.translate("hero_one_weapon"));
            SoundManager.get().play(AssetPaths.cantBuySound);
            return;
        }

        if (allFilled()) {
            // Order: completeMerge consumes the items and shows the result, then the sound, the
            // analytics event and the callback follow, and applySlots refreshes the slots last.
            completeMerge();
            SoundManager.get().play(AssetPaths.buySound);
            GameData.getInstance().analytics.logEvent("use_merge");
            notifyMerged();
            applySlots();
        } else {
            OverlayManager.showToast(Translator.translate("insert_items"));
            SoundManager.get().play(AssetPaths.cantBuySound);
        }
    }

    public boolean allFilled() {
        for (MergeSlot slot : slots) {
            if (slot.item == null) {
                return false;
            }
        }
        return true;
    }

    public void notifyMerged() {
        // The callback is optional; if none is set, nothing happens.
        if (callback != null) callback.onAction();
    }

    public MergePanel buildPanel() {
        // The panel is cleared and rebuilt from scratch: a wrapping hint that fills the frame, the
        // frame row, the slot row, then the button row.
        panel.clear();

        InteractiveLabel hintLabel = UiFactory.createLabel(Translator.translate("merge_items"));
        hintLabel.setAlignment(Align.center);
        hintLabel.setSize(panel.wrapper.getWidth(), panel.wrapper.getHeight());
        hintLabel.setWrap(true);
        panel.contentTable.add(hintLabel).size(panel.wrapper.getWidth(),
                panel.wrapper.getHeight());

        panel.addWrapperRow();

        Table row = new Table();
        for (MergeSlot slot : slots) {
            row.add(slot.view);
        }
        panel.add(row);
        panel.addButtonRow();
        return panel;
    }

    public void attach() {
        // Sets the chest icon texture and routes button taps through clickHandler to onConfirm.
        panel.setTitle("menu_chest_btn");
        panel.upgradeButton.addListener(clickHandler);
    }

    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }

    public void clearSlots() {
        for (MergeSlot slot : slots) {
            slot.reset();
        }
    }

    public void applySlots() {
        for (MergeSlot slot : slots) {
            // All slots are enabled or disabled together, depending on whether any combinable
            // items remain.
            slot.view.setEnabled(inventory.hasCombinable());
        }
        refreshMerge();
    }
}
