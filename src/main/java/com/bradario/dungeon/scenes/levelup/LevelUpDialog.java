/*
 * Shows a full-screen panel announcing a level and the reward cards granted for it. showReward
 * rebuilds the panel's children each time and places a caption above the reward dialog. It then
 * points the dialog's confirm callback at hide, loads the cards and shows the panel.
 */
package com.bradario.dungeon.scenes.levelup;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import game.cards.model.Card;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.rewardui.RewardPanelController;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.CenteredStage;

import java.text.MessageFormat;

public class LevelUpDialog extends OverlayPanel {
    private RewardPanelController rewardPanel = new RewardPanelController();

    public LevelUpDialog() {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);

        // The reward dialog is centered once here; showReward later reads its top edge to place
        // the caption.
        UiFactory.moveToScreenCenter(rewardPanel.dialog);
        hide();
    }

    public void showReward(int level, Array<Card> items) {
        // MessageFormat puts the level into the translated text's first placeholder. Integers get
        // locale grouping, so 1000 may appear as 1,000.
        Actor text = UiFactory.createLabeledFrame(MessageFormat.format(Translator.translate("you_got_a_level"), level),
                CenteredStage.worldWidth - 100, 100);
        // The caption is centered halfway between the reward dialog's top and the top of the
        // world. For example, a dialog top at 500 in a 720-high world puts the caption's center at
        // 610.
        text.setPosition(getWidth() / 2, (rewardPanel.dialog.getY(Align.top) + CenteredStage.worldHeight) / 2, Align.center);
        // All children are removed and re-added in this order, so the background is drawn first,
        // then the dialog, then the caption on top. Repeated calls do not stack captions.
        clear();
        addActor(background);
        addActor(rewardPanel.dialog);
        addActor(text);
        // The callback is replaced on every call, and confirming hides this panel.
        rewardPanel.setCallback(new RewardPanelController.Callback() {
            @Override
            public void onConfirm() {
                hide();
            }
        });
        rewardPanel.replaceItems(items);
        show2();
    }
}
