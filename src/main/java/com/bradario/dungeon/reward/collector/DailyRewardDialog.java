/*
 * Builds a panel titled with the daily-reward text. It holds a green label centred in the panel
 * and an OK button anchored near the bottom, and it starts hidden. No click handling is attached
 * here.
 */
package com.bradario.dungeon.reward.collector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;

public class DailyRewardDialog extends OverlayPanel {
    private InteractiveLabel rejectLabel = UiFactory.createLabel(Translator.translate("reject"));
    private LabeledIcon okButton = UiFactory.createUpgradeButtonWithText(Translator.translate("ok"));

    public DailyRewardDialog(float width, float height) {
        super(width, height);
        setTitle(Translator.translate("daily_you_get_reward"));

        //		create reward info
        rejectLabel.setAlignment(Align.center);
        rejectLabel.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        rejectLabel.setColor(Color.GREEN);

        // The button's bottom edge sits 25 units up, centred horizontally.
        okButton.setPosition(getHalfWidth(), 25, Align.bottom);
        addToStage(okButton);

        setHintVisible(false);

        addActor(rejectLabel);
        addActor(okButton);
        hide();
    }
}
