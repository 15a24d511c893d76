/*
 * Drives an item picker in a SelectWindow: create() returns Options bound to a window, its chained
 * setters fill a VideoInventory.Query plus extra actors, and apply() hands them to show(). show()
 * filters either the items given through setItems() or the wallet's items, lists the extra actors
 * first and then one ItemSlot per match, and registers a selection callback. Picking an item wires
 * the confirm button for a single pick, or the equip button for a swap when Options.selected is
 * set; that click notifies the Listener and then hides everything. current holds the Options being
 * shown and is cleared by hide().
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.ui.factory.ConfirmPanel;
import com.bradario.dungeon.ui.factory.EquipPanel;
import com.bradario.dungeon.ui.factory.SelectWindow;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.widget.ItemGrid;

public class SelectionController {

    private Listener listener;

    /**
     * Null when nothing is shown; bindSingle() and bindPair() dereference it, so they run only
     * from the callback that show() registers after setting it.
     */
    private Options current;

    private void notifyPrimary(WeaponModel item) {
        if (listener != null) listener.onSelect(item);
    }

    private void notifySecondary(WeaponModel item) {
        if (listener != null) listener.onDeselect(item);
    }

    private void bindSingle(WeaponModel item) {
        ConfirmPanel panel = current.target.buttons;
        // Clearing old listeners ensures only the latest pick fires; otherwise every earlier pick
        // would also be reported on click.
        panel.confirmButton.clearListeners();
        panel.confirmButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                notifyPrimary(item);
                hide();
            }
        });
        panel.setItem(item);
    }

    private void bindPair(WeaponModel lastItem, WeaponModel newItem) {
        EquipPanel panel = current.target.equipPanel;
        panel.equipButton.clearListeners();
        panel.equipButton.addListener(new com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The previous item is reported as deselected before the new one is reported as
                // selected.
                notifySecondary(lastItem);
                notifyPrimary(newItem);
                hide();
            }
        });
        panel.setItems(lastItem, newItem);
    }

    /**
     * Создаёт Options, привязанные к target.
     */
    public Options create(SelectWindow target) {
        return new Options().attach(target);
    }

    /**
     * Hides the window and both button panels; calling it when nothing is shown does nothing.
     */
    public void hide() {
        if (current != null) {
            current.target.hide();
            current.target.buttons.hide();
            current.target.equipPanel.hide();
            current = null;
        }
    }

    /**
     * Уведомления о действиях пользователя в окне выбора.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void show(Options options) {
        current = options;
        VideoInventory wallet = GameData.getInstance().getWallet();
        // Explicit items are used only after setItems() has set filtered; otherwise the wallet's
        // full item list is filtered.
        Array<WeaponModel> source = options.filtered ? options.items : wallet.getItems();
        options.config.setSource(source);
        // The query must get its source before build() so matches come from the chosen list.
        Array<WeaponModel> matches = options.config.build();

        Options env = options;
        options.target.clearList();
        // Extra actors fill the first grid cells, so grid indices are shifted by their count.
        for (Actor actor : env.actors) {
            env.target.addItem(actor);
        }
        for (WeaponModel item : matches) {
            ItemSlot slot = new ItemSlot("");
            slot.bindItem(item);
            env.target.addItem(slot);
        }
        env.target.select(new ItemGrid.SelectionListener() {
            @Override
            public void onItemSelected(int index) {
                int offset = env.actors.size;
                // With 2 extra actors, index 3 maps to matches.get(1); picks on the extra actors
                // themselves are ignored.
                if (index >= offset) {
                    WeaponModel picked = matches.get(index - offset);
                    if (env.selected != null) {
                        bindPair(env.selected, picked);
                    } else {
                        bindSingle(picked);
                    }
                }
            }
        });
        String kind = options.config.typeFilter;
        // An empty type filter falls back to the "item" key for the window title.
        if (kind.isEmpty()) kind = "item";
        env.target.showSelection(Translator.translate(kind), Translator.translate("no_items"));
    }

    public void dispose() {
    }

    /**
     * Callers override both methods.
     */
    public static class Listener {
        /**
         * throw null raises a NullPointerException, so any method left unoverridden fails when its
         * notification fires.
         */
        public void onSelect(WeaponModel item) {
            throw null;
        }

        public void onDeselect(WeaponModel item) {
            throw null;
        }
    }

    /**
     * Настройки диалога выбора. {@link #reset()} сбрасывает их для повторного использования.
     */
    public class Options {
        /**
         * Set by attach() and cleared by reset(); show() and hide() use it as the window to fill
         * and close.
         */
        public SelectWindow target = null;
        public Array<Actor> actors = new Array<>();
        public Array<WeaponModel> items = new Array<>();
        public WeaponModel selected = null;
        public VideoInventory.Query config = new VideoInventory.Query();

        /**
         * Set only by setItems(), so the explicit items list counts only when that was called
         * after the last reset.
         */
        private boolean filtered = false;

        public Options addActors(Actor... items) {
            // Replaces rather than appends the extra actors.
            actors.clear();
            actors.addAll(items);
            return this;
        }

        public Options setSelected(WeaponModel item) {
            selected = item;
            return this;
        }

        public Options setTags(String... tags) {
            // The given tags are passed to the query as types to exclude.
            config.excludeTypes(tags);
            return this;
        }

        public Options setItems(Array<WeaponModel> items) {
            this.items.clear();
            this.items.addAll(items);
            this.filtered = true;
            return this;
        }

        public Options setTitle(String name) {
            // The title and hint values go into the query's name and type, and the two count
            // setters below set its maximum and minimum level.
            config.setName(name);
            return this;
        }

        public Options setHint(String type) {
            config.setType(type);
            return this;
        }

        public Options setMaxCount(int max) {
            config.setMaxLevel(max);
            return this;
        }

        public Options setMinCount(int min) {
            config.setLevel(min);
            return this;
        }

        public void apply() {
            // Options is an inner class, so this calls show() on the controller that created it.
            show(this);
        }

        /**
         * Привязка к диалогу. Сначала сбрасывает настройки.
         */
        public Options attach(SelectWindow newTarget) {
            // Reset runs first so a reused Options starts from defaults before the new window is
            // bound.
            reset();
            target = newTarget;
            return this;
        }

        /**
         * Сбрасывает настройки; список items не очищается.
         */
        public void reset() {
            target = null;
            actors.clear();
            selected = null;
            config.reset();
            // items is kept, but with filtered false it is ignored until setItems() clears and
            // refills it.
            filtered = false;
        }
    }
}
