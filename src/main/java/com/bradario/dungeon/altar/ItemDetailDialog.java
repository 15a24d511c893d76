/*
 * Extends the shared item details window with a price panel in its footer that also acts as the
 * buy control for the item shown.
 */
package com.bradario.dungeon.altar;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.r.hud.ItemDetailsWindow;
import com.bradario.dungeon.r.hud.UpgradePanel;

public class ItemDetailDialog extends ItemDetailsWindow {

    private UpgradePanel countLabel = new UpgradePanel(true);

    public ItemDetailDialog() {
        footerBar.addActor(countLabel);
        countLabel.setPosition(footerBar.getWidth() / 2, footerBar.getHeight() / 2, Align.center);
    }

    @Override
    public void refreshAll() {
        super.refreshAll();
        // Keeps the footer price in step with the item each time the window refreshes.
        countLabel.setText("" + item.getUpgradeCost());
    }

    public void showItem(WeaponModel item, ClickListener listener) {
        // Drops the previous item's buy listener so a click buys only the item now shown.
        countLabel.clearListeners();
        countLabel.addListener(listener);
        super.setItem(item);
    }
}
