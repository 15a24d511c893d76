/*
 * Adds a "show" button to the point battle panel and retitles the panel from the bound point's
 * effect id. On each refresh it rebuilds the button's click handler, choosing a branch by whether
 * the effect id contains "ps_". The button is shown only once the point is captured. Clicking it
 * hides the panel and refreshes the world map, and in the "ps_" branch it also advances the
 * tutorial.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.data.GameData;
import com.bradario.dungeon.data.defs.PassiveSkillDefinition;
import com.bradario.dungeon.data.defs.SkillDefinition;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.menu.MainHud;
import com.bradario.dungeon.ui.LabeledIcon;

public class BattleDetailWindow extends BattlePanel {
    private LabeledIcon showButton;

    public BattleDetailWindow() {
        super(600, 400);
        showButton = UiFactory.createUpgradeButtonWithText(Translator.translate("show"));
        addActor(showButton);
        // Centered on the battle button's center, which the BattlePanel constructor has already
        // placed, so the two buttons overlap; showButton was added later and draws on top.
        showButton.setPosition(battleButton.getX(Align.center), battleButton.getY(Align.center), Align.center);
    }
    
    private void closeAndReturn() {
        hide();
        MainHud.getInstance().worldMap.refresh();
    }

    @Override
    public void refreshAll() {
        // The base refresh blanks the title, so the title has to be set after this call.
        super.refreshAll();

        titleLabel.setText(Translator.translate("open_window_name"));

        PointModel model = pointModel;
        String defId = model.getEffect();

        // passive skill ids carry the "ps_" prefix
        boolean isPassiveSkill = defId.contains("ps_");

        // The translated effect name is appended only when a translation exists; otherwise the
        // title stays the bare window name.
        if (Translator.hasKey(defId)) {
            titleLabel.setText(Translator.translate("open_window_name") + ": " + Translator.translate(defId));
        }

        // refreshAll runs on every bind and every difficulty-card click, so without this each
        // refresh would stack another listener and one click would close the panel several times.
        showButton.clearListeners();
        if (isPassiveSkill) {
            PassiveSkillDefinition passiveDef = GameData.get(PassiveSkillDefinition.class, defId);
            showButton.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    closeAndReturn();
                    // Only the "ps_" branch advances the tutorial.
                    MainHud.getInstance().tutorial.advance();
                }
            });
        } else {
            SkillDefinition skillDef = GameData.get(SkillDefinition.class, defId);
            showButton.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    closeAndReturn();

                }
            });
        }

        // At capturedLevel 0 the button is hidden, which leaves the overlapping battle button
        // exposed.
        showButton.setVisible(model.isCaptured());

    }
}
