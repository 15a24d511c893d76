/*
 * Fills the inventory window with the player's items, except the "bitcoin" and "hash" ids, and
 * sorts them by a sort key that cycles through the item types present plus "rarity". Picking an
 * item opens the shared item action controller, and its equip, sell and upgrade callbacks report
 * back here to notify the owner or redraw the table. init must run before show or hide, because it
 * stores the window, wires its buttons and registers the model listener; destroy unregisters that
 * listener. Alarm dots for new items and for merging come from the model's newItems list of uIds,
 * which the model listener keeps up to date.
 */
package com.bradario.dungeon.home.inventory.controller;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.inventory.ui.InventoryWindow;
import com.bradario.dungeon.home.mainmenu.ItemActionController;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;
import com.bradario.dungeon.widgets.SelectItemInTable;

import java.util.Comparator;

public class InventoryController {

    private GameManager gameMan = GameManager.getInstance();

    public InventoryWindow inventoryWindow;
    public InventoryModel inventoryModel = gameMan.getInventoryModel();
    private ChangedListener changedListener;


    /**
     * The current sort key, either an item type or "rarity". updateSortOrder and nextSortType keep
     * it equal to the first entry of sortOrder.
     */
    private String sortType = "rarity";
    private Array<String> sortOrder = new Array<>();
    /**
     * When the key is "rarity", the type comparison is skipped and items sort only by grade,
     * highest first. Otherwise items sort by their type's position in the rotated sortOrder, with
     * grade breaking ties. For example, with [ring, helmet, rarity] all rings come first, then
     * helmets, and each group runs from highest to lowest grade.
     */
    private Comparator<ThingModel> typeSortComparator = new Comparator<ThingModel>() {
        @Override
        public int compare(ThingModel o1, ThingModel o2) {
            int typeCompare = compareTypeSort(o1, o2);
            if (typeCompare != 0 && !sortType.equals("rarity")) return typeCompare;
            return compareStarsSort(o1, o2);
        }
    };


    private void changed() {
        if (changedListener != null) {
            changedListener.changed();
        }
    }

    private void checkAlarmDot(ThingModel item, EquipSlot slot) {
        if (inventoryModel.isNewItem(item)) {
            AlarmController.setAlarmForGroupItem(slot, item.uId, inventoryModel.newItems);
        }
    }

    private void checkMergeBtnAlarm() {
        if (needMergeAlarm()) {
            AlarmController.setAlarmForButton(inventoryWindow.merge);
        }
    }



    private void clickOnSelectedItem(ThingModel item) {
        showUpgradeWindow(item);
    }

    /**
     * Sorts by grade in descending order: o2 minus o1 is positive when o2 has the higher grade, so
     * o2 is placed first.
     */
    private int compareStarsSort(ThingModel o1, ThingModel o2) {
        return (int) Math.signum(o2.getGrade() - o1.getGrade());
    }

    private int compareTypeSort(ThingModel o1, ThingModel o2) {
        // A lower index in sortOrder sorts first. indexOf compares types with equals here, and a
        // type that is not found gives -1.
        return (int) Math.signum(sortOrder.indexOf(o1.getType(), false) - sortOrder.indexOf(o2.getType(), false));
    }

    /**
     * Callbacks from the item action window opened by showUpgradeWindow.
     */
    private ItemActionController.Listener itemActionListener = new ItemActionController.Listener() {
        @Override
        public void equipped(ThingModel item) {
            changed();
        }

        @Override
        public void sold(ThingModel item) {
            // Selling can remove the last item of a type, so the sort order is rebuilt before the
            // table is redrawn.
            inventoryModel.remove(item);
            updateSortOrder();
            updateUI();
        }

        @Override
        public void upgraded(ThingModel item) {
            updateUI();
        }
    };


    private boolean needMergeAlarm() {
        return inventoryModel.hasItemsForMerge();
    }

    /**
     * Moves the head of the list to the tail, and the new head becomes the key. [helmet, ring,
     * rarity] becomes [ring, rarity, helmet] with key "ring". When only "rarity" is listed,
     * nothing changes.
     */
    private void nextSortType() {
        if (sortOrder.size > 1) {
            sortOrder.add(sortOrder.first());
            sortOrder.removeIndex(0);
            sortType = sortOrder.first();
        }
    }

    /**
     * Types are listed in the order they first appear among the shown items, followed by "rarity".
     * The current sort type is kept if it is still listed, and the list is rotated so it comes
     * first; otherwise it falls back to the first entry.
     */
    private void updateSortOrder() {
        sortOrder.clear();
        for (ThingModel m : getItems()) {
            String type = m.getType();
            if (!sortOrder.contains(type, false)) {
                sortOrder.add(type);
            }
        }
        // "rarity" is always appended, so the list is never empty and first() below always has an
        // entry to return.
        sortOrder.add("rarity");
        if (!sortOrder.contains(sortType, false)) {
            sortType = sortOrder.first();
        } else {
            // This loop ends because the branch is taken only when sortType is in the list.
            while (!sortOrder.first().equals(sortType)) {
                sortOrder.add(sortOrder.first());
                sortOrder.removeIndex(0);
            }
        }
    }

