/*
 * Holds the player's inventory items and tells registered listeners when items are added, removed
 * or taken off, or when a count changes. Material items are stacked: add sends them to addCount,
 * which changes the count on a single ThingModel per id, while other items are appended as
 * separate entries. Builder filters an item list by id, type, grade, level and exclusions, and the
 * model uses it to find stacks and mergeable groups. The Kryo serializer writes only the items
 * list, so newItems and listeners are not saved.
 */
package com.bradario.dungeon.test.newinventory;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.saving.MySerializer;
import com.bradario.dungeon.test.saving.SaveKeys;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class InventoryModel {
    /**
     * read builds a new model and fills only items from the loaded map, so newItems and listeners
     * start empty.
     */
    public static MySerializer<InventoryModel> serializer = new MySerializer<InventoryModel>() {
        @Override
        public void write(Kryo kryo, Output output, InventoryModel model) {
            setMap(new OrderedMap());
            addToMap(SaveKeys.INVENTORY_ITEMS, model.items);
            saveMap(kryo, output);
        }

        @Override
        public InventoryModel read(Kryo kryo, Input input, Class<InventoryModel> type) {
            loadMap(kryo, input);
            Class<Array> cl = Array.class;
            InventoryModel model = new InventoryModel();
            model.items = getField(cl, SaveKeys.INVENTORY_ITEMS, model.items);
            return model;
        }

    };
    private Array<ThingModel> items = new Array<>();
    public Array<String> newItems = new Array<>();
    /**
     * Marked transient to keep listeners out of saved state.
     */
    private transient Array<Listener> listeners = new Array<>();

    /**
     * Returns a new Builder on each call, so filters from one query never carry over into the
     * next.
     */
    public static Builder Filter(Array<ThingModel> items) {
        return new Builder().create(items);
    }

    private void directAdd(ThingModel model) {
        items.add(model);
        onAddItem(model);
    }

    private void onAddItem(ThingModel model) {
        for (Listener g : listeners) g.onAddItem(model);
    }

    /**
     * Listeners receive the total across all entries with this id, not the amount of the change.
     */
    private void onCountChange(String id) {
        int count = countItemsWithId(id);
        for (Listener g : listeners) g.onCountChange(id, count);
    }

    private void onRemoveItem(ThingModel model) {
        for (Listener g : listeners) g.onRemoveItem(model);
    }

    private void onTakeOff(ThingModel model) {
        for (Listener g : listeners) g.onTakeOff(model);
    }

    private void updateCoins() {
        onCountChange("bitcoin");
    }

    private void updateHashes() {
        onCountChange("hash");
    }

    public void add(ThingModel model) {
        if (model.isMaterial()) {
            addCount(model.getId(), model.getCount());
        } else {
            directAdd(model);
        }
    }

    public ThingModel addCount(String id, long count) {
        ThingModel model;

        // Only the first matching stack is updated.
        Array<ThingModel> res = InventoryModel.Filter(items).NeedItemId(id).build();
        if (res.size == 0) {
            // A new stack starts at 0 and is added, firing onAddItem, before the count is checked,
            // so a call with count 0 leaves an empty stack in items and returns null.
            model = ThingModel.create(id).setCount(0);
            model.setGrade(model.getGrade());
            directAdd(model);
        } else {
            model = res.first();
        }

        if (count > 0) {
            // The long count is cast to int, so values beyond the int range wrap.
            model.addCount((int) count);
        } else {
            return null;
        }
        onCountChange(id);
        return model;
    }

    /**
     * Returns false when add is 0 or negative, because addCount then returns null.
     */
    public boolean addHashes(long add) {
        return addCount("hash", add) != null;
    }

    /**
     * Immediately sends the current hash and bitcoin totals to every listener, including earlier
     * ones, so a new listener starts in sync.
     */
    public void addListener(Listener l) {
        listeners.add(l);
        updateHashes();
        updateCoins();
    }

    /**
     * Does not notify listeners; they keep their last totals until the next event.
     */
    public void clear() {
        items.clear();
        newItems.clear();
    }

    public int countItemsWithId(String id) {
        int count = 0;
        for (ThingModel m : items) {
            if (m.getId().equals(id)) {
                count += m.getCount();
            }
        }
        return count;
    }

    public Array<ThingModel> getItems() {
        return items;
    }

    /**
     * Returns each item whose id and grade are shared by at least three entries, so a group of
     * three matching items appears three times. With grade 0 the grade filter is off, and the
     * group is matched on id alone.
     */
    public Array<ThingModel> getMergedItems() {
        Array<ThingModel> a = new Array<>();
        for (ThingModel i : items) {
            Array<ThingModel> res = InventoryModel.Filter(items).NeedItemId(i.getId()).NeedGrade(i.getGrade()).build();
            if (res.size >= 3) {
                a.add(i);
            }
        }
        return a;
    }

    public int getWeaponsInInventory() {
        int count = 0;
        for (ThingModel item : getItems()) {
            if (item.isWeapon()) {
                count++;
            }
        }
        return count;
    }

    public boolean hasItemCount(String id, long count) {
        return countItemsWithId(id) >= count;
    }

    public boolean hasItemsForMerge() {
        return getMergedItems().size > 0;
    }

    /**
     * maxUpLevel is inclusive, so an item whose level equals it matches.
     */
    public boolean hasItemsForType(String type, int maxUpLevel) {
        for (ThingModel model : items) {
            if (type.equals(model.getType()) && model.getUpgradeLevel() <= maxUpLevel) {
                return true;
            }
        }
        return false;
    }

    public boolean hasNewItems() {
        return newItems.size > 0;
    }

    public boolean isNewItem(ThingModel model) {
        // Compares the uId strings with equals(), not identity.
        return newItems.contains(model.uId, false);
    }

    /**
     * Removes by identity and notifies listeners even if the model was not in the list.
     */
    public void remove(ThingModel model) {
        items.removeValue(model, true);
        onRemoveItem(model);
    }

    public void removeListener(Listener l) {
        listeners.removeValue(l, true);
    }

    public boolean sub(String id, long count) {
        return subCount(id, count);
    }

    /**
     * Succeeds only if count is positive and the first stack holds at least that many. A stack
     * that reaches 0 is removed before the count event, so a stack of 5 minus 5 fires onRemoveItem
     * and then onCountChange with the new total.
     */
    public boolean subCount(String id, long count) {
        Array<ThingModel> res = InventoryModel.Filter(items).NeedItemId(id).build();
        if (res.size > 0) {
            ThingModel model = res.first();
            if (count > 0 && model.getCount() >= count) {
                model.addCount(-(int) count);
                if (model.getCount() <= 0) {
                    remove(model);
                }
                onCountChange(id);
                return true;
            }
        }
        return false;
    }

    public boolean subHashes(long price) {
        return subCount("hash", price);
    }

    /**
     * Appends without merging into an existing stack, and fires onTakeOff rather than onAddItem.
     */
    public void takeOffItem(ThingModel itemModel) {
        items.add(itemModel);
        onTakeOff(itemModel);
    }

    /**
     * Mutable filter: each setter overwrites the earlier value and each list setter clears its
     * list first, so only the last call of each kind takes effect.
     */
    public static class Builder {
        public String needItemType = "";
        public int requiredLevel = 0;
        public String needItemId = "";
        public int needGrade = 0;
        public int excludeGrade = 0;

        public Array<ThingModel> items = new Array<>();
        public Array<ThingModel> excludeItems = new Array<>();
        public Array<String> excludeIds = new Array<>();
        public Array<String> excludeTypes = new Array<>();

        public Builder ExcludeGrade(int excludeGrade) {
            this.excludeGrade = excludeGrade;
            return this;
        }

        public Builder ExcludeIds(String... items) {
            this.excludeIds.clear();
            this.excludeIds.addAll(items);
            return this;
        }

        public Builder ExcludeItems(Array<ThingModel> items) {
            this.excludeItems.clear();
            this.excludeItems.addAll(items);
            return this;
        }

        public Builder ExcludeItems(ThingModel... items) {
            this.excludeItems.clear();
            this.excludeItems.addAll(items);
            return this;
        }

        public Builder ExcludeTypes(Array<String> items) {
            this.excludeTypes.clear();
            this.excludeTypes.addAll(items);
            return this;
        }

        public Builder ExcludeTypes(String... items) {
            this.excludeTypes.clear();
            this.excludeTypes.addAll(items);
            return this;
        }

        public Builder Items(Array<ThingModel> items) {
            this.items.clear();
            this.items.addAll(items);
            return this;
        }

        public Builder NeedGrade(int grade) {
            needGrade = grade;
            return this;
        }

        public Builder NeedItemId(String needItemId) {
            this.needItemId = needItemId;
            return this;
        }

        public Builder NeedItemType(String needItemType) {
            this.needItemType = needItemType;
            return this;
        }

        public Builder RequiredLevel(int requiredLevel) {
            this.requiredLevel = requiredLevel;
            return this;
        }

        public Array<ThingModel> build() {
            Array<ThingModel> a = new Array<>();

            // keep only items that pass every filter
            for (ThingModel model : items) {

                // Excludes by identity, so an equal but distinct ThingModel still passes; the id
                // and type exclusions below compare with equals.
                if (excludeItems.contains(model, true)) {
                    continue;
                }

                if (excludeIds.contains(model.getId(), false)) {
                    continue;
                }

                if (excludeTypes.contains(model.getType(), false)) {
                    continue;
                }

                if (!needItemType.isEmpty() && !needItemType.equals(model.getType())) {
                    continue;
                }

                // requiredLevel acts as a maximum: items with a higher upgrade level are dropped,
                // and 0 turns the check off.
                if (requiredLevel > 0 && model.getUpgradeLevel() > requiredLevel) {
                    continue;
                }

                if (!needItemId.isEmpty() && !model.getId().equals(needItemId)) {
                    continue;
                }

                // Grade 0 means no filter, so grade-0 items cannot be selected on their own;
                // excludeGrade 0 likewise turns exclusion off.
                if (needGrade != 0 && model.getGrade() != needGrade) {
                    continue;
                }

                if (excludeGrade != 0 && model.getGrade() == excludeGrade) {
                    continue;
                }

                a.add(model);
            }

            return a;
        }

        /**
         * Copies the references from the given list, so later changes to that list do not affect
         * the builder, while the items themselves are shared.
         */
        public Builder create(Array<ThingModel> items) {
            reset();
            this.items.addAll(items);
            return this;
        }

        public void reset() {
            needItemType = "";
            requiredLevel = 0;
            needItemId = "";
            needGrade = 0;
            excludeItems.clear();
            excludeIds.clear();
            excludeTypes.clear();
            excludeGrade = 0;

            this.items.clear();
        }
    }

    /**
     * Base class with empty callbacks, so a listener overrides only the events it needs.
     */
    public static class Listener {
        public void onAddItem(ThingModel model) {
        }

        public void onCountChange(String id, int count) {
        }

        public void onRemoveItem(ThingModel model) {

        }

        public void onTakeOff(ThingModel model) {
        }
    }
}
