/*
 * A merge chest: the player fills three slots with identical items, and opening it consumes them
 * for one item of the same id at the next grade. Clicking a slot opens the shared item picker.
 * That picker is filtered to non-material inventory items not already placed, and once a slot is
 * filled, to the first filled slot's id and grade. The picker listener writes the choice into the
 * slot and re-checks whether the take button may be enabled. onOpenClick refuses a merge that
 * would leave the hero without a weapon. Otherwise it runs takeReward(), which through
 * generateItem() removes the three items and resets the slots, then notifies changedListener and
 * refreshes the slot state.
 */
package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.heroes.windows.SelectItemWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.SelectItemController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.Grade;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.thinggenerator.ThingGenerator;
import com.bradario.dungeon.test.translation.Tr;

public class Chest2Controller extends ChestController {
    /**
     * One entry per merge slot, ITEMS_COUNT of them, built in the constructor; each pairs the
     * chosen item with its slot widget.
     */
    public Array<Chest2Item> items = new Array<>();

    private static final int ITEMS_COUNT = 3;
    /**
     * Optional; changed() does nothing while it is null.
     */
    private ChangedListener changedListener;

    private SelectItemWindow selectItemWindow;

    public Chest2Controller(SelectItemWindow selectItemWindow) {
        this.selectItemWindow = selectItemWindow;

        for (int i = 0; i < ITEMS_COUNT; i++) {
            Chest2Item item = new Chest2Item();
            addEquipSlotListener(item);
            items.add(item);
        }
    }

