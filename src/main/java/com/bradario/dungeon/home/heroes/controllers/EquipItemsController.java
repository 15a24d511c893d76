/*
 * Drives the equipment slots of the heroes window. updateUI() redraws each slot from the hero's
 * equipment and the inventory, and makes a slot clickable only when it has an item or a fitting
 * inventory item exists. A click routes through selectEquip(): an occupied slot opens the shared
 * item action window with its sell button relabelled "change", and an empty slot goes straight to
 * the item selection list. Equipping, removing or upgrading reports back through the
 * ChangedListener given to init(), which must be called before updateUI() or any click.
 */
package com.bradario.dungeon.home.heroes.controllers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.balance.Balance;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipWidget;
import com.bradario.dungeon.home.heroes.windows.HeroesWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.ItemActionController;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.SelectItemController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

public class EquipItemsController {
    /**
     * These fields read the GameManager singleton when the controller is constructed, so the hero,
     * equipment and inventory objects are fixed from then on.
     */
    private GameManager gameMan = GameManager.getInstance();
    public HeroesWindow heroesWindow;
    private ChangedListener listener;
    private Hero hero = GameManager.getInstance().getHero();
    public Equipment equip = GameManager.getInstance().getHero().getEquipment();
    private InventoryModel inventory = GameManager.getInstance().getInventoryModel();
    /**
     * Passed to the shared action window so that an upgrade done there refreshes the owner through
     * changed().
     */
    private ItemActionController.Listener itemActionListener = new ItemActionController.Listener() {
        @Override
        public void upgraded(ThingModel model) {
            changed();
        }
    };

    private void addSlotListener(EquipSlot slot, String slotType) {
        slot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent ev, float x, float y) {
                selectEquip(slotType);
            }
        });
    }

    /**
     * Does nothing when init() has not supplied a listener yet.
     */
    private void changed() {
        if (null != listener) {
            listener.changed();
        }
    }

    private void equipItem(String slotType, ThingModel model) {
        gameMan.equipItem(slotType, model);
        changed();
    }

    private void showChangeItemWindow(String slotType, ThingModel model) {
        ItemActionController actionController = MainMenuController.ins().itemActionController;
        actionController.show(model);
        // The action window belongs to MainMenuController and is shared, so its sell button's old
        // handlers are cleared before this slot's "change" handler is added.
        actionController.window.sellBtn.setText(Tr.get("change"));
        actionController.window.sellBtn.clearListeners();
        actionController.window.sellBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The action window is hidden before the selection list opens, so the two windows
                // are not shown at the same time.
                actionController.hide();
                showEquipListForUserSelect(slotType);
            }
        });
        tryAddUpgradeArrow(model, actionController.window.upgradeBtn);
        actionController.setListener(itemActionListener);
        TutorialController.upgradeItemArrowOnUpgradeButton(actionController);
    }

    private void showEquipListForUserSelect(final String slotType) {
        SelectItemController selectItemController = MainMenuController.ins().selectItemController;
        // Can be null for an empty slot. The selection builder receives it as-is.
        ThingModel equippedItem = equip.getThing(slotType);
        // Maps the slot name to the item type, for example a weapon slot to its weapon type, so
        // the list only offers items that fit the slot.
        String itemType = Equipment.SLOTNAME_TO_TYPE.get(slotType);

        // Extra action button in the list. Clicking it takes off the current item, notifies the
        // owner and closes the selection window.
        EquipSlot takeOffBtn = new EquipSlot("close_btn");

        takeOffBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                takeOfEquippedItem(slotType);
                heroesWindow.selectItemWindow.hide();
            }
        });
        selectItemController.setListener(new SelectItemController.Listener() {
            @Override
            public void onItemSelect(ThingModel item) {
                equipItem(slotType, item);
            }

            @Override
            public void onReplaceItem(ThingModel item) {
                // Replacing removes the old item without notifying, unlike the take-off button,
                // which passes true.
                takeOfEquippedItem(slotType, false);
            }
        });
        selectItemController.create(heroesWindow.selectItemWindow)
                .ItemType(itemType)
                .MaxLevel(Balance.HERO_LEVEL_MAX_LEVEL)
                .ActionButtons(takeOffBtn)
                .EquippedItem(equippedItem)
                .build();
    }

    private void takeOfEquippedItem(String slotType) {
        takeOfEquippedItem(slotType, true);
    }

    private void tryAddUpgradeArrow(ThingModel model, DarkGroup group) {
        // The arrow is removed before the check, so repeated calls leave at most the one arrow
        // this call adds. A null model gets no arrow.
        UIBuilder.removeUpgradeArrow(group);
        if (null != model && gameMan.canUpgradeItem(model)) {
            UIBuilder.addUpgradeArrow(group);
        }
    }

    public boolean hasItemsForUpgrade() {
        return gameMan.hasItemsForUpgrade();
    }

    public void init(HeroesWindow window, ChangedListener listener) {
        this.heroesWindow = window;
        this.listener = listener;
    }

    public void selectEquip(String slotType) {
        DarkUtils.log("selectEquip( " + slotType + " )");
        ThingModel equippedItem = equip.getThing(slotType);
        if (null != equippedItem) {
            showChangeItemWindow(slotType, equippedItem);
        } else {
            showEquipListForUserSelect(slotType);
        }
    }

    /**
     * Re-reads the equipment from the hero on each call, unlike the equip field used by
     * selectEquip().
     */
    public void updateUI() {
        Equipment equip = hero.getEquipment();
        EquipWidget equipWidget = heroesWindow.equip;

        for (String slotType : Equipment.SLOT_NAMES) {
            ThingModel equippedItem = equip.getThing(slotType);

            EquipSlot equipSlot = equipWidget.slotMap.get(slotType);
            UIBuilder.removeUpgradeArrow(equipSlot);

            String itemType = Equipment.SLOTNAME_TO_TYPE.get(slotType);
            boolean hasItem = inventory.hasItemsForType(itemType, Balance.HERO_LEVEL_MAX_LEVEL);
            // Slots are redrawn on every refresh, so old click handlers are cleared here to keep
            // them from piling up.
            equipSlot.clearListeners();
            tryAddUpgradeArrow(equippedItem, equipSlot);

            if (null != equippedItem) {
                equipSlot.ShowItem(equippedItem);
                equipSlot.plus.setVisible(false);
            } else {
                equipSlot.reset();
                // The plus sign on an empty slot appears only when the inventory holds an item of
                // this slot's type up to HERO_LEVEL_MAX_LEVEL.
                equipSlot.plus.setVisible(hasItem);
            }

            // A slot with no item and no candidate gets no listener, so clicking it does nothing.
            if (hasItem || null != equippedItem) {
                addSlotListener(equipSlot, slotType);
            }
        }
    }

    /**
     * isNotify chooses whether the owner is refreshed: the take-off button passes true, and a
     * replace during selection passes false.
     */
    private void takeOfEquippedItem(String slotType, boolean isNotify) {
        gameMan.takeOffEquippedItem(slotType);
        if (isNotify) {
            changed();
        }
    }
}
