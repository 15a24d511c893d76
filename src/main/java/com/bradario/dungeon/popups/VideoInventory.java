/*
 * Holds weapon models as an inventory in which stackable entries carry a count keyed by name.
 * Registered listeners are notified when items are added, put or removed, and when counts change.
 * Lookups go through Query, a reusable filter builder over a copied source array; obtain and
 * consumeCount use it to find the first item of a name before adjusting its count. The serializer
 * persists only the item array under PrefKeys.ITEMS, so lockedIds and listeners start empty after
 * loading.
 */
package com.bradario.dungeon.popups;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.savedata.PrefKeys;
import com.bradario.dungeon.savedata.ValueSerializer;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

public class VideoInventory {

    private Array<WeaponModel> items = new Array<>();
    /**
     * uids of locked items, read by isLocked and hasPending.
     */
    public Array<String> lockedIds = new Array<>();
    /**
     * Marked transient and not written by the serializer, so listeners must be registered again
     * after loading.
     */
    private transient Array<Listener> listeners = new Array<>();

    private void notifyBitcoin() {
        notifyCountChanged("bitcoin");
    }

    private void notifyHash() {
        notifyCountChanged("hash");
    }

    /**
     * Returns a fresh Query with every filter reset and a copy of source.
     */
    public static Query query(Array<WeaponModel> source) {
        Query q = new Query();
        q.from(source);
        return q;
    }

    /**
     * Fires onAdded, whereas addAndNotify fires onPut.
     */
    private void addItem(WeaponModel item) {
        items.add(item);
        notifyAdded(item);
    }

    private void notifyAdded(WeaponModel item) {
        for (Listener l : listeners) l.onAdded(item);
    }

    private void notifyCountChanged(String key) {
        int v = countOf(key);
        for (Listener l : listeners) l.onCountChanged(key, v);
    }

    private void notifyRemoved(WeaponModel item) {
        for (Listener l : listeners) l.onRemoved(item);
    }

    private void notifyPut(WeaponModel item) {
        for (Listener l : listeners) l.onPut(item);
    }

    public boolean consumeHash(long amount) {
        return consumeCount("hash", amount);
    }

    public void addAndNotify(WeaponModel item) {
        items.add(item);
        notifyPut(item);
    }

    /**
     * A non-stackable item becomes a new entry. A stackable one only passes its name and count to
     * obtain, so the passed object itself is not stored.
     */
    public void addOrMerge(WeaponModel item) {
        if (!item.isStackable()) {
            addItem(item);
        } else {
            obtain(item.getName(), item.getCount());
        }
    }

    /**
     * Uses the first item with this name, creating and adding one (which fires onAdded) when none
     * exists. For a count above zero, the count goes to setCount, listeners get the new total and
     * the item is returned. Otherwise null is returned, even if an item was just created. The int
     * cast wraps counts above Integer.MAX_VALUE.
     */
    public WeaponModel obtain(String type, long count) {
        WeaponModel r = null;
        Array<WeaponModel> array = query(items).setName(type).build();
        if (array.size == 0) {
            r = WeaponModel.create(type);
            r.addCount(0L);
            r.addGrade(r.getGrade());
            addItem(r);
        } else {
            r = array.first();
        }
        if (count > 0) {
            r.setCount((int)count);
            notifyCountChanged(type);
            return r;
        }
        return null;
    }

    /**
     * True exactly when count is positive, since obtain returns null otherwise.
     */
    public boolean obtainHash(long count) {
        return obtain("hash", count) != null;
    }

    /**
     * Every registered listener, not only the new one, receives the current hash and bitcoin
     * totals at once.
     */
    public void addListener(Listener l) {
        listeners.add(l);
        notifyHash();
        notifyBitcoin();
    }

    /**
     * Listeners are kept and are not notified.
     */
    public void clear() {
        items.clear();
        lockedIds.clear();
    }

    /**
     * Sums counts over every item with this name; for example, two "hash" entries of 4 and 3 give
     * 7.
     */
    public int countOf(String key) {
        int c = 0;
        for (WeaponModel item : items) {
            if (item.getName().equals(key))
                c += item.getCount();
        }
        return c;
    }

    public Array<WeaponModel> getItems() {
        return items;
    }

    /**
     * Lists each item that has at least three items, itself included, sharing its name and grade.
     * Three grade-2 "sword" items all appear, but two would not. Each item runs a full query, so
     * the cost grows with the square of the item count.
     */
    public Array<WeaponModel> getCombinable() {
        Array<WeaponModel> res = new Array<>();
        for (WeaponModel item : items) {
            Array<WeaponModel> r = query(items).setName(item.getName()).setLevel(item.getGrade()).build();
            if (r.size >= 3)
                res.add(item);
        }

        return res;
    }

    public int countMarked() {
        int r = 0;

        for (WeaponModel item : getItems()) {
            if (item.isMarked()) {
                r++;
            }
        }
        return r;
    }

    public boolean hasAtLeast(String type, long count) {
        return countOf(type) >= count;
    }

    public boolean hasCombinable() {
        return getCombinable().size > 0;
    }

