/*
 * Lays out the reward dialog, with the multiplier bar near the top, a coin cell and an info line
 * centred, and buttons along the bottom. No sits at a quarter of the width and Yes at three
 * quarters, while OK takes the centre. showChoices keeps only one of these sets visible at a time.
 * No and OK hide the dialog, and the dialog starts hidden until a caller fills it and shows it.
 */
package com.bradario.dungeon.ui.videoreward;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.rewardicon.CoinIconWidget;

import java.text.MessageFormat;

/**
 * Shows the multiplier bar, the coin reward
 * and the choice buttons.
 * <p>
 * First call {@link #showRewardPrompt(int, long)}
 * to show required stats
 * And {@link #showRewardDone(int, long)} to show the final result
 */
public class VideoRewardDialog extends OverlayPanel {
    public LabeledIcon yesButton, noButton, okButton;
    public Table table;
    public CoinIconWidget coinIcon;

    public InteractiveLabel infoLabel;
    public MultiplierBar multiplierBar;

    public VideoRewardDialog() {
        super(850, 600);

        table = new Table();
        // The count of 10 is replaced through setValueText before the dialog is shown.
        coinIcon = CoinIconWidget.createCoin(10);

        yesButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("sure"), 240, 120);
        noButton = UiFactory.createSellButtonAt(Translator.translate("no"), 140, 90);
        okButton = UiFactory.createUpgradeButtonWithText("OK");
        infoLabel = UiFactory.createLabel("INFO LABEL");
        setHintVisible(false);

        // add multiplier bar
        multiplierBar = new MultiplierBar(getWidth() - 128);

        // Layout
        table.add(coinIcon).padBottom(10).row();
        table.add(infoLabel);
        // Packing sizes the table to its two rows before it is centred, so the centre anchor uses
        // the real size.
        table.pack();
        table.setPosition(getHalfWidth(), getHalfHeight(), Align.center);
        addActor(table);

        noButton.setPosition(getWidth() * .25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * .75f, 30, Align.bottom);
        okButton.setPosition(getHalfWidth(), 70, Align.bottom);
        multiplierBar.setPosition(getHalfWidth(), getHeight() - 70, Align.top);

        addActor(multiplierBar);
        addActor(yesButton);
        addActor(noButton);
        addActor(okButton);

        UiFactory.addHideOnClick(noButton, this);
        UiFactory.addHideOnClick(okButton, this);
        hide();
    }

    public void setInfo(String line) {
        infoLabel.setText(line);
    }

    public void showChoices(boolean show) {
        yesButton.setVisible(show);
        noButton.setVisible(show);
        okButton.setVisible(!show);
    }

    public void showRewardPrompt(int multiplier, long coin) {
        coinIcon.setValueText(coin + "");
        setRewardTitle(multiplier);
        // The bar's level is the multiplier itself, so X3 highlights the X2 and X3 columns.
        updateBar(multiplier);
        showChoices(true);
    }

    public void showRewardDone(int multiplier, long coin) {
        coinIcon.setValueText(coin + "");
        // Adds the multiplier label onto the coin cell next to the final total and swaps the
        // yes/no buttons for OK.
        UiFactory.addMultiplierLabel(coinIcon, multiplier);
        showChoices(false);
    }

    public void updateBar(int multiplier) {
        multiplierBar.setLevel(multiplier);
    }

    public void setRewardTitle(int multiple) {
        String title = MessageFormat.format(Translator.translate("coins_video_reward_title"), multiple);
        setTitle(title);
    }
}
