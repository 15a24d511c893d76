/*
 * Shows, for one bonus point, the stat bonuses each level grants, one level per swallow slot, plus
 * a help icon that opens the level screen. refreshAll runs the base refresh and then fills every
 * slot from pointModel.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.Stat;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.UiImage;

public class BonusWindow extends BattlePanel {
    public BonusWindow() {
        super(600, 460);
        addHelpButton();
    }

    private void addHelpButton() {
        UiImage questionIcon = new UiImage("question_circle");
        // Anchors the icon by its top-left corner, 8 units in from the panel's top-left corner.
        questionIcon.setPosition(8, getHeight() - 8, Align.topLeft);
        addActor(questionIcon);
        questionIcon.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainHud.getInstance().levels.show();
            }
        });
    }

    @Override
    public void refreshAll() {
        super.refreshAll();

        titleLabel.setText(Translator.translate("bonus_window_name"));

        for (int i = 0; i < swallows.size; i++) {
            SwallowActor swallowActor = swallows.get(i);
            // Slot index i is zero-based, so it shows the bonuses of level i + 1.
            String equip = joinDescriptions(pointModel.buildItems(i + 1));
            swallowActor.setInfo(equip);
            // With capturedLevel 1, slot 0 shows its image and slot 1 does not, yet both slots are
            // enabled on the next line. So the first uncaptured level stays selectable.
            swallowActor.setImageVisible(i + 1 <= pointModel.capturedLevel);
            swallowActor.setEnabled(i <= pointModel.capturedLevel);
        }
    }

    public String joinDescriptions(Array<Stat> items) {
        // An empty item list returns "".
        String text = "";
        for (Stat item : items) {
            text += item.describeWith("\n");
        }
        return text;
    }
}