    private void addEquipSlotListener(final Chest2Item item) {
        // Each slot gets its own listener that rebuilds the picker on every click, so the filters
        // reflect whatever is in the slots at that moment.
        ScaleTargetClickListener listener = new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A close button added to the picker; pressing it empties all three slots, not
                // only the one that was clicked.
                EquipSlot actionButton = new EquipSlot("close_btn");
                actionButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        takeOfItems();
                        selectItemWindow.hide();
                    }
                });

                SelectItemController controller = MainMenuController.ins().selectItemController;
                // The listener is bound to this slot, so whatever the player picks lands in the
                // clicked slot.
                controller.setListener(Chest2Controller.this.createSelectItemListener(item));
                SelectItemController.Builder builder = controller.create(selectItemWindow);
                // The exclude list is cleared first because the builder's filter may carry entries
                // from an earlier opening; then every item already placed in a slot is excluded.
                // Empty slots add a null entry.
                builder.inventoryFilter.excludeItems.clear();
                for (Chest2Item chest2Item : items) {
                    builder.inventoryFilter.excludeItems.add(chest2Item.item);
                }

                builder.ExcludeTypes("material");
                //Выделяем надетый предмет
                builder.EquippedItem(item.item);
                // Once any slot holds an item, the picker shows only that id and grade. Every
                // filled slot therefore holds the same kind of item, and generateItem() can read
                // id and grade from the first one.
                String id = getItemsId();
                if (id != null)
                    builder.ItemId(id);

                int grade = getItemsGrade();
                // Zero means no slot is filled yet, so no grade filter is applied.
                if (grade != 0)
                    builder.NeedGrade(grade);
                builder.FromItems(inventory.getMergedItems());
                builder.ActionButtons(actionButton);
                builder.build();
            }
        };
        item.equipSlot.addListener(listener);
    }

    private void checkTakeButton() {
        // The take button is enabled only when every slot is filled.
        chestWidget.take.setEnabled(allItemsIsNotNull());
    }

    private SelectItemController.Listener createSelectItemListener(final Chest2Item item) {
        return new SelectItemController.Listener() {
            @Override
            public void onItemSelect(ThingModel thing) {
                item.item = thing;
                item.equipSlot.ShowItem(thing);
                item.equipSlot.plus.setVisible(false);
                checkTakeButton();
            }

            @Override
            public void onReplaceItem(ThingModel oldModel) {
                // Replacing an item clears the slot back to its empty state with the plus icon
                // showing.
                item.reset();
            }
        };
    }

    /**
     * Returns the grade of the first filled slot in slot order, or 0 when all slots are empty.
     */
    private int getItemsGrade() {
        for (Chest2Item item : items) {
            if (item.item != null)
                return item.item.getGrade();
        }
        return 0;
    }

    /**
     * Returns the id of the first filled slot, or null when none is filled.
     */
    private String getItemsId() {
        for (Chest2Item item : items) {
            if (item.item != null)
                return item.item.getId();
        }
        return null;
    }

    /**
     * Subtracts the selected weapons from the hero's weapon count. For example, with 2 weapons
     * owned and 2 selected, 2 - 2 = 0, so the merge is blocked; with 3 owned it is allowed.
     */
    private boolean hasOnlyOneWeapon() {
        int heroWeaponsCount = GameManager.getInstance().getHeroWeaponsCount();
        int gunsCount = selectedItemsGunCount();
        return heroWeaponsCount - gunsCount <= 0;
    }

    private int selectedItemsGunCount() {
        int count = 0;
        for (Chest2Item item : items) {
            if (item.item != null && item.item.isWeapon()) {
                count++;
            }
        }
        return count;
    }

    public boolean allItemsIsNotNull() {
        for (Chest2Item chestItem : items) {
            if (chestItem.item == null) return false;
        }
        return true;
    }

    public void changed() {
        if (changedListener != null)
            changedListener.changed();
    }

    @Override
    public ThingModel generateItem() {
        // Grade and id must be read before the loop below resets the slots, since both are taken
        // from the first filled slot.
        int grade = Grade.inc(getItemsGrade());
        String id = getItemsId();
        for (Chest2Item item : items) {
            // All three source items leave the inventory here; takeReward() then adds the newly
            // built item.
            inventory.remove(item.item);
            item.reset();
        }
        return ThingGenerator.create().Id(id).Grade(grade).build();
    }

    @Override
    public ExchangerChestItemWidget getWidget() {
        chestWidget.clear();

        DarkLabel description = UIBuilder.createLabelWhite25Outline(Tr.get("merge_items"));
        description.setAlignment(Align.center);
        description.setSize(chestWidget.conditionBack.getWidth(), chestWidget.conditionBack.getHeight());
        description.setWrap(true);
        // The description cell is sized to conditionBack so the wrapped text fills the condition
        // area.
        chestWidget.conditionTable.add(description).size(chestWidget.conditionBack.getWidth(), chestWidget.conditionBack.getHeight());

        chestWidget.addTop();

        Table itemsTable = new Table();
        for (Chest2Item item : items) {
            itemsTable.add(item.equipSlot);
        }

        chestWidget.add(itemsTable);

        chestWidget.addTake();
        return chestWidget;
    }

    @Override
    public void init() {
        chestWidget.ChestTexture("menu_chest_btn");
        chestWidget.take.addListener(openListener);
    }

    @Override
    public void onOpenClick() {
        // The weapon check runs before the fill check, so with all slots empty it compares the
        // owned weapon count against 0 selected weapons.
        if (hasOnlyOneWeapon()) {
            CommonUI.showMessage(Tr.get("hero_one_weapon"));
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
            return;
        }

        if (allItemsIsNotNull()) {
            takeReward();
            SoundManager.ins().playSound(AssetPath.BUY);
            GameManager.getInstance().quests.incCount("use_merge");
            // Observers are notified after the reward is granted; update() then re-enables the
            // slots against the changed inventory and disables the take button, since all slots
            // are now empty.
            changed();
            update();
        } else {
            CommonUI.showMessage(Tr.get("insert_items"));
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
        }
    }

    public void setChangedListener(ChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    public void takeOfItems() {
        for (Chest2Item item : items) {
            item.reset();
        }
    }

    @Override
    public void update() {
        for (Chest2Item item : items) {
            // Slots accept input only while the inventory reports items that can be merged.
            item.equipSlot.setEnabled(inventory.hasItemsForMerge());
        }
        checkTakeButton();
    }
}
