/*
 * Keeps the hero's equipment slots on screen in step with the equipped items. refreshSlots redraws
 * every slot and adds a click listener only to slots that hold an item or are available. A click
 * goes through selectEquip2: a filled slot opens the shared upgrade popup, and an empty one opens
 * the selection popup. Equipping, unequipping and upgrading go through GameData and then fire the
 * callback passed to init, which the owner uses to redraw. init must run before any refresh or
 * click, because view and callback are set only there.
 */
package com.bradario.dungeon.ui.upgrade.equip;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.balance.GameBalance;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.menu.ItemUpgradeController;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.SelectionController;
import com.bradario.dungeon.ui.upgrade.ActionCallback;
import com.bradario.dungeon.ui.inventory.InventoryPanel;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.factory.HeroWindow;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.ui.BaseGroup;

/**
 * Controls the hero's equipment slots.
 */
public class EquipController {
    /**
     * These four fields hold whatever the GameData getters returned when this controller was
     * built; they are not fetched again later.
     */
    private GameData gameState = GameData.getInstance();
    private Hero playerData = GameData.getInstance().getInventory();
    public Equipment equipInventory = GameData.getInstance().getInventory().getEquipment();
    private VideoInventory costChecker = GameData.getInstance().getWallet();
    public HeroWindow view;
    private ActionCallback callback;

    /**
     * Registered on the shared upgrade controller in showUpgradePopup, so an upgrade there makes
     * the owner redraw through the callback.
     */
    private ItemUpgradeController.ItemActionListener itemListener = new ItemUpgradeController.ItemActionListener() {
        @Override
        public void onUpgraded(WeaponModel item) {
            notifyChanged();
        }
    };

    /**
     * The slot key is captured per listener, so each slot reopens its own popup when clicked.
     */
    private void addSlotListener(ItemSlot slot, final String key) {
        slot.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                selectEquip2(key);
            }
        });
    }

    /**
     * Until init has run, callback is null and changes are not announced.
     */
    private void notifyChanged() {
        if (callback != null) callback.onAction();
    }

    private void equipAndRefresh(String key, WeaponModel model) {
        gameState.equipItem(key, model);
        notifyChanged();
    }

    /**
     * Reuses the HUD's single ItemUpgradeController and rebinds it to this slot's item. The change
     * button's listeners are cleared first so that only this slot's key reaches showBuyPopup.
     */
    private void showUpgradePopup(final String key, final WeaponModel model) {
        final ItemUpgradeController controller = MainHud.getInstance().inventoryCounter;
        controller.bindItem(model);

        controller.window.changeButton.setText(Translator.translate("change"));
        controller.window.changeButton.clearListeners();
        controller.window.changeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                controller.clearActions();
                showBuyPopup(key);
            }
        });

        // Shows the upgrade arrow on the popup's slot button under the same usability rule as the
        // equipment panel.
        updateSlotButton(model, controller.window.slotButton);

        controller.addListener(itemListener);
        TutorialHelper.showUpgradeHint(controller);
    }

    /**
     * Opens the selection list for a slot. Picking an item equips it and redraws, deselecting
     * unequips it, and the extra close button unequips, redraws and hides the window.
     */
    private void showBuyPopup(final String key) {
        SelectionController selection = MainHud.getInstance().miniMap;
        WeaponModel equipped = equipInventory.getItem(key);
        String hint = Equipment.SLOT_ALIASES.get(key);
        Actor close = new ItemSlot("close_btn");
        close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                dismiss(key);
                view.selectWindow.hide();
            }
        });

        selection.setListener(new SelectionController.Listener() {
            @Override
            public void onSelect(WeaponModel model) {
                equipAndRefresh(key, model);
            }

            @Override
            public void onDeselect(WeaponModel model) {
                // Passes false, so deselecting unequips without firing the callback, unlike the
                // close button.
                removeEquip(key, false);
            }
        });
        SelectionController.Options options = selection.create(view.selectWindow);
        options.setHint(hint);
        options.setMaxCount(GameBalance.maxTimeSeconds);
        options.addActors(close);
        // Preselects the item now in the slot; for an empty slot this is null.
        options.setSelected(equipped);
        options.apply();
    }

    private void dismiss(String key) {
        removeEquip(key, true);
    }

    private void removeEquip(String key, boolean notify) {
        gameState.unequipItem(key);
        if (notify) {
            notifyChanged();
        }
    }

    /**
     * The arrow is removed first so repeated refreshes never stack arrows. It is added back only
     * for a non-null model that GameData reports as usable.
     */
    private void updateSlotButton(WeaponModel model, BaseGroup slot) {
        UiFactory.removeUpgradeArrow(slot);
        if (model != null && gameState.isItemUsable(model)) {
            UiFactory.addUpgradeArrow(slot);
        }
    }

    public boolean canEquip() {
        return gameState.hasUsableItem();
    }

    public void init(HeroWindow view, ActionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    /**
     * A slot with no item falls through to the selection popup, so empty slots can be filled.
     */
    public void selectEquip2(String slotKey) {
        GameUtils.log("selectEquip( " + slotKey + " )");
        WeaponModel item = equipInventory.getItem(slotKey);
        if (item != null) {
            showUpgradePopup(slotKey, item);
        } else {
            showBuyPopup(slotKey);
        }
    }

    public void refreshSlots() {
        Equipment inv = playerData.getEquipment();
        InventoryPanel panel = view.equipPanel;
        for (String slotKey : Equipment.SLOTS) {
            WeaponModel model = inv.getItem(slotKey);
            ItemSlot slot = panel.slotsByKey.get(slotKey);
            UiFactory.removeUpgradeArrow(slot);

            String itemKey = Equipment.SLOT_ALIASES.get(slotKey);
            // A slot counts as available when the wallet's hasLevelAtMost check passes for the
            // slot's alias against GameBalance.maxTimeSeconds.
            boolean available = costChecker.hasLevelAtMost(itemKey, GameBalance.maxTimeSeconds);
            // Old listeners are cleared before the optional re-add below, so each refresh leaves
            // at most one click listener from this class.
            slot.clearListeners();
            updateSlotButton(model, slot);
            if (model != null) {
                slot.bindItem(model);
                slot.badge.setVisible(false);
            } else {
                slot.reset();
                // The badge appears only on an empty slot that is available.
                slot.badge.setVisible(available);
            }
            // A slot that is empty and unavailable gets no listener, so clicking it does nothing.
            if (available || model != null) {
                addSlotListener(slot, slotKey);
            }
        }
    }
}
