/*
 * Draws two hero upgrade rows and handles their clicks: body, paid through spendBitcoins, and
 * damage, paid through spendHashes. refreshRows reads level, cost and max state from the Hero at
 * HeroUpgrade.defaultLevel. A click first spends the currency through GameData; only if the spend
 * succeeds does it apply the upgrade and fire the callback so the owner redraws. init must run
 * before refreshRows.
 */
package com.bradario.dungeon.ui.upgrade.equip;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.HeroUpgrade;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.upgrade.ActionCallback;
import com.bradario.dungeon.ui.upgrade2.UpgradeItem;
import com.bradario.dungeon.ui.upgrade2.UpgradePanel;
import com.bradario.dungeon.ui.factory.HeroWindow;

/**
 * Two upgrade buttons: body, damage.
 */
public class UpgradeButtons {
    private GameData gameState = GameData.getInstance();
    private Hero playerData = GameData.getInstance().getInventory();
    private ActionCallback callback;
    private HeroWindow view;

    private void notifyChanged() {
        if (callback != null) callback.onAction();
    }

    /**
     * At max level the cost label becomes the translated "max" and the icon is disabled, and its
     * listeners are left as they were. Otherwise, for cost 250 and level 3, the labels are name +
     * four spaces + translated "level" + "3", and "250".
     */
    private void setupRow(UpgradeItem upgradeItem, boolean maxLevel, int cost, int level, String name, ClickListener action) {
        String costText = maxLevel ? Translator.translate("max") : "" + cost;
        String levelText = Translator.translate("level") + level;
        upgradeItem.setLabels(name + "    " + levelText, costText);
        upgradeItem.icon.setEnabled(!maxLevel);
        // Clearing first keeps only the newest click action, so a refresh does not add a second
        // upgrade per click.
        if (!maxLevel) {
            upgradeItem.icon.clearListeners();
            upgradeItem.icon.addListener(action);
        }
    }

    /**
     * The cost is spent before upgrading. A failed spend leaves the hero unchanged and triggers no
     * redraw.
     */
    private void upgradeBody(int upgrade) {
        int cost = playerData.getUpgradeCost(upgrade);
        boolean success = gameState.spendBitcoins(cost);

        if (success) {
            playerData.upgradeVitals(upgrade);
            notifyChanged();
        }
    }

    /**
     * Same flow as upgradeBody, but it uses the damage cost, hash currency and damage upgrade.
     */
    private void upgradeDamage(int upgrade) {
        int cost = playerData.getDamageUpgradeCost(upgrade);
        boolean success = gameState.spendHashes(cost);

        if (success) {
            playerData.upgradeDamage(upgrade);
            notifyChanged();
        }
    }

    public void init(HeroWindow view, ActionCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void refreshRows() {
        UpgradePanel panel = view.statsPanel;
        // setup bitcoins
        boolean maxLevel = playerData.isHpUpgradeMax(HeroUpgrade.defaultLevel);
        // The cost is read at the same default level that the click handler later upgrades by.
        int cost = playerData.getUpgradeCost(HeroUpgrade.defaultLevel);
        int lvl = playerData.getHpUpgrade();
        setupRow(panel.bitcoinItem, maxLevel, cost, lvl,
                Translator.translate("body"), new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        upgradeBody(HeroUpgrade.defaultLevel);
                    }
                });

        // setup crystals
        maxLevel = playerData.isDamageUpgradeMax(HeroUpgrade.defaultLevel);
        // maxLevel, cost and lvl are reused from the body row and overwritten here for the damage
        // row.
        cost = playerData.getDamageUpgradeCost(HeroUpgrade.defaultLevel);
        lvl = playerData.getDamageUpgrade();
        setupRow(panel.crystalItem, maxLevel, cost, lvl, Translator.translate("damage"),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        upgradeDamage(HeroUpgrade.defaultLevel);
                    }
                });
    }
}
