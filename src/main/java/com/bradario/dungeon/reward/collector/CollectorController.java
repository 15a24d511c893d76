/*
 * Runs the collector screen. The player puts items into four slots, and the grades of those items
 * count as pending points toward the collector's capacity. Confirming removes the slotted items
 * from the repository inventory and banks their points in the shared CollectorData, which may
 * raise the level. Each unclaimed level unlocks a random passive stat reward, which the player
 * claims with the get button. Nearly every action ends in refreshView, which recomputes pending
 * points from the slots and redraws the bar, buttons, icon and reward list. start must be called
 * once before the screen is used.
 */
package com.bradario.dungeon.reward.collector;

import game.cards.model.Card;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.items.ItemFactory;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.hero.Hero;
import com.bradario.dungeon.hero.SkillModel;
import com.bradario.dungeon.hero.WeaponModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.chests.MergeSlot;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.menu.SelectionController;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.ui.inventory.ItemSlot;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.ui.rewardicon.SkillWidget;

public class CollectorController {
    /**
     * An empty slot has a null item; createSlots fills this list, and pending points are always
     * derived from it.
     */
    public Array<MergeSlot> slots = new Array<>();
    /**
     * This is the GameData singleton's instance, so level and rewards outlive this controller.
     */
    public CollectorData collectorData = GameData.getInstance().collector;

    public CollectorWindow view = new CollectorWindow();
    protected VideoInventory repository = GameData.getInstance().getWallet();
    protected Hero levelRepository = GameData.getInstance().getInventory();
    /**
     * Every inventory change re-runs the alarm-dot check for the collector button.
     */
    private VideoInventory.Listener inventoryListener = new VideoInventory.Listener() {
        @Override
        public void onAdded(WeaponModel item) {
            notifyCollectorReady();
        }

        @Override
        public void onRemoved(WeaponModel item) {
            notifyCollectorReady();
        }

        @Override
        public void onPut(WeaponModel item) {
            notifyCollectorReady();
        }
    };

    public CollectorController() {

    }

    /**
     * Pending is cleared and rebuilt from the slots on each call, so it always equals the sum of
     * the slotted grades; for example, grades 2 and 1 give 3.
     */
    private void refreshView() {
        collectorData.clearPending();
        // Update slots cache
        for (MergeSlot slot : slots) {
            WeaponModel item = slot.item;
            if (item != null) {
                collectorData.addPending(item.getGrade());
            }
        }
        // Update view state
        for (MergeSlot slot : slots) {
            if (slot.item == null) {
                // Empty slots take items only while the collector is not full and no reward is
                // waiting; filled slots are left enabled so they can be swapped.
                boolean needSetEnable = (!collectorData.isFull() && !collectorData.canUpgrade());
                slot.view.setEnabled(needSetEnable);
            }
        }
        view.waveBar.setColor(hasItemInSlots() ? Color.GREEN : Palette.sandBeige);
        view.okButton.setEnabled(hasItemInSlots());
        view.setLevel(collectorData.getLevel());

        view.getButton.setEnabled(collectorData.canUpgrade());
        updateProgress();
        updateIcon();
        updateAnimation();
        rebuildRewardList();
        view.resetButton.setVisible(Config.showDebugButtons);
        view.addPointButton.setVisible(Config.showDebugButtons);
    }

