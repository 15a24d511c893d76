/*
 * Base for merge screens. It owns the MergePanel, a tap listener that forwards to onConfirm, and
 * the wallet inventory that receives results. completeMerge calls createResult, adds or merges the
 * result into the inventory, and shows it in the HUD resource bar.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.menu.MainHud;

public class MergeScreenBase {
    protected MergePanel panel = new MergePanel();
    protected ClickListener clickHandler = new TapListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onConfirm();
        }
    };

    protected VideoInventory inventory;

    public MergeScreenBase() {
        inventory = GameData.getInstance().getWallet();
        GameData.getInstance().getInventory();
    }

    public void onConfirm(){
        // throw null raises a NullPointerException, so any subclass that is used must override
        // both this and createResult, as MergeScreen does.
        throw null;
    }
    public WeaponModel createResult() {
        throw null;
    }

    public void completeMerge() {
        WeaponModel item = createResult();

        inventory.addOrMerge(item);

        RewardPanelController overlay = MainHud.getInstance().resourceBar;
        // The overlay is reset first so it lists only this merge's item, and its close listener is
        // bound after the entries are added.
        overlay.reset();
        overlay.addEntries(item);
        overlay.bindCloseListener();
    }
}
