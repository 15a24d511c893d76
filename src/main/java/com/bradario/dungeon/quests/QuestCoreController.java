/*
 * Drives the quest window. It builds one row for each quest of the chosen type from the shared
 * quest model, wires each row's buttons back to that model, and keeps two menu alarm tags matched
 * to how many quests are complete. init must run before show so that the reset and close buttons
 * and the model listener are attached, and destroy detaches that listener. Each button action
 * changes the model and then calls updateUI, which discards and rebuilds every row, so rows never
 * carry state from an earlier build.
 */
package com.bradario.dungeon.quests;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.quests.constants.QuestCardId;
import com.bradario.dungeon.quests.constants.QuestState;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.quests.constants.QuestUpdateType;
import com.bradario.dungeon.quests.model.QuestCoreModel;
import com.bradario.dungeon.quests.model.QuestModel;
import com.bradario.dungeon.quests.ui.QuestCoreWindowUI;
import com.bradario.dungeon.quests.ui.QuestItemUI;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.translation.Tr;

import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

public class QuestCoreController {
    /**
     * Shared through the game-wide manager; questListener is added to it in init and removed in
     * destroy.
     */
    private QuestCoreModel model = GameManager.getInstance().quests;
    public QuestCoreWindowUI window = new QuestCoreWindowUI();
    /**
     * Last type passed to show; updateUI and the reset button act on it, and it stays DAILY until
     * show is first called.
     */
    private QuestType questType = QuestType.DAILY;
    /**
     * Model callbacks: both a completion and a taken reward recount the complete quests to refresh
     * the menu alarms.
     */
    private QuestCoreModel.Listener questListener = new QuestCoreModel.Listener() {
        @Override
        public void onComplete(QuestModel questModel) {
            updateButtonAlarms();
        }

        @Override
        public void onQuestRewardTaken(QuestModel questModel) {
            updateButtonAlarms();
            // After a reward is taken, also checks whether it was the all-dailies quest.
            checkDaily(questModel);
        }
    };

    /**
     * The take-reward button gets a group alarm only while the quest state is COMPLETE (0).
     */
    private void addAlarmIfNeed(final QuestModel questModel, QuestItemUI ui) {
        if (questModel.getState() == QuestState.COMPLETE) {
            AlarmController.addAlarmForGroupItem(ui.takeReward);
        }
    }

    private void checkDaily(QuestModel questModel) {
        // Uses contains rather than equals, so any id that includes the complete_all_daily text
        // shows the message and rebuilds the rows.
        if (questModel.data.id.contains(QuestCardId.Daily.complete_all_daily)) {
            CommonUI.showMessage(Tr.get("daily_quests_completed"));
            updateUI();
        }
    }

    /**
     * Counts complete quests of every type in the model, not just the type on screen, and PROGRESS
     * quests count toward neither tag. Example: two complete dailies and no complete achievements
     * set alarm_daily_button and remove alarm_achieve_button.
     */
    private void updateButtonAlarms() {
        int daily = 0, achievements = 0;
        for (QuestModel model : model.questsArray) {
            if (model.getState() == QuestState.COMPLETE) {
                if (model.getType() == QuestType.ACHIEVEMENT)
                    achievements++;
                else if (model.getType() == QuestType.DAILY)
                    daily++;
            }
        }

        if (daily > 0) {
            AlarmController.setAlarmForTag("alarm_daily_button");
        } else {
            AlarmController.removeAlarmWithTag("alarm_daily_button");
        }
        if (achievements > 0) {
            AlarmController.setAlarmForTag("alarm_achieve_button");
        } else {
            AlarmController.removeAlarmWithTag("alarm_achieve_button");
        }
    }

    public void destroy() {
        model.removeListener(questListener);
    }

    public void hide() {
        // Recounts before hiding so the menu buttons reflect rewards taken while the window was
        // open.
        updateButtonAlarms();
        window.hide();
    }

    public void init() {
        UIBuilder.setPositionToDarkStageCenter(window);

        window.reset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The button is shown only to admins (set in updateUI); it resets every quest of
                // the current type, then rebuilds the rows.
                model.resetQuestsType(questType);
                updateUI();
            }
        });

        window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        model.addListener(questListener);

        // Sets the alarms once at start, before any model event arrives.
        updateButtonAlarms();
    }

    public void show(QuestType type) {
        this.questType = type;
        updateUI();
        window.show(type);
    }

    /**
     * Rebuilds the whole table from the current model; each row is the window width minus 120 wide
     * and 150 high.
     */
    public void updateUI() {
        window.reset.setVisible(Engine.isAdmin);
        window.table.clear();

        Array<QuestModel> questModelsForType = model.getQuestListForType(questType);

        for (final QuestModel questModel : questModelsForType) {

            QuestItemUI ui = new QuestItemUI(window.getWidth() - 120, 150);
            ui.value.set(questModel.getCount(), questModel.getGoal());
            ui.description.setText(Tr.get(questModel.getId()));
            ui.setState(questModel.getState());

            for (Card card : questModel.getRewardCards()) {
                CardItemView itemView = new CardItemView(card, 100, 100);
                ui.rewardsTable.add(itemView).pad(5f);
            }

            // Clearing first leaves exactly one click handler on the button.
            ui.takeReward.clearListeners();
            ui.takeReward.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Shows the reward cards in the main menu reward view, marks the reward as
                    // taken in the model, then rebuilds so the row shows the new state.
                    MainMenuController.ins().rewardController.show(questModel.getRewardCards());
                    model.takeReward(questModel);
                    updateUI();
                }
            });

            // for debug only
            ui.debugIncButton.setVisible(Engine.isAdmin);
            ui.debugIncButton.clearListeners();
            ui.debugIncButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Advances by group id, so every quest in that group moves forward, not only
                    // this row.
                    model.incCount(questModel.getGroupId());
                    updateUI();
                }
            });

            ui.debugFinButton.setVisible(Engine.isAdmin);
            ui.debugFinButton.clearListeners();
            ui.debugFinButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Sets the group's count straight to this quest's goal.
                    model.updateCount(questModel.getGroupId(), QuestUpdateType.SET, questModel.getGoal());
                    updateUI();
                }
            });


            addAlarmIfNeed(questModel, ui);

            window.table.add(ui).padTop(5);
            window.table.row();
        }
    }
}
