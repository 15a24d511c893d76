/*
 * Drives the quest dialog around the shared QuestManager. open() centres the ResetDialog, wires
 * its reset and close buttons and subscribes a listener. setType() picks the category and
 * refresh() rebuilds one row per entry of it. The listener keeps alarm dots on the daily and
 * achievement buttons in step with how many entries are claimable. Row buttons call into the
 * manager and then rebuild the table. stop() unsubscribes the listener, and close() updates the
 * dots and hides the dialog.
 */
package com.bradario.dungeon.quests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.quests.core.QuestEntry;
import com.bradario.dungeon.quests.core.QuestManager;
import com.bradario.dungeon.quests.types.QuestOperation;
import com.bradario.dungeon.quests.types.QuestStatus;
import com.bradario.dungeon.quests.types.QuestType;
import com.bradario.dungeon.ui.panel.ResetDialog;
import com.bradario.dungeon.ui.panel.TaskPanel;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.ui.factory.UiFactory;
import game.cards.model.Card;
import engine.cards.core.actors.CardActor;

public class QuestPanel {
    /**
     * Read from the GameData singleton when the panel is constructed, so that instance must
     * already be set up.
     */
    private QuestManager questManager = GameData.getInstance().analytics;
    public ResetDialog view = new ResetDialog();

    /**
     * Category shown by refresh() and restarted by the debug reset button; starts on dailies.
     */
    private QuestType currentType = QuestType.DAILY;

    private QuestManager.QuestListener listener = new QuestManager.QuestListener() {
        @Override
        public void onProgress(QuestEntry quest) {
            refreshAlarms();
        }

        @Override
        public void onReward(QuestEntry entry) {
            refreshAlarms();
            // Dots are refreshed first, then the complete-all check may show a toast and rebuild
            // the table.
            onQuestCompleted(entry);
        }
    };

    /**
     * Marks the take button only when the reward can be claimed, meaning the quest is complete but
     * not yet rewarded.
     */
    private void showReward(QuestEntry taskData, TaskPanel taskPanel) {
        if (taskData.getStatus() == QuestStatus.COMPLETED) {
            AlarmDots.attachDot(taskPanel.takeButton);
        }
    }

    private void onQuestCompleted(QuestEntry quest) {
        // A substring match on the quest id, so the toast and rebuild happen only when the
        // complete-all-dailies quest is claimed.
        if (quest.data.id.contains("complete_all_daily")) {
            OverlayManager.showToast(Translator.translate("daily_quests_completed"));
            refresh();
        }
    }

    /**
     * Counts claimable (COMPLETED) entries per category across all of the manager's entries, not
     * only the shown type; PROGRESS entries are not counted.
     */
    private void refreshAlarms() {
        int achieveCount = 0;
        int dailyCount = 0;
        for (QuestEntry quest : questManager.quests) {
            if (quest.getStatus() != QuestStatus.COMPLETED) {
                continue;
            }
            if (quest.getType() == QuestType.ACHIEVEMENT) {
                achieveCount++;
            } else if (quest.getType() == QuestType.DAILY) {
                dailyCount++;
            }

        }
        // Each dot is shown or removed by actor name, so a count that drops back to zero clears
        // it.
        if (dailyCount > 0) {
            AlarmDots.showDotForActor("alarm_daily_button");
        }else{
            AlarmDots.removeDotFor("alarm_daily_button");
        }

        if (achieveCount > 0) {
            AlarmDots.showDotForActor("alarm_achieve_button");
        }else{
            AlarmDots.removeDotFor("alarm_achieve_button");
        }
    }

    public void stop() {
        questManager.removeListener(listener);
    }

    public void close() {
        refreshAlarms();
        view.hide();
    }

    public void open() {
        UiFactory.moveToScreenCenter(view);
        // A debug tool that restarts the current category through claimType: dailies are re-dealt,
        // and other entries are zeroed.
        view.resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                questManager.claimType(currentType);
                refresh();
            }
        });
        view.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // Stays subscribed until stop() is called; close() leaves it in place.
        questManager.addListener(listener);
        refreshAlarms();
    }

    public void setType(QuestType type) {
        currentType = type;
        refresh();
        // The table is rebuilt before the dialog is opened for the new category.
        view.open(currentType);
    }

    public void refresh() {
        // The reset, increment and finish buttons appear only when Config.debugMode is on.
        view.resetButton.setVisible(Config.debugMode);

        // Rows are recreated on every refresh, so each click handler below captures the entry of
        // its own row.
        view.table.clear();

        // Entries arrive sorted by QuestComparator: claimable first, then in progress by fraction
        // done, rewarded last.
        for (final QuestEntry entry : questManager.questsOfType(currentType)) {

            TaskPanel taskPanel = new TaskPanel(view.getWidth() - 120, 150);
            taskPanel.progressBar.setProgress(entry.getProgress(), entry.getGoal());
            taskPanel.description.setText(Translator.translate(entry.getGroupId()));
            taskPanel.setState(entry.getStatus());
            for (Card card : entry.getRewardCards()) {
                taskPanel.statusTable.add(new CardActor(card, 100, 100)).pad(5);
            }
            // Removes any listener already on the button so that only the handler below runs.
            taskPanel.takeButton.clearListeners();
            taskPanel.takeButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The resource bar shows the rewards before the manager claims them;
                    // completeQuest adds cards to the deck only for a COMPLETED entry.
                    MainHud.getInstance().resourceBar.collectRewards(entry.getRewardCards());
                    questManager.completeQuest(entry);

                    refresh();
                }
            });
            taskPanel.incButton.setVisible(Config.debugMode);
            taskPanel.incButton.clearListeners();
            taskPanel.incButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // entry.getId() returns the group id, so every entry in the same group
                    // advances by one.
                    questManager.increment(entry.getId());
                    refresh();
                }
            });
            taskPanel.finButton.setVisible(Config.debugMode);
            taskPanel.finButton.clearListeners();
            taskPanel.finButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // A debug shortcut that sets progress straight to the goal; a PROGRESS entry
                    // is then claimed at once by the manager.
                    questManager.update(entry.getId(), QuestOperation.SET, entry.getGoal());
                    refresh();
                }
            });

            showReward(entry, taskPanel);
            view.table.add(taskPanel).padTop(5);
            view.table.row();

        }

    }
}