    private void updateSortWidget() {
        // Sorting needs at least two shown items; with fewer, the label shows "???" and the button
        // is disabled.
        boolean canSort = getItems().size > 1;
        inventoryWindow.sortWidget.setType(canSort ? Tr.get(sortType) : "???");
        inventoryWindow.sortWidget.setEnabled(canSort);
    }



    private InventoryModel.Listener inventoryListener = new InventoryModel.Listener() {
        @Override
        public void onAddItem(ThingModel thingModel) {
            // Each uId is added to newItems at most once, so a repeated add event does not create
            // a duplicate entry.
            if (!inventoryModel.newItems.contains(thingModel.uId, false)) {
                inventoryModel.newItems.add(thingModel.uId);
            }
            checkBackPackAlarmDot();
        }

        @Override
        public void onRemoveItem(ThingModel thingModel) {
            if (inventoryModel.newItems.contains(thingModel.uId, false)) {
                inventoryModel.newItems.removeValue(thingModel.uId, false);
            }
        }
    };

    /**
     * Sets the hero button alarm tag when a merge is possible or any item is still new, and clears
     * it otherwise. The result is returned so callers can read the same state.
     */
    public boolean checkBackPackAlarmDot() {
        boolean isAlarmDot = needMergeAlarm() || inventoryModel.hasNewItems();
        if (isAlarmDot) {
            AlarmController.setAlarmForTag("alarm_hero_button");
        } else {
            AlarmController.removeAlarmWithTag("alarm_hero_button");
        }

        return isAlarmDot;
    }

    public void destroy() {
        inventoryModel.removeListener(inventoryListener);
    }

    public Array<ThingModel> getItems() {
        Array<ThingModel> items = inventoryModel.getItems();
        // Filtering out these two material ids keeps them out of the table, the sort order and the
        // item count used by the sort widget.
        items = InventoryModel.Filter(items).ExcludeIds("bitcoin", "hash").build();
        return items;
    }

    public void hide() {
        checkBackPackAlarmDot();
        inventoryWindow.hide();
    }

    /**
     * Must be called once, before show or hide, because those methods and updateUI use the stored
     * window.
     */
    public void init(InventoryWindow inventoryWindow, ChangedListener l) {
        this.inventoryWindow = inventoryWindow;
        this.changedListener = l;

        inventoryWindow.clear.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Empties the whole inventory model. updateUI shows this button only when
                // Engine.isAdmin is set.
                gameMan.getInventoryModel().clear();
                updateUI();
            }
        });

        inventoryWindow.sortWidget.sortButton.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                nextSortType();
                updateUI();
            }
        });

        inventoryWindow.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        inventoryModel.addListener(inventoryListener);
        // Sets the alarm state immediately, so items that are already new or mergeable are marked
        // before the window is first opened.
        checkBackPackAlarmDot();
    }

    public void show() {
        // The sort order is rebuilt first, because the comparator and the sort widget read
        // sortOrder and sortType during updateUI.
        updateSortOrder();
        updateUI();
        inventoryWindow.show();
    }

    public void showUpgradeWindow(ThingModel m) {
        ItemActionController controller = MainMenuController.ins().itemActionController;
        controller.show(m);
        // The listener is set on every opening, so the controller's callbacks return here for the
        // item that was picked.
        controller.setListener(itemActionListener);
        TutorialController.equipArrowOnEquipItem(controller, m);
    }

    public void updateInventoryTable() {
        inventoryWindow.clearElements();
        // The list is final because the selection listener captures it. Slots are added in the
        // same sorted order, so a selected index maps straight to items.get(index).
        final Array<ThingModel> items = getItems();
        items.sort(typeSortComparator);
        inventoryWindow.setListener(new SelectItemInTable.Listener() {
            @Override
            public void selected(int index) {
                clickOnSelectedItem(items.get(index));
            }
        });
        for (ThingModel m : items) {
            EquipSlot slot = new EquipSlot("");
            slot.ShowItem(m);
            checkAlarmDot(m, slot);
            inventoryWindow.addOneElement(slot);
            TutorialController.equipArrowOnAmuletItem(m, slot);
        }
    }

    /**
     * Redraws everything that depends on the current items and sort key. The clear button's
     * visibility is checked again each time.
     */
    public void updateUI() {
        inventoryWindow.clear.setVisible(Engine.isAdmin);
        updateSortWidget();
        updateInventoryTable();
        checkMergeBtnAlarm();
    }
}
