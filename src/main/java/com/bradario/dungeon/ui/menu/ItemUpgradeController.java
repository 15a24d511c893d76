/*
 * Drives an UpgradeView for one item at a time; bindSingle wires the view's equip and upgrade
 * buttons to the given item and shows it. Equipping picks a slot, stores the item through
 * GameData, tells the listener and closes the view. Upgrading confirms the cost, checks both
 * currencies and spends them. The view then runs the upgrade step, which tries the item upgrade
 * and reports success to the listener. Only one ItemActionListener is kept at a time.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Equipment;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.upgrade3.UpgradeView;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.results.UpgradeResult;
import com.bradario.dungeon.chests.ChestMenu;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.TapListener;

public class ItemUpgradeController {
    public UpgradeView window = new UpgradeView();
    private Array<ItemActionListener> listeners = new Array<>();

    private void performUpgrade(WeaponModel item) {
        GameData game = GameData.getInstance();
        // The view decides when this runnable runs; upgrade has already deducted both currencies
        // before calling this method.
        window.startUpgrade(new Runnable() {
            @Override
            public void run() {
                // Only a SUCCESS result logs the analytics event, plays the buy sound and notifies
                // listeners. Any other result plays the can't-buy sound.
                if (item.tryUpgrade() == UpgradeResult.SUCCESS) {
                    game.analytics.logEvent("upgrade_item");
                    SoundManager.get().play(AssetPaths.buySound);
                    notifyUpgraded(item);
                } else {
                    SoundManager.get().play(AssetPaths.cantBuySound);
                }
                // The view is refreshed with the item's new state before its upgrade state is
                // ended.
                window.refresh();
                window.stopUpgrade();
            }
        });
    }

    private void notifyEquipped(WeaponModel item) {
        for (ItemActionListener listener : listeners) {
            listener.onEquipped(item);
        }
    }

    private void refreshSlot(WeaponModel item, BaseGroup slot) {
        // The arrow is always removed first and added back only for a non-null item that GameData
        // reports as usable. Each call therefore leaves the arrow matching the item's current
        // state.
        UiFactory.removeUpgradeArrow(slot);
        if (item != null) {
            if (GameData.getInstance().isItemUsable(item)) {
                UiFactory.addUpgradeArrow(slot);
            }
        }
    }

    private void notifyUpgraded(WeaponModel item) {
        for (ItemActionListener listener : listeners) {
            listener.onUpgraded(item);
        }
    }

    public void equip(WeaponModel item) {
        GameData game = GameData.getInstance();
        Equipment equipped = game.getInventory().getEquipment();

        // The item's own type is the slot key unless it is a weapon or a ring; those resolve to a
        // free slot in the matching group. If a type contains both markers, the ring lookup runs
        // last and wins.
        String itemType = item.getType();

        // weapons and rings go to a free slot of their kind
        if (item.getType().contains(Equipment.WEAPON)) {
            itemType = equipped.findFreeSlot(Equipment.WEAPON_SLOTS);
        }

        if (item.getType().contains(Equipment.RING)) {
            itemType = equipped.findFreeSlot(Equipment.RING_SLOTS);
        }
        game.equipItem(itemType, item);
        notifyEquipped(item);
        window.hide();
    }

    public void clearActions() {
        window.equipButton.clearListeners();
        window.upgradeButton.clearListeners();
        window.hide();
    }

    public void addListener(ItemActionListener listener) {
        // Clearing first means a new listener replaces the old one instead of joining it.
        listeners.clear();
        listeners.add(listener);
    }

    public void bindSingle(final WeaponModel item) {

        window.equipButton.setText(Translator.translate("equip"));
        // Old listeners are removed before new ones are added, so a tap acts only on the item
        // bound last.
        window.equipButton.clearListeners();
        window.equipButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                equip(item);
            }
        });

        window.upgradeButton.clearListeners();
        window.upgradeButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgrade(item);
                // This runs right after upgrade returns, which may be before the view runs the
                // upgrade step.
                refreshSlot(item, window.upgradeButton);
            }
        });
        window.showItem(item);
    }

    public void upgrade(WeaponModel item) {
        // The item's price is the hash cost, while its upgrade cost value is the bitcoin cost.
        int cost = item.getPrice();
        GameData game = GameData.getInstance();
        VideoInventory wallet = game.getWallet();
        boolean enoughCoins = game.canAffordBitcoins(item.getUpgradeCostValue()),
                enoughHashes = wallet.hasAtLeast("hash", (long) cost);
        // When showCostOnce returns false, the method stops before any shortage message or
        // spending.
        if (!window.showCostOnce(item.getUpgradeCostText(), item.getPriceText())) {
            return;
        }
        if (!enoughCoins || !enoughHashes) {
            String out = "";
            if (!enoughCoins) {
                out += Translator.translate("no_coins");
            }
            // A separator goes in only when the coins message is present. If both currencies are
            // short, the two messages are joined by a period and a space; if only hashes are
            // short, that message stands alone.
            out += !out.isEmpty() ? ". " : "";

            if (!enoughHashes) {
                out += Translator.translate("no_hashes");
            }
            OverlayManager.showToast(out);
            // Besides the toast and the sound, a shortage opens the joystick panel in
            // ChestMenu.MODE_ONE.
            OverlayManager.get().joystickPanel.open(ChestMenu.MODE_ONE);
            SoundManager.get().play(AssetPaths.cantBuySound);
            return;
        }

        // Both currencies are spent here, before the upgrade step runs.
        game.spendBitcoins(item.getUpgradeCostValue());
        game.spendHashes((long) cost);

        performUpgrade(item);
    }

    public void reset() {
    }

    /**
     * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
     */
    public static class ItemActionListener {
        public void onEquipped(WeaponModel item) {
        }

        public void onUpgraded(WeaponModel item) {
        }
    }
}
