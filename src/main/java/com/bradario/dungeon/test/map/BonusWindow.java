/*
 * Map point window that lists the stat bonuses the point grants for each level. A question icon
 * opens the full props view of MainMenuController.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.home.mainmenu.MainMenuController;
import com.bradario.dungeon.test.StatMod;
import com.bradario.dungeon.test.translation.Tr;

public class BonusWindow extends PointWindow {
    public BonusWindow   () {
        super(600, 460);
        addQuestionMark();
    }

    private void addQuestionMark() {
        Actor questionIcon = new DarkImage("question_circle");
        questionIcon.setPosition(8,getHeight()-8, Align.topLeft);
        addActor(questionIcon);

        questionIcon.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuController.ins().fullPropsController.show();
            }
        });

    }

    /**
     * Concatenates each stat's text, passing a newline as the separator argument; an empty array
     * yields an empty string.
     */
    public  String createDescription(Array<StatMod> statMods){
        String text = "";
        for (StatMod statMod : statMods) {
            text += statMod.valueAsStringWithName("\n");
        }
        return text;
    }

    @Override
    public void updateView() {
        super.updateView();

        title.setText(Tr.get("bonus_window_name"));

        // Widget i describes level i+1. With capturedLevel 2, widgets 0 and 1 are marked used,
        // widget 2 is enabled but unused, and widget 3 onward is disabled, so only the next
        // uncaptured level is open.
        for (int i = 0; i < rewardWidgets.size; i++) {
            PointRewardWidget rewardWidget = rewardWidgets.get(i);

            Array<StatMod> bonusStats = model.getLevelBonusStats(i+1);
            rewardWidget.setText(createDescription(bonusStats));

            rewardWidget.setUsed(i+1 <= model.capturedLevel);
            rewardWidget.setEnabled(i <= model.capturedLevel);
        }
    }
}
