/*
 * Owns the heroes window and coordinates four sub-controllers (equipment, hero upgrades, stats and
 * inventory) plus the merge controller. Each of them receives the same ChangedListener, so any
 * change in one triggers updateUI(), which refreshes all four, scrolls back to the top and
 * recomputes the hero button's alarm dot. init() wires the windows and buttons and must run once
 * before show(). hide() closes both windows and refreshes the alarm state.
 */
package com.bradario.dungeon.home.heroes.controllers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.home.exchanger.Chest2Controller;
import com.bradario.dungeon.home.heroes.ChangedListener;
import com.bradario.dungeon.home.heroes.windows.HeroesWindow;
import com.bradario.dungeon.home.inventory.controller.InventoryController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;

public class HeroesController {

    public HeroesWindow heroesWindow = new HeroesWindow();
    private EquipItemsController equipController = new EquipItemsController();
    private UpgradeHeroController upgradeHeroController = new UpgradeHeroController();
    public PropsController propsController = new PropsController();
    private InventoryController inventoryController = new InventoryController();
    private Chest2Controller mergeController;
    /**
     * One shared callback: a change reported by any sub-controller redraws the whole heroes
     * screen.
     */
    private ChangedListener changedListener = new ChangedListener() {
        @Override
        public void changed() {
            updateUI();
        }
    };

    {
        // This instance initializer runs after the field initializers above it in source order, so
        // heroesWindow already exists when its selectItemWindow is handed to the merge controller.
        mergeController = new Chest2Controller(heroesWindow.selectItemWindow);
    }

    private void updateAlarmButtons() {
        // The dot shows if any check is true: items ready to equip, a backpack alarm, or
        // upgradable items. The || stops at the first true value, so later checks are skipped.
        boolean result = GameManager.getInstance().hasItemsWillBeEquip()
                || inventoryController.checkBackPackAlarmDot()
                || equipController.hasItemsForUpgrade();

        if (result) {
            AlarmController.setAlarmForTag("alarm_hero_button");
        } else {
            AlarmController.removeAlarmWithTag("alarm_hero_button");
        }
    }

    public void destroy() {
        inventoryController.destroy();
    }

    public void hide() {
        heroesWindow.hide();
        inventoryController.hide();
        // Recomputed on hide, so the dot on the main menu matches the state left after closing.
        updateAlarmButtons();
    }

    public void init() {

        equipController.init(heroesWindow, changedListener);
        upgradeHeroController.init(heroesWindow, changedListener);
        propsController.init(heroesWindow.props, changedListener);
        inventoryController.init(heroesWindow.inventoryWindow, changedListener);

        mergeController.init();
        heroesWindow.mergeWindow.addWidget(mergeController.getWidget());
        // clear() removes the close button's existing listeners and actions, so this handler is
        // the only one that runs. It takes items back out of the merge widget, closes the merge
        // window and redraws.
        heroesWindow.mergeWindow.close.clear();
        heroesWindow.mergeWindow.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mergeController.takeOfItems();
                heroesWindow.mergeWindow.hide();
                updateUI();
            }
        });

        inventoryController.inventoryWindow.merge.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The merge widget is refreshed before the window opens, so it reflects the
                // current inventory.
                mergeController.update();
                heroesWindow.mergeWindow.show();
            }
        });
        mergeController.setChangedListener(new ChangedListener() {
            @Override
            public void changed() {
                updateUI();
            }
        });
        heroesWindow.mergeWindow.widget.take.setText(Tr.get("merge"));
        heroesWindow.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });
        updateUI();
    }

    public void show() {
        updateUI();
        heroesWindow.show();
        inventoryController.show();
        // Runs after the window is shown, so the tutorial can point at the equipment slots that
        // updateUI just drew.
        TutorialController.upgradeItemArrowOnWeaponItem(equipController);
    }


    public void updateUI() {
        equipController.updateUI();
        upgradeHeroController.updateUI();
        propsController.updateUI();
        inventoryController.updateUI();
        // In a libGDX ScrollPane, scrollY 0 is the top, so each refresh returns the view to the
        // start of the list.
        heroesWindow.scroll.setScrollY(0);
        updateAlarmButtons();
    }

}
