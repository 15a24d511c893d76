/*
 * Drives an UpgradeWindow that lists the wallet's items, excluding the "bitcoin" and "hash" ids,
 * as cards sorted either by grade alone or by type and then grade. bind must run before anything
 * else, because every other method reads the view it stores and it wires the window's buttons and
 * the inventory listener. refresh rebuilds the sort keys and redraws, while refreshView only
 * redraws. lockedIds on the shared inventory collects the uids of newly added items so their cards
 * can show an alarm dot, and the hero button's dot reflects whether the inventory has combinable
 * or pending items.
 */
package com.bradario.dungeon.ui.heroes;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.ui.upgrade.ActionCallback;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.scenes.inventory.upgrade.SortHeader;
import com.bradario.dungeon.scenes.inventory.upgrade.UpgradeWindow;
import com.bradario.dungeon.ui.menu.ItemUpgradeController;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.widget.ItemGrid;

import java.util.Comparator;

public class HeroListPresenter {

    public UpgradeWindow view;
    private GameData gameData = GameData.getInstance();
    public VideoInventory inventory = gameData.getWallet();

    private ActionCallback listener;
    private String sortKey = "rarity";
    private Array<String> sortKeys = new Array<>();

    /**
     * With key "rarity" only grade counts, highest first. Otherwise types follow their order in
     * sortKeys, e.g. [bow, sword, rarity] puts bows before swords, and grade breaks ties. A type
     * missing from sortKeys gets index -1 and sorts ahead of every listed type.
     */
    private Comparator<WeaponModel> heroComparator = new Comparator<WeaponModel>() {
        @Override
        public int compare(WeaponModel first, WeaponModel second) {
            int categoryDiff = compareByCategory(first, second);
            if ((categoryDiff != 0) && !sortKey.equals("rarity")) return categoryDiff;
            return compareByLevel(first, second);
        }
    };

    private ItemUpgradeController.ItemActionListener heroListener = new ItemUpgradeController.ItemActionListener() {
        @Override
        public void onEquipped(WeaponModel hero) {
            // An equip ends the session, so the owner's callback runs, while an upgrade only
            // redraws the list.
            notifyClosed();
        }

        @Override
        public void onUpgraded(WeaponModel hero) {
            refreshView();
        }
    };

    private VideoInventory.Listener inventoryListener = new VideoInventory.Listener() {
        @Override
        public void onAdded(WeaponModel hero) {
            // The contains check keeps each uid in lockedIds at most once, even if the same item
            // is reported twice.
            if (!inventory.lockedIds.contains(hero.uid, false)) {
                inventory.lockedIds.add(hero.uid);
            }
            updateAlarmButton();
        }

        @Override
        public void onRemoved(WeaponModel hero) {
            if (!inventory.lockedIds.contains(hero.uid, false)) return;
            inventory.lockedIds.removeValue(hero.uid, false);
        }
    };

    private void notifyClosed() {
        if (listener != null) {
            listener.onAction();
        }
    }

    private void populateCard(WeaponModel hero, ItemSlot card) {
        // A card gets an alarm dot only when the inventory reports the item as locked; the uid and
        // lockedIds go along to AlarmDots with the dot.
        if (inventory.isLocked(hero)) AlarmDots.showDotRemovingValue(card, hero.uid, inventory.lockedIds);
    }

    private void refreshAlarm() {
        if (!hasAlarm()) return;
        AlarmDots.showDotUntilClicked(view.mergeButton);
    }

    private void selectHero(WeaponModel hero) {
        openDetails(hero);

    }

    private int compareByLevel(WeaponModel first, WeaponModel second) {
        return (int) Math.signum(second.getGrade() - first.getGrade());
    }

    private int compareByCategory(WeaponModel first, WeaponModel second) {
        // Math.signum reduces the index difference to -1, 0 or 1.
        return (int) Math.signum(sortKeys.indexOf(first.getType(), false) - sortKeys.indexOf(second.getType(), false));
    }

    private boolean hasAlarm() {
        return inventory.hasCombinable();
    }

    /**
     * This rotates the key list by one, e.g. [sword, bow, rarity] becomes [bow, rarity, sword]
     * with key "bow". When "rarity" is the only key, nothing changes.
     */
    private void cycleSortKey() {
        if (sortKeys.size > 1) {
            sortKeys.add(sortKeys.first());
            sortKeys.removeIndex(0);
            sortKey = sortKeys.first();
        }
    }

