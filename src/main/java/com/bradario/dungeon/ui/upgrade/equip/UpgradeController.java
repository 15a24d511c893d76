/*
 * Owns the hero window, the equipment, upgrade-button, stats, hero-list and merge controllers, and
 * one shared callback that redraws all of them. bindListeners must run once first: it gives each
 * sub-controller the view and callback, wires the merge popup and close button, then draws. close
 * redraws and shows the window, and hideAndRefresh hides it. The alarm dot on the hero button is
 * updated after each redraw and on hide.
 */
package com.bradario.dungeon.ui.upgrade.equip;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.heroes.HeroListPresenter;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.chests.MergeScreen;
import com.bradario.dungeon.ui.upgrade.ActionCallback;
import com.bradario.dungeon.ui.factory.HeroWindow;

public class UpgradeController {
    public HeroWindow view = new HeroWindow();
    private EquipController equipController = new EquipController();
    private UpgradeButtons levelButtons = new UpgradeButtons();
    public StatsPanel statsController = new StatsPanel();
    private HeroListPresenter craftController = new HeroListPresenter();
    /**
     * A single callback is shared by all sub-controllers, so any change in one redraws every part
     * of the window.
     */
    private ActionCallback callback = new ActionCallback() {
        @Override
        public void onAction() {
            refreshAll();
        }
    };
    /**
     * Java initializes fields in textual order, so view is already built when its selectWindow is
     * passed here.
     */
    private MergeScreen mergeController = new MergeScreen(view.selectWindow);

    private void updateAlarm() {
        GameData gameData = GameData.getInstance();
        // The || short-circuits, so the later checks are not called once an earlier one is true.
        if (gameData.hasLockedChest() || craftController.updateAlarmButton()
                || equipController.canEquip()) {
            AlarmDots.show("alarm_hero_button");
        } else {
            AlarmDots.hide("alarm_hero_button");
        }
    }

    public void resetMerge() {
        craftController.unsubscribe();
    }

    public void hideAndRefresh() {
        view.hide();
        craftController.closeView();
        updateAlarm();
    }

    public void bindListeners() {
        equipController.init(view, callback);
        levelButtons.init(view, callback);
        statsController.init(view.heroStatsPanel, callback);
        craftController.bind(view.gridView, callback);

        mergeController.attach();
        view.popup.setContent(mergeController.buildPanel());
        // Run before the confirm handler is added, so that handler is the only one this method
        // leaves on the button.
        view.popup.confirmButton.clear();
        view.popup.confirmButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mergeController.clearSlots();
                view.popup.hide();
                refreshAll();
            }
        });
        // Clicking the hero list's scroll pane fills the merge slots and opens the merge popup.
        craftController.view.scrollPane.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mergeController.applySlots();
                view.popup.show();
            }
        });
        mergeController.setCallback(new ActionCallback() {
            @Override
            public void onAction() {
                refreshAll();
            }
        });

        view.popup.header.label.setText(Translator.translate("merge"));

        view.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hideAndRefresh();
            }
        });

        // Initial draw once everything is wired.
        refreshAll();
    }

    /**
     * Despite its name, this redraws, shows the window, refreshes the hero list and shows the
     * tutorial hint for the equipment controller.
     */
    public void close() {
        refreshAll();
        view.show2();
        craftController.refresh();
        TutorialHelper.showUpgradeMenuHint(equipController);
    }

    /**
     * Runs on every callback. The scroll position is reset to the top each time, and the alarm dot
     * is updated last so it reflects the redrawn state.
     */
    public void refreshAll() {
        equipController.refreshSlots();
        levelButtons.refreshRows();
        statsController.refresh();
        craftController.refreshView();
        view.scroll.setScrollY(0f);
        updateAlarm();
    }
}
