/*
 * Shows and handles two hero upgrade slots, body and damage. Each slot displays its level and the
 * price of one more level, or "max" with a disabled button. The body upgrade is paid in coins, the
 * damage upgrade in hashes. A purchase changes the hero only when GameManager accepts the payment,
 * and then it notifies the ChangedListener from init(), which is expected to call updateUI()
 * again.
 */
package com.bradario.dungeon.home.heroes.controllers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.widgets.upgrade.UpgradeHeroWidget;
import com.bradario.dungeon.home.heroes.widgets.upgrade.UpgradeItemSlot;
import com.bradario.dungeon.home.heroes.windows.HeroesWindow;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.HeroUpgrade;
import com.bradario.dungeon.test.translation.Tr;

public class UpgradeHeroController {
    private ChangedListener listener;
    private GameManager gameManager = GameManager.getInstance();
    private Hero hero = GameManager.getInstance().getHero();
    private HeroesWindow heroesWindow;

    private void changed() {
        if (null != listener) {
            listener.changed();
        }
    }

    /**
     * Builds the slot text as the title, four spaces, then the translated "level" prefix and the
     * level. For example, title "Body" at level 3 gives "Body    " + Tr.get("level") + "3". The
     * cost shows the translated "max" instead of a price when isMax is true.
     */
    private void updateUISlot(UpgradeItemSlot slot, boolean isMax, int cost, int lvl, String title, ClickListener listener) {
        String costStr = isMax ? Tr.get("max") : cost + "";
        String lvlStr = Tr.get("level") + lvl;
        slot.updateSlot(title + "    " + lvlStr, costStr);
        // At max level, the button is disabled and its listeners are left as they are, not
        // replaced.
        slot.button.setEnabled(!isMax);
        if (!isMax) {
            // Each refresh creates a new ClickListener, so old ones are cleared to keep exactly
            // one handler.
            slot.button.clearListeners();
            slot.button.addListener(listener);
        }
    }

    private void upgradeBody(int lvl) {
        // The price is worked out for the given number of levels, and the upgrade is applied only
        // if buyForCoins returns true. A failed payment leaves the hero and the UI unchanged.
        int price = hero.calcPriceBodyUpgrade(lvl);
        if(gameManager.buyForCoins(price)) {
            hero.upgradeBodyUpgrade(lvl);
            changed();
        }
    }

    private void upgradeDamage(int lvl) {
        // Same flow as upgradeBody, but paid with hashes through buyForHashes.
        int needHashes = hero.calcPriceDamageUpgrade(lvl);
        if (gameManager.buyForHashes(needHashes)) {
            hero.upgradeDamageUpgrade(lvl);
            changed();
        }
    }

    public void init(HeroesWindow window, ChangedListener listener) {
        this.heroesWindow = window;
        this.listener = listener;
    }


    public void updateUI() {
        UpgradeHeroWidget upgradeHeroWidget = heroesWindow.upgradeHero;
        // Every value shown is for one more level, ONE_LEVEL_DELTA, and the click handler buys
        // that same number of levels.
        updateUISlot(upgradeHeroWidget.body,
                hero.isHeroBodyUpgradeMax(HeroUpgrade.ONE_LEVEL_DELTA),
                hero.calcPriceBodyUpgrade(HeroUpgrade.ONE_LEVEL_DELTA),
                hero.getLevelBodyUpgrade(),
                Tr.get("body"),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        upgradeBody(HeroUpgrade.ONE_LEVEL_DELTA);
                    }
                });


        updateUISlot(upgradeHeroWidget.damage,
                hero.isHeroDamageUpgradeMax(HeroUpgrade.ONE_LEVEL_DELTA),
                hero.calcPriceDamageUpgrade(HeroUpgrade.ONE_LEVEL_DELTA),
                hero.getLevelDamageUpgrade(),
                Tr.get("damage"),
                new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        upgradeDamage(HeroUpgrade.ONE_LEVEL_DELTA);
                    }
                });

    }
}
