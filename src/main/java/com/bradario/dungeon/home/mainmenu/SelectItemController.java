/*
 * Runs a pick-an-item flow over a SelectItemWindow. create returns a Builder; the caller sets
 * filters, action buttons and an equipped item, and build hands the Builder to show. show lists
 * the action buttons followed by one EquipSlot per filtered item. A pick opens an accept dialog,
 * or a compare dialog when an item is equipped. Confirming either dialog reports through the
 * Listener and calls hide, which closes all three windows and drops the Builder.
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.CompareItemWindow;
import com.bradario.dungeon.home.heroes.windows.SelectItemWindow;
import com.bradario.dungeon.home.heroes.windows.TwoButtonsItemWindow;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.SelectItemInTable;

public class SelectItemController {
    private Listener listener;
    private Builder builder;

    /**
     * The listener is optional. With none set, choices are dropped silently.
     */
    private void onItemSelect(ThingModel item) {
        if (listener != null) listener.onItemSelect(item);
    }

    private void onReplaceItem(ThingModel item) {
        if (listener != null) listener.onReplaceItem(item);
    }

    private void showAcceptItemWindow(ThingModel selectedItem) {
        TwoButtonsItemWindow dialog = builder.window.acceptItemWindow;
        // The dialog is reused across shows, so old listeners are cleared. This way one click
        // fires only this selection's callback.
        dialog.second.clearListeners();
        dialog.second.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onItemSelect(selectedItem);
                hide();
            }
        });
        dialog.show(selectedItem);

    }


    private void showReplaceItemWindow(final ThingModel equippedItem, final ThingModel selectedItem) {
        CompareItemWindow dialog = builder.window.compareItemWindow;
        dialog.equip.clearListeners();
        dialog.equip.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reports the equipped item as replaced before reporting the new selection, then
                // closes everything.
                onReplaceItem(equippedItem);
                onItemSelect(selectedItem);
                hide();
            }
        });

        dialog.show(equippedItem, selectedItem);
    }

    /**
     * Each call makes a fresh Builder. As an inner class it keeps a link to this controller, which
     * build uses to call show.
     */
    public Builder create(SelectItemWindow menu) {
        return new Builder().create(menu);
    }

    /**
     * Has no effect when no Builder is held, so a second call does nothing.
     */
    public void hide() {
        if (builder != null) {
            builder.window.hide();
            builder.window.acceptItemWindow.hide();
            builder.window.compareItemWindow.hide();
            builder = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Builder builder) {
        // Stored first, so that hide, called from a dialog click, can reach this Builder's
        // windows.
        this.builder = builder;
        InventoryModel inventory = GameManager.getInstance().getInventoryModel();
        // An explicit FromItems list wins over the inventory even when it is empty, because the
        // flag decides, not the list's size.
        Array<ThingModel> dataBase = builder.fromItemsUsed
                ? builder.fromItems
                : inventory.getItems();
        final Array<ThingModel> finalFilteredItems = builder.inventoryFilter.Items(dataBase).build();
        builder.window.clearElements();
        // Action buttons go first, so item indices in the window are offset by their count.
        for (Actor item : builder.actionButtons) {
            builder.window.addOneElement(item);
        }

        for (ThingModel customItem : finalFilteredItems) {
            EquipSlot item = new EquipSlot("");
            item.ShowItem(customItem);
            builder.window.addOneElement(item);
        }

        builder.window.setListener(new SelectItemInTable.Listener() {
            @Override
            public void selected(int itemIndex) {
                // первые элементы списка - кнопки действий, за ними идут предметы
                int size = builder.actionButtons.size;
                // Example: with two action buttons, index 2 maps to filtered item 0. Indices 0 and
                // 1 do nothing in this listener.
                if (itemIndex >= size) {
                    ThingModel selectedItem = finalFilteredItems.get(itemIndex - size);
                    ThingModel equippedItem = builder.equippedItem;
                    if (equippedItem != null) {
                        showReplaceItemWindow(equippedItem, selectedItem);
                    } else {
                        showAcceptItemWindow(selectedItem);
                    }
                }

            }
        });

        String title = builder.inventoryFilter.needItemType;
        // An empty type filter falls back to the "item" key. The title and "no_items" both go
        // through Tr.get.
        title = title.isEmpty() ? "item" : title;
        builder.window.show(Tr.get(title), Tr.get("no_items"));
    }

    public void init() {

    }

    /**
     * The methods have empty bodies, so a caller overrides only the callback it needs.
     */
    public static class Listener {
        /**
         * item is selected from the list
         */
        public void onItemSelect(ThingModel item) {
        }

        /**
         * equipped item that is replaced by the selected one
         */
        public void onReplaceItem(ThingModel itemToReplace) {
        }
    }

    /**
     * Holds one selection request. Its public fields are read directly by show.
     */
    public class Builder {
        public SelectItemWindow window = null;
        public Array<Actor> actionButtons = new Array<>();
        public Array<ThingModel> fromItems = new Array<>();
        public ThingModel equippedItem = null;
        public InventoryModel.Builder inventoryFilter = new InventoryModel.Builder();
        /**
         * Tells show to use fromItems instead of the inventory. Only FromItems sets it, and reset
         * clears it.
         */
        private boolean fromItemsUsed = false;

        /**
         * Replaces the button list rather than appending to it.
         */
        public Builder ActionButtons(Actor... buttons) {
            this.actionButtons.clear();
            this.actionButtons.addAll(buttons);
            return this;
        }

        public Builder EquippedItem(ThingModel equippedItem) {
            this.equippedItem = equippedItem;
            return this;
        }

        public Builder ExcludeGrade(int grade) {
            inventoryFilter.ExcludeGrade(grade);
            return this;
        }

        public Builder ExcludeItems(ThingModel... items) {
            inventoryFilter.ExcludeItems(items);
            return this;
        }

        public Builder ExcludeTypes(String... types) {
            inventoryFilter.ExcludeTypes(types);
            return this;
        }

        /**
         * Items to choose from instead of the inventory
         */
        public Builder FromItems(Array fromItems) {
            // Copies the elements into the builder's own array after emptying it, so earlier
            // FromItems calls leave nothing behind.
            this.fromItems.clear();
            this.fromItems.addAll(fromItems);
            fromItemsUsed = true;
            return this;
        }

        public Builder ItemId(String itemId) {
            inventoryFilter.NeedItemId(itemId);
            return this;
        }

        public Builder ItemType(String type) {
            inventoryFilter.NeedItemType(type);
            return this;
        }

        public Builder MaxLevel(int level) {
            inventoryFilter.RequiredLevel(level);
            return this;
        }

        public Builder NeedGrade(int grade) {
            inventoryFilter.NeedGrade(grade);
            return this;
        }

        /**
         * Shows the window at once through the enclosing controller. It returns nothing, so it
         * ends the chain.
         */
        public void build() {
            SelectItemController.this.show(this);
        }

        /**
         * Resets first, so a reused Builder carries no filters or buttons from an earlier request.
         */
        public Builder create(SelectItemWindow menu) {
            this.reset();
            this.window = menu;
            return this;
        }

        /**
         * Looks only at fromItems, whether or not FromItems has been called since the last reset.
         */
        public boolean hasItems() {
            return fromItems.size > 0;
        }

        /**
         * Leaves fromItems' contents in place but clears the flag, so show ignores them until
         * FromItems is called again.
         */
        public void reset() {
            window = null;
            actionButtons.clear();
            equippedItem = null;
            inventoryFilter.reset();
            fromItemsUsed = false;
        }


    }


}