    private void bindSlot(final MergeSlot slot) {
        TapListener listener = new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                SelectionController controller = MainHud.getInstance().miniMap;
                // The picker listener is rebound on each tap, so the chosen item lands in the slot
                // that was tapped.
                controller.setListener(createPicker(slot));
                Actor closeBtn = new ItemSlot("close_btn");
                closeBtn.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // The close button empties this slot, redraws the screen and hides the
                        // picker.
                        slot.reset();
                        refreshView();
                        view.collectorActor.hide();
                    }
                });
                SelectionController.Options options = controller.create(view.collectorActor);
                options.addActors(closeBtn);
                // The picker's item list is replaced with the current item of every slot,
                // including nulls for empty ones.
                options.config.items.clear();
                for (MergeSlot s : slots) {
                    options.config.items.add(s.item);
                }
                options.setTags("material");
                options.setSelected(slot.item);
                options.apply();
            }
        };
        slot.view.addListener(listener);
    }

    /**
     * Rewards are listed newest first, and each label's level number comes from its index; with
     * three rewards, index 2 is listed first as level 3.
     */
    private void rebuildRewardList() {
        view.bottomTable.clear();
        Array values = collectorData.collectedMaps.values().toArray();
        for (int i = values.size - 1; i >= 0; i--) {
            OrderedMap<String, Stat> map = (OrderedMap<String, Stat>) values.get(i);
            for (ObjectMap.Entry<String, Stat> entry : map) {
                String levelDescription = Translator.translate("level") + " " + (i + 1) + " " + Translator.translate("reward");
                Stat stat = entry.value;
                SkillModel skill = levelRepository.passiveSkills.getSkill(stat.name);
                view.bottomTable.add(new RewardItemRow(skill, levelDescription)).padTop(5).row();
            }
        }
    }

    /**
     * The dot is removed first so it clears when the threshold is no longer met. Grades of
     * non-material items are then summed until stored plus pending points reach capacity; for
     * example, capacity 4 with stored 2 shows the dot at the second grade-1 item.
     */
    private void notifyCollectorReady() {
        AlarmDots.removeDotFor("collector_btn");
        int count = 0;
        for (WeaponModel item : repository.getItems()) {
            if (item.isMaterial()) {
                continue;
            }
            count += item.getGrade();
            if (collectorData.getStoredTotal() + count >= collectorData.getCapacity()) {
                AlarmDots.showDotForActor("collector_btn");
                break;
            }
        }
    }

    private SelectionController.Listener createPicker(final MergeSlot slot) {
        return new SelectionController.Listener() {
            @Override
            public void onSelect(WeaponModel model) {
                // Picking an item fills the slot, hides its badge and redraws, which also raises
                // pending.
                slot.item = model;
                slot.view.bindItem(model);
                slot.view.badge.setVisible(false);
                refreshView();
            }

            @Override
            public void onDeselect(WeaponModel model) {
                slot.reset();
            }
        };
    }

    private boolean hasItemInSlots() {
        for (MergeSlot slot : slots)
            if (slot.item != null) return true;
        return false;
    }

    /**
     * Blocks collecting when deck size minus slotted weapon-type items is zero or less; a deck of
     * 2 with two weapons slotted gives 0 and is refused.
     */
    private boolean isCollectorFull() {
        return GameData.getInstance().getDeckSize() - countLevelItems() <= 0;
    }

    private void addClickListeners() {
        view.addPointButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The debug button adds one point and takes the normal upgrade path; the
                // refreshView at its end recomputes pending from the slots.
                collectorData.addPending(1);
                onUpgradeClicked();
            }
        });
        view.resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The hero stats stored under each collected key are removed before the data is
                // reset, since reset only clears the collector's own maps.
                for (String key : collectorData.collectedMaps.keys()) {
                    levelRepository.getStats().removeStat(key);
                }

                collectorData.reset();

                GameData.getInstance().refreshDeck();
                clearSlots();
                refreshView();
            }
        });
        view.collectButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onCollectClicked();
            }
        });
        view.getButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onTalentClicked();
            }
        });

        view.okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onUpgradeClicked();
            }
        });
    }

    /**
     * Builds the four slots, binds their tap handling and adds their views to the extra table.
     */
    private void createSlots() {
        for (int i = 0; i < 4; i++) {
            MergeSlot slot = new MergeSlot();
            bindSlot(slot);
            slots.add(slot);
            view.extraTable.add(slot.view);
        }
    }

    /**
     * collect runs while the slot items still count as pending, then collectItems removes them;
     * the final refreshView then finds empty slots and resets pending to 0.
     */
    private void onUpgradeClicked() {
        if (isCollectorFull()) {
            OverlayManager.showToast(Translator.translate("hero_one_weapon"));
            SoundManager.getInstance().play(AssetPaths.cantBuySound);
            return;
        }
        // Analytics records the number of points about to be banked.
        GameData.getInstance().analytics.trackValue("use_collector", collectorData.getPending());

        collectorData.collect();

        collectItems();

        SoundManager.getInstance().play(AssetPaths.buySound);
        refreshView();
    }

    private void collectItems() {
        for (MergeSlot slot : slots) {
            WeaponModel item = slot.item;
            if (item == null) continue;
            repository.remove(item);
            slot.reset();
        }
    }

    private int countLevelItems() {
        int count = 0;
        for (MergeSlot slot : slots) {
            WeaponModel item = slot.item;
            if (item == null) continue;
            if (item.isWeaponType()) {
                count++;
            }
        }
        return count;
    }

    private void updateAnimation() {
        // Existing actions are cleared so repeated refreshes don't stack pulses; the pulse shrinks
        // to 0.8 and back in 0.25 s each way.
        view.rewardIcon.clearActions();
        if (collectorData.canUpgrade()) {
            view.rewardIcon.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.25f),
                    Actions.scaleTo(1, 1, 0.25f))));
        }
    }

    private void clearSlots() {
        for (MergeSlot slot : slots) {
            slot.reset();
        }
    }


    private void onTalentClicked() {
        // getOrCreateReward guarantees pendingReward is set before storePendingReward copies it.
        String skillName = collectorData.getOrCreateReward().name;
        Card card = ItemFactory.createTalent(skillName, 1L);
        RewardPanelController controller = MainHud.getInstance().resourceBar;
        controller.setTitle(Translator.translate("get_talent"));
        controller.reset();
        controller.addItemArray(card);
        controller.bindCloseListener();
        collectorData.storePendingReward();
        // The deck is refreshed after the reward is stored, and the redraw then moves the reward
        // into the history list.
        GameData.getInstance().refreshDeck();
        refreshView();
    }

    private void updateProgress() {
        // The stored total includes pending points, so the bar previews what the slotted items
        // would add.
        int progress = collectorData.getStoredTotal();
        int max = collectorData.getCapacity();
        view.waveBar.setProgress(progress, max);
    }

    private void updateIcon() {
        // The random reward is fixed the first time it is shown, so the icon matches the reward
        // granted later.
        String name = collectorData.getOrCreateReward().name;
        SkillModel skill = levelRepository.passiveSkills.getSkill(name);
        SkillWidget w = view.rewardIcon;
        w.setSkill(skill);
        w.showBonus(1);
    }

    public void registerListener() {
        repository.removeListener(inventoryListener);
    }

    /**
     * Empties the slots without removing their items from the repository, hides the window and
     * rechecks the dot.
     */
    public void onCollectClicked() {
        collectorData.clearPending();

        clearSlots();
        view.hide();
        notifyCollectorReady();
    }

    /**
     * The listener is attached, then slots are created before the first refreshView so their
     * enabled state is set; calling start twice would duplicate slots and listeners.
     */
    public void start() {
        repository.addListener(inventoryListener);
        createSlots();
        addClickListeners();
        refreshView();
        notifyCollectorReady();
    }

    public void refresh() {
        // Redraws before showing so the window opens with current data.
        refreshView();
        view.show2();
    }
}