    private void rebuildSortKeys() {
        // Types are collected in order of first appearance, and "rarity" is always appended last,
        // so the list is never empty and first() below always has an element.
        sortKeys.clear();
        Array<WeaponModel> heroes = getHeroes();

        for (WeaponModel hero : heroes) {
            String type = hero.getType();
            if (!sortKeys.contains(type, false)) {
                sortKeys.add(type);
            }
        }

        sortKeys.add("rarity");

        // A key whose type has disappeared falls back to the first type, or to "rarity" when there
        // are no heroes. A key still listed is rotated to the front.
        if (!sortKeys.contains(sortKey, false)) {
            sortKey = sortKeys.first();
        } else {
            // This loop ends because the branch is taken only when sortKey is in the list.
            while (!sortKeys.first().equals(sortKey)) {
                sortKeys.add(sortKeys.first());
                sortKeys.removeIndex(0);
            }
        }
    }

    private void updateSortTitle() {
        SortHeader header = view.sortHeader;
        int availableHeroCount = getHeroes().size;
        // With zero or one item there is nothing to order, so the header shows "???" and sorting
        // is switched off.
        boolean sortable = availableHeroCount > 1;
        header.setSortText(sortable ? Translator.translate(sortKey) : "???");
        header.setSortable(sortable);
    }

    /**
     * Returns true when the hero button's dot is shown, either for combinable or for pending
     * items.
     */
    public boolean updateAlarmButton() {
        if (hasAlarm() || inventory.hasPending()) {
            AlarmDots.showDotForActor("alarm_hero_button");
            return true;
        }
        AlarmDots.removeDotFor("alarm_hero_button");
        return false;
    }

    public void unsubscribe() {
        inventory.removeListener(inventoryListener);
    }

    public Array<WeaponModel> getHeroes() {
        VideoInventory.Query query = VideoInventory.query(inventory.getItems());
        query.excludeIds("bitcoin", "hash");
        return query.build();
    }

    public void closeView() {
        updateAlarmButton();
        view.hide();
    }

    /**
     * Each call adds new button listeners and subscribes the inventory listener again, so it
     * should run once per window. unsubscribe removes only the inventory listener.
     */
    public void bind(UpgradeWindow window, ActionCallback listener) {
        view = window;
        this.listener = listener;

        view.clearButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The clear button empties the wallet and redraws; it is shown only when
                // Config.clearVisible is set.
                gameData.getWallet().clear();
                refreshView();
            }
        });

        view.sortHeader.sortButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cycleSortKey();
                refreshView();
            }
        });

        view.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                closeView();
            }
        });

        inventory.addListener(inventoryListener);
        updateAlarmButton();
    }

    public void refresh() {
        rebuildSortKeys();
        refreshView();
        view.show2();
    }

    public void openDetails(WeaponModel hero) {
        ItemUpgradeController controller = MainHud.getInstance().inventoryCounter;
        controller.bindItem(hero);
        controller.addListener(heroListener);
        TutorialHelper.showStepFourHint(controller);
    }


    public void populateList() {
        view.clearItems();

        Array<WeaponModel> heroes = getHeroes();
        heroes.sort(heroComparator);

        view.setItemCallback(new ItemGrid.SelectionListener() {
            @Override
            public void onItemSelected(int index) {
                // The grid reports a position, and cards are added in the same order as the sorted
                // heroes, so the same index picks the hero that was clicked.
                WeaponModel hero = heroes.get(index);
                selectHero(hero);
            }
        });

        for (WeaponModel hero : heroes) {
            ItemSlot card = new ItemSlot("");
            card.bindItem(hero);
            populateCard(hero, card);
            view.addItem(card);

            // TUTORIAL
            TutorialHelper.showBagHint(hero, card);
        }
    }

    /**
     * The sort keys are not rebuilt here, so after the set of item types changes, refresh is the
     * method that picks up new types.
     */
    public void refreshView() {
        view.clearButton.setVisible(Config.clearVisible);
        updateSortTitle();
        populateList();
        refreshAlarm();
    }
}
