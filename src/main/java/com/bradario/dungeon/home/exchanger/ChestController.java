/*
 * Base class for exchanger chests. It owns the chest widget, a click listener that forwards to
 * onOpenClick(), and the inventory and hero taken from GameManager when the controller is
 * constructed. Subclasses override the empty hooks. takeReward() ties them together: it builds an
 * item with generateItem(), adds it to the inventory, and shows it in the reward window.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;

public class ChestController {
    protected ExchangerChestItemWidget chestWidget = new ExchangerChestItemWidget();

    /**
     * Subclasses attach this listener to their take button in init(); it dispatches to the
     * subclass's onOpenClick().
     */
    protected ClickListener openListener = new ScaleTargetClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            onOpenClick();
        }
    };

    /**
     * Read once at construction, so GameManager must already hold its inventory and hero when a
     * chest controller is created.
     */
    protected InventoryModel inventory = GameManager.getInstance().getInventoryModel();
    protected Hero hero = GameManager.getInstance().getHero();

    public ExchangerChestItemWidget getWidget() {
        return null;
    }

    public ChestItemWidget createChestItemWidget() {
        return null;
    }

    public void update() {
    }

    public void onOpenClick() {

    }

    public void takeReward() {
        // generateItem() may also change the inventory, as the merge chest does, before the new
        // item is added.
        ThingModel newThing = generateItem();
        inventory.add(newThing);
        MainMenuController.ins().rewardController.clear().addItems(new ThingModel[]{newThing}).show();
    }

    public ThingModel generateItem() {
        return null;
    }

    public void init() {

    }
}
