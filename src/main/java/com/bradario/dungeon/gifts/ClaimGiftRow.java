/*
 * Supplies the claim behaviour for a gift row. Each of the three gift kinds gets a runnable that
 * credits the profile, records the gift through addBuff, shows a translated toast and reopens the
 * menu with rows rebuilt. The click listener runs whichever runnable GiftRow.setup stored in
 * action.
 */
package com.bradario.dungeon.gifts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;

public class ClaimGiftRow extends GiftRow {
    public ClaimGiftRow(float width, Gift gift, GiftsMenu menu) {
        super(width, gift, menu);
    }
    /**
     * Add coins to profile, shows notification and reopens the menu
     */
    private void claimCoins() {
        GameData.getInstance().addBitcoins(gift.count);
        GameData.getInstance().addBuff(gift);

        OverlayManager.get().getToast()
                .show(Translator.translate("coins_added"));

        // Reopening with true clears the window and rebuilds the rows from the current gift list.
        menu.open(true);
    }

    private void claimMaterial() {
        // Material gifts credit gift.count through obtainHash rather than adding an item to the
        // inventory.
        profile.obtainHash(gift.count);
        GameData.getInstance().addBuff(gift);
        menu.open(true);
        OverlayManager.get().getToast()
                .show(Translator.translate("inv_sent"));
    }

    /**
     * Add the gift item in the inventory and shows notification
     */
    private void claimItem() {
        profile.addOrMerge(item);
        GameData.getInstance().addBuff(gift);
        OverlayManager.get().getToast()
                .show(Translator.translate("inv_sent"));
        menu.open(true);
    }

    @Override
    protected Runnable createCoinAction(GiftRow row) {
        return () -> claimCoins();
    }

    @Override
    protected ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads action at click time, after setup in the base constructor has chosen it.
                action.run();
            }
        };
    }

    @Override
    protected Runnable createMaterialAction(GiftRow row) {
        return () -> claimMaterial();
    }

    @Override
    protected Runnable createDefaultAction(GiftRow row) {
        return () -> claimItem();
    }
}
