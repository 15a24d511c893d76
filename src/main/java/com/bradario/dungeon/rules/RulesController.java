/*
 * Opens the hell rules dialog around the rank panel of its RankPresenter, adds the dialog to the
 * stage, and makes the start button enter hell mode in DungeonData and open the dungeon screen.
 * Each open call builds a new dialog and listener and replaces rulesDialog.
 */
package com.bradario.dungeon.rules;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.bradario.dungeon.ranking.RankPresenter;
import com.bradario.dungeon.battle.wave.DungeonData;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.ScreenNavigator;

public class RulesController {
    public HellRulesDialog rulesDialog;
    /**
     * Built once with false; each dialog that open creates reuses the panel of this presenter.
     */
    public RankPresenter menuState = new RankPresenter(false);

    public void open() {
        rulesDialog = new HellRulesDialog(menuState.getPanel());
        UiFactory.addToStage(rulesDialog);

        rulesDialog.startButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                leave();
            }
        });

        // Fills the rank panel with fresh data after the dialog already holds it.
        refreshRules();
    }

    public void leave() {
        // Hell mode is set before the dungeon screen opens.
        DungeonData.INS.enterHell();
        ScreenNavigator.openDungeon();
    }

    public void refreshRules() {
        menuState.updateData();
        menuState.updateView();
    }
}