    /**
     * Matches on type and level, not on the name and grade used elsewhere.
     */
    public boolean hasLevelAtMost(String type, int level) {
        for (WeaponModel item : items) {
            if (type.equals(item.getType())) {
                if (item.getLevel() <= level)
                    return true;
            }
        }
        return false;
    }

    public boolean hasPending() {
        return lockedIds.size > 0;
    }

    /**
     * The false flag makes contains compare uids with equals rather than identity.
     */
    public boolean isLocked(WeaponModel item) {
        return lockedIds.contains(item.uid, false);
    }

    public void remove(WeaponModel item) {
        items.removeValue(item, true);
        notifyRemoved(item);
    }

    public void removeListener(Listener l) {
        listeners.removeValue(l, true);
    }

    public boolean consume(String type, long count) {
        return consumeCount(type, count);
    }

    /**
     * Looks only at the first item of this name. It fails without change if count is not positive
     * or that item holds fewer, e.g. 3 held and 5 asked. Otherwise it passes the negated count to
     * setCount, removes the item (firing onRemoved) when its count is zero or less, and then
     * broadcasts the new total.
     */
    public boolean consumeCount(String type, long count) {
        Array<WeaponModel> array = query(items).setName(type).build();
        if (array.size > 0) {
            WeaponModel w = array.first();
            if (count > 0 && w.getCount() >= count) {
                w.setCount(-(int)count);
                if (w.getCount() <= 0) {
                    remove(w);
                }
                notifyCountChanged(type);
                return true;
            }
        }
        return false;
    }

    /**
     * Filter builder in which an empty string or zero turns a filter off, so exactLevel cannot
     * select grade 0.
     */
    public static class Query {
        public Array<WeaponModel> source = new Array<>();
        public Array<WeaponModel> excluded = new Array<>();
        public Array<String> excludedIds = new Array<>();
        public Array<String> excludedTypes = new Array<>();

        public String typeFilter = "";
        public int maxLevel = 0;
        public String nameFilter = "";
        public int exactLevel = 0;
        public int excludedLevel = 0;

        /**
         * build compares these ids against item names.
         */
        public Query excludeIds(String... ids) {
            excludedIds.clear();
            excludedIds.addAll(ids);
            return this;
        }

        public Query excludeTypes(String... ids) {
            excludedTypes.clear();
            excludedTypes.addAll(ids);
            return this;
        }

        /**
         * Replaces the source but keeps all filters, unlike from, which resets them.
         */
        public Query setSource(Array<WeaponModel> source) {
            this.source.clear();
            this.source.addAll(source);
            return this;
        }

        public Query setLevel(int level) {
            this.exactLevel = level;
            return this;
        }

        public Query setName(String name) {
            this.nameFilter = name;
            return this;
        }

        public Query setType(String type) {
            this.typeFilter = type;
            return this;
        }

        public Query setMaxLevel(int level) {
            maxLevel = level;
            return this;
        }

        /**
         * An item is kept only if it clears every active check in order: excluded identity, name
         * in excludedIds, type in excludedTypes, typeFilter, maxLevel on level, nameFilter, then
         * exactLevel and excludedLevel on grade. For example, setMaxLevel(3) drops level-4 items.
         */
        public Array<WeaponModel> build() {
            Array<WeaponModel> r = new Array<>();
            for (WeaponModel item : source) {
                if (excluded.contains(item, true)) continue;
                if (excludedIds.contains(item.getName(), false)) continue;
                if (excludedTypes.contains(item.getType(), false)) continue;
                if (!typeFilter.isEmpty() && !typeFilter.equals(item.getType())) continue;
                if (maxLevel > 0 && item.getLevel() > maxLevel) continue;
                if (!nameFilter.isEmpty() && !item.getName().equals(nameFilter)) continue;
                if (exactLevel != 0 && item.getGrade() != exactLevel) continue;
                if (excludedLevel != 0 && item.getGrade() == excludedLevel) continue;
                r.add(item);
            }

            return r;
        }

        public Query from(Array<WeaponModel> array) {
            reset();
            source.addAll(array);
            return this;
        }

        public void reset() {
            typeFilter = "";
            maxLevel = 0;
            nameFilter = "";
            exactLevel = 0;
            excluded.clear();
            excludedIds.clear();
            excludedTypes.clear();
            excludedLevel = 0;
            source.clear();
        }
    }

    /**
     * Every method is a no-op, so a listener overrides only the events it needs.
     */
    public static class Listener {
        public void onAdded(WeaponModel item) {
        }

        public void onCountChanged(String type, int count) {
        }

        public void onRemoved(WeaponModel item) {
        }

        public void onPut(WeaponModel item) {
        }
    }

    public static ValueSerializer<VideoInventory> serializer = new ValueSerializer<VideoInventory>() {
        @Override
        public VideoInventory read(Kryo kryo, Input input, Class<VideoInventory> type) {
            readValues(kryo, input);
            VideoInventory inventory = new VideoInventory();
            inventory.items = getValue(Array.class, PrefKeys.ITEMS, inventory.items);
            return inventory;
        }

        @Override
        public void write(Kryo kryo, Output output, VideoInventory object) {
            // Each write starts from a new empty map and then stores only the items.
            setValues(new OrderedMap<>());
            putValue(PrefKeys.ITEMS, object.items);
            writeValues(kryo, output);
        }
    };
}
