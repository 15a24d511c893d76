/*
 * Runs the collector screen. Four Chest2Item slots let the player offer inventory items, and their
 * grades become pending points in the shared CollectorModel. OK removes the offered items and
 * commits the points, which can raise the level; each level gained opens a talent reward, claimed
 * as a card through the take button. updateUI is the single refresh path, recomputing pending
 * points from the slots along with every widget state. init must run once to register the
 * inventory listener, slots and buttons, and destroy removes the listener.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.exchanger.Chest2Item;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipSlot;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.SelectItemController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.model.Hero;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.model.ThingModel;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;

import java.util.Iterator;

import game.deck.Card;

public class CollectorController {
    private static final int ITEMS_COUNT = 4;

    public CollectorModel collectorModel = GameManager.getInstance().collectorModel;
    public Array<Chest2Item> items = new Array<>();

    public CollectorWindow window = new CollectorWindow();

    protected InventoryModel inventory = GameManager.getInstance().getInventoryModel();
    protected Hero hero = GameManager.getInstance().getHero();

    /**
     * Any add, remove or take-off in the inventory can change whether enough points are reachable,
     * so each one re-runs checkAlarm.
     */
    private InventoryModel.Listener invListener = new InventoryModel.Listener() {
        @Override
        public void onAddItem(ThingModel item) {
            checkAlarm();
        }

        @Override
        public void onRemoveItem(ThingModel item) {
            checkAlarm();
        }

        @Override
        public void onTakeOff(ThingModel item) {
            checkAlarm();
        }
    };

    private void addEquipSlotListener(Chest2Item item) {
        // Each slot opens the shared item picker bound to its own Chest2Item; the extra close
        // button empties the slot, refreshes and hides the picker.
        ScaleTargetClickListener scaleTargetClickListener = new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SelectItemController s = MainMenuController.ins().selectItemController;
                s.setListener(createSelectItemListener(item));
                Actor order_cancel_btn = new EquipSlot("close_btn");
                order_cancel_btn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        item.reset();
                        updateUI();
                        window.selectItemWindow.hide();
                    }
                });
                SelectItemController.Builder builder = s.create(window.selectItemWindow).ActionButtons(order_cancel_btn);
                // The exclusion list is rebuilt on every open from all four slots, so an item
                // already offered in one slot cannot be picked for another; empty slots add null
                // entries. Materials are excluded by type.
                builder.inventoryFilter.excludeItems.clear();
                for (Chest2Item i : items) {
                    builder.inventoryFilter.excludeItems.add(i.item);
                }
                builder.ExcludeTypes("material");
                builder.EquippedItem(item.item);
                builder.build();
            }
        };
        item.equipSlot.addListener(scaleTargetClickListener);
    }

    private void addRewardWidgets() {
        // Cleared first so each refresh rebuilds the rows instead of appending duplicates.
        window.rewardWidgets.clear();
        OrderedMap<String, OrderedMap<String, StatMod>> bonusStats = collectorModel.bonusStats;

        Array<OrderedMap<String, StatMod>> values = bonusStats.values().toArray();
        // Rows run from the latest reward back to the first, with i + 1 as the level label.
        // Example: three stored rewards give rows for level 3, 2, then 1.
        for (int i = values.size - 1; i >= 0; i--) {
            OrderedMap<String, StatMod> map = values.get(i);
            for (ObjectMap.Entry<String, StatMod> e : map) {
                String rew = Tr.get("level") + " " + (i + 1) + " " + Tr.get("reward");
                PassiveSkill p = hero.passiveSkillSystem.getSkillById(e.value.name);
                window.rewardWidgets.add(new CollectorWidget(p, rew)).padTop(5).row();
            }
        }
    }

    /**
     * Clears the badge, then adds the grades of non-material inventory items one at a time to the
     * current points, pending ones included, and sets the badge as soon as the total reaches the
     * threshold. Example: 1 point, need 3, grades 1 then 2: after the second item 1 + 3 >= 3, so
     * the badge is set and the loop stops.
     */
    private void checkAlarm() {
        AlarmController.removeAlarmWithTag("collector_btn");
        int newItemsValue = 0;
        for (ThingModel i : inventory.getItems()) {
            if (i.isMaterial()) continue;
            newItemsValue += i.getGrade();
            int currentPoints = collectorModel.getCurrentPoints();
            if (currentPoints + newItemsValue >= collectorModel.getPointsToReward()) {
                AlarmController.setAlarmForTag("collector_btn");
                break;
            }
        }
    }

    /**
     * Selecting fills the slot, shows the item and hides its plus sign, then refreshes so the
     * item's grade counts; a replace only empties the slot, without refreshing.
     */
    private SelectItemController.Listener createSelectItemListener(final Chest2Item chest2Item) {
        return new SelectItemController.Listener() {
            @Override
            public void onItemSelect(ThingModel item) {
                chest2Item.item = item;
                chest2Item.equipSlot.ShowItem(item);
                chest2Item.equipSlot.plus.setVisible(false);
                updateUI();
            }

            @Override
            public void onReplaceItem(ThingModel item) {
                chest2Item.reset();
            }
        };
    }

    private boolean hasItem() {
        for (Chest2Item i : items) {
            if (i.item != null) return true;
        }
        return false;
    }

    /**
     * True when no weapon would remain after the offer. Example: the hero has 2 weapons and 2 are
     * slotted, 2 - 2 = 0, so OK is refused.
     */
    private boolean hasOnlyOneWeapon() {
        return GameManager.getInstance().getHeroWeaponsCount() - selectedItemsGunCount() <= 0;
    }

    private void initBtnListeners() {
        window.addPoint.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Adds one pending point and then runs the normal OK path, so any slotted items
                // are consumed too.
                collectorModel.addPoints(1);
                okClickAction();
            }
        });
        window.reset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Stat modifiers are removed by the bonusStats keys before the model reset clears
                // that map; in the other order the keys would be gone and the modifiers would stay
                // on the hero.
                Iterator<String> iterator = collectorModel.bonusStats.keys().iterator();
                while (iterator.hasNext()) {
                    String n = iterator.next();
                    hero.getStats().removeModifier(n);
                }
                collectorModel.reset();
                GameManager.getInstance().updateCollectorBonus();
                takeOfItems();
                updateUI();
            }
        });

        window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        window.takeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                takeReward();
            }
        });
        window.okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                okClickAction();
            }
        });
    }

    private void initSlots() {
        for (int i = 0; i < ITEMS_COUNT; i++) {
            Chest2Item chest2Item = new Chest2Item();
            addEquipSlotListener(chest2Item);

            items.add(chest2Item);
            window.slotTable.add(chest2Item.equipSlot);

        }
    }

    private void okClickAction() {
        if (hasOnlyOneWeapon()) {
            CommonUI.showMessage(Tr.get("hero_one_weapon"));
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
        } else {
            // The quest counter must read the pending points before acceptPoints sets them to
            // zero.
            GameManager.getInstance().quests.incCount("use_collector", collectorModel.getPointsToAdd());
            collectorModel.acceptPoints();
            // Offered items leave the inventory and their slots are emptied, so the following
            // updateUI counts no pending points.
            removeItemsFromInventory();
            SoundManager.ins().playSound(AssetPath.BUY);
            updateUI();
        }
    }

    private void removeItemsFromInventory() {
        for (Chest2Item i : items) {
            if (i.item != null) {
                inventory.remove(i.item);
                i.reset();
            }
        }
    }

    private int selectedItemsGunCount() {
        int gunCount = 0;

        for (Chest2Item i : items) {
            if (i.item != null && i.item.isWeapon()) gunCount++;
        }

        return gunCount;
    }

    private void setChestAction() {
        // Actions are cleared first so each refresh does not stack another endless pulse; the
        // pulse scales to 0.8 and back over 0.5 seconds while a reward waits.
        window.rewardWidget.clearActions();

        if (collectorModel.hasReward()) {
            Action actions = Actions.sequence(Actions.scaleTo(0.8f,0.8f, 0.25f), Actions.scaleTo(1f,1f, 0.25f));
            window.rewardWidget.addAction(Actions.forever(actions));
        }

    }

    private void takeOfItems() {
        for (Chest2Item i : items) {
            i.reset();
        }
    }

    private void takeReward() {
        // getRewardStatMod picks a random talent on its first call and keeps it, so the card shows
        // the same talent that addReward then stores in bonusStats.
        StatMod rewardStatMod = collectorModel.getRewardStatMod();
        Card[] cards = {CardFabric.TalantCard(rewardStatMod.name, 1L)};
        MainMenuController.ins().rewardController.setTitle(Tr.get("get_talent")).clear().addCards(cards).show();
        collectorModel.addReward();
        GameManager.getInstance().updateCollectorBonus();
        updateUI();
    }

    private void updatePointBar() {
        window.pointsBar.set(collectorModel.getCurrentPoints(), collectorModel.getPointsToReward());
    }

    private void updateReward() {
        PassiveSkill p = hero.passiveSkillSystem.getSkillById(collectorModel.getRewardStatMod().name);
        window.rewardWidget.init(p).Count(1);
    }

    private void updateUI() {
        // Pending points are rebuilt from zero out of the slotted grades, so repeated refreshes
        // never count an item twice.
        collectorModel.resetPointsToAdd();
        for (Chest2Item chest2Item : items) {
            ThingModel itemModel = chest2Item.item;
            if (itemModel != null) {
                collectorModel.addPoints(itemModel.getGrade());
            }
        }

        for (Chest2Item chest2Item : items) {
            if (chest2Item.item == null) {
                // Empty slots lock once the pending points reach a new level or an unclaimed
                // reward waits; filled slots are left as they are.
                boolean state = !collectorModel.isNewLevel() && !collectorModel.hasReward();
                chest2Item.equipSlot.setEnabled(state);
            }
        }

        window.pointsBar.setColor(hasItem() ? Color.GREEN : Colors.RELOAD_BAR);
        window.okButton.setEnabled(hasItem());
        window.showLevel(collectorModel.getLevel());
        window.takeButton.setEnabled(collectorModel.hasReward());
        updatePointBar();
        updateReward();
        setChestAction();
        addRewardWidgets();

        // The reset and add-point buttons show only when Engine.isAdmin is set.
        window.reset.setVisible(Engine.isAdmin);
        window.addPoint.setVisible(Engine.isAdmin);
    }

    public void destroy() {
        inventory.removeListener(invListener);
    }

    public void hide() {
        // Closing discards the offer: pending points go to zero and the slots empty while the
        // items stay in the inventory, and the alarm is then re-checked.
        collectorModel.resetPointsToAdd();
        takeOfItems();
        window.hide();
        checkAlarm();
    }

    public void init() {
        // Slots must exist before updateUI walks them, and buttons get their listeners here, so
        // init is meant to run once.
        inventory.addListener(invListener);
        initSlots();
        initBtnListeners();
        updateUI();
        checkAlarm();
    }

    public void show() {
        // Refreshes before showing so the window reflects model changes made while it was hidden.
        updateUI();
        window.show();
    }
}
