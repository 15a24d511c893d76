/*
 * Drives an UpgradeThingWindow for one item: show binds the window's two buttons to equip and
 * upgrade actions for that item. Those actions spend currency through GameManager, play sounds and
 * report to at most one Listener. Upgrading runs in two stages: upgradeItem checks funds and
 * charges coins and hashes, then directUpgrade hands the window a Runnable that performs the
 * upgrade.
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.constants.UpgradeResult;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.exchanger.ExchangerWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.heroui.UpgradeThingWindow;
import com.bradario.dungeon.test.model.Equipment;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;

/**
 * Логика взаимодействия с предметом: Показ досупных кнопок, отслеживание
 * процесса. Напопняет и содержит окно для улучшения предмета
 */
public class ItemActionController {
    public UpgradeThingWindow window;
    private Array<Listener> listeners = new Array<Listener>();
    public static class Listener {
        public void upgraded(ThingModel item) {

        }

        public void sold(ThingModel item) {

        }

        public void equipped(ThingModel item) {

        }
    }
    public ItemActionController() {
        window = new UpgradeThingWindow();
    }

    public void init() {

    }

    /**
     * Coins and hashes have already been charged by upgradeItem at this point. The Runnable counts
     * the upgrade_item quest and notifies listeners only on SUCCESS, and it resets the view and
     * ends the upgrading state in both outcomes.
     */
    private void directUpgrade(final ThingModel item) {
        final GameManager G = GameManager.getInstance();

        this.window.startUpgrading(new Runnable() {
            @Override
            public void run() {
                if(item.upgrade()== UpgradeResult.SUCCESS) {
                    G.quests.incCount("upgrade_item");
                    SoundManager.ins().playSound(AssetPath.BUY);
                    upgraded(item);
                }
                else {
                    SoundManager.ins().playSound(AssetPath.CANT_BUY);
                }
                window.resetView();
                window.endUpgrading();
            }
        });
    }

    private void equipped(ThingModel item) {
        for(Listener l : listeners) {
            l.equipped(item);
        }
    }

    private void sold(ThingModel item) {
        for(Listener l : listeners) {
            l.sold(item);
        }
    }

    /**
     * Any existing arrow is removed first so it is never doubled, then an arrow is added back only
     * for a non-null item that GameManager still allows upgrading.
     */
    private void tryAddUpgradeArrow(ThingModel item, DarkGroup group) {
        UIBuilder.removeUpgradeArrow(group);
        if (item != null) {
            GameManager G = GameManager.getInstance();
            if (G.canUpgradeItem(item)) {
                UIBuilder.addUpgradeArrow(group);
            }
        }
    }

    private void upgraded(ThingModel item) {
        for(Listener l : listeners) {
            l.upgraded(item);
        }
    }

    public void equipItem(ThingModel item) {
        GameManager G = GameManager.getInstance();
        Equipment eq = G.getHero().getEquipment();

        String slotType = item.getType();
        // Weapons and rings go to a slot chosen by getSlotFor from their slot group, and the ring
        // test runs last, so it wins. Any other item uses its own type as the slot name.
        String weaponType = item.getType().contains(Equipment.WEAPON)
                ? eq.getSlotFor(Equipment.WEAPONS_SLOTS) : slotType;
        weaponType = item.getType().contains(Equipment.RING) ? eq.getSlotFor(Equipment.RINGS_SLOTS) : weaponType;

        G.equipItem(weaponType, item);
        equipped(item);
        window.hide();
    }

    public void hide() {
        window.sellBtn.clearListeners();
        window.upgradeBtn.clearListeners();
        window.hide();
    }

    public void sellItem(ThingModel item) {
        GameManager G = GameManager.getInstance();
        // Selling the hero's last weapon is refused with a message. Otherwise both the window's
        // price check and G.sell must succeed before listeners are notified and the window closes.
        if (item.isWeapon() && G.heroHasOnlyOneWeapon()) {
            CommonUI.getInstance().getMessage().show(Tr.get("hero_one_weapon"));
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
        } else if (window.checkCanSellState(item.getSellPriceLabel())) {
            if (G.sell(item.getSellPrice())) {
                sold(item);
                window.hide();
            }
        }
    }

    /**
     * Replaces any earlier listener, so only one receives events.
     */
    public void setListener(Listener listener) {
        this.listeners.clear();
        this.listeners.add(listener);
    }

    public void show(final ThingModel item) {
        // The sell button is relabeled and rebound to equip. Clearing its listeners first stops a
        // click from also firing handlers left from a previously shown item.
        window.sellBtn.setText(Tr.get("equip"));
        window.sellBtn.clearListeners();
        window.sellBtn.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                equipItem(item);
            }
        });

        window.upgradeBtn.clearListeners();
        window.upgradeBtn.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                upgradeItem(item);
                tryAddUpgradeArrow(item, window.upgradeBtn);
            }
        });

        this.window.show(item);
    }

    public void upgradeItem(ThingModel item) {
        long shards = item.getUpgradeHashPrice();
        GameManager G = GameManager.getInstance();
        InventoryModel inv = G.getInventoryModel();

        boolean enoughCoins = G.hasCoins(item.getUpgradePrice());
        boolean enoughShards = inv.hasItemCount("hash", shards);

        // The window's check runs before the funds are tested; if it returns false, nothing is
        // charged and no message is shown.
        boolean result = window.checkCanUpgradeState(item.getUpgradePriceLabel(), item.getUpgradeHashPriceLabel());
        if (!result) return;

        if (enoughCoins && enoughShards) {
            G.buyForCoins(item.getUpgradePrice());
            G.buyForHashes(shards);
            directUpgrade(item);
        } else {
            // The message lists whichever currencies are missing: coins alone gives the no_coins
            // text followed by ". ", both give no_coins then no_hashes, and hashes alone give only
            // no_hashes. The hash exchanger opens in every shortfall.
            String stCoinsProblem = !enoughCoins ? Tr.get("no_coins") : "";
            stCoinsProblem += !stCoinsProblem.isEmpty() ? ". " : "";
            String shardsProblem = !enoughShards ? Tr.get("no_hashes") : "";
            CommonUI.showMessage(stCoinsProblem + shardsProblem);
            CommonUI.getInstance().exchangerController.show(ExchangerWindow.TYPE_HASHES);
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
        }
    }
}
