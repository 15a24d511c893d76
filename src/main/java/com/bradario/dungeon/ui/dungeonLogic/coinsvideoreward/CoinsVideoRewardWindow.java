/*
 * A dialog for the coin video reward, with the coin count and a message in the middle and the
 * X2–X5 indicator near the top. The bottom shows either yes/no buttons or a single OK button.
 * update puts the dialog in the question state and updateBonus puts it in the result state. The
 * controller supplies the texts and the yes-button action.
 */
package com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.ui.dungeonLogic.widget.SimpleWidget;

import java.text.MessageFormat;

public class CoinsVideoRewardWindow extends UIWindow {
    public DarkButton yesButton;
    public DarkButton noButton;
    public DarkButton okButton;
    public Table mainTable;
    public SimpleWidget coinsWidget;
    public DarkLabel messageLabel;
    public CoinsRewardIndicator indicator;

    public CoinsVideoRewardWindow() {
        super(850, 600);
        yesButton = UIBuilder.createGreenButton(Tr.get("sure"), 240, 120);
        noButton = UIBuilder.createRedButton(Tr.get("no"),140,90);
        okButton = UIBuilder.createGreenButton("OK");
        mainTable = new Table();
        coinsWidget = SimpleWidget.createCoinWidget(10);
        messageLabel = UIBuilder.createLabelWhite25Outline("INFO LABEL");

        setCloseButtonVisible(false);
        // The indicator is 128 narrower than the window, which leaves 64 on each side once it is
        // centred.
        indicator = new CoinsRewardIndicator(getWidth() - 128);

        mainTable.add(coinsWidget).padBottom(10).row();
        mainTable.add(messageLabel);
        mainTable.pack();
        mainTable.setPosition(getCenterX(), getCenterY(), Align.center);

        addActor(mainTable);

        noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);
        okButton.setPosition(getCenterX(), 70, Align.bottom);
        indicator.setPosition(getCenterX(), getHeight() - 70, Align.top);

        addActor(indicator);
        addActor(yesButton);
        addActor(noButton);
        addActor(okButton);

        // The no and OK buttons are hooked to this window through UIBuilder; yesButton gets no
        // listener here and relies on the controller.
        UIBuilder.addCloseListener(noButton, this);
        UIBuilder.addCloseListener(okButton, this);

        // Starts hidden; the controller calls show() after the contents are set.
        hide();
    }

    public void message(String s) {
        messageLabel.setText(s);
    }

    /**
     * true shows yes and no and hides OK, and false does the reverse, so only one set of buttons
     * is visible at a time.
     */
    public void setButtonsState(boolean state) {
        yesButton.setVisible(state);
        noButton.setVisible(state);
        okButton.setVisible(!state);
    }

    public void update(int multiple, long coins) {
        coinsWidget.setText(coins + "");
        updateTitle(multiple);
        updateIndicator(multiple);
        setButtonsState(true);
    }

    public void updateBonus(int multiple, long coins) {
        coinsWidget.setText(coins + "");
        // The indicator and title are left unchanged; the controller advances the indicator
        // separately.
        UIBuilder.addXNLabel(coinsWidget, multiple);
        setButtonsState(false);
    }

    public void updateIndicator(int currentItemIndex) {
        indicator.setLevel(currentItemIndex);
    }

    public void updateTitle(int multiple) {
        setTitleText(MessageFormat.format(Tr.get("coins_video_reward_title"), multiple));
    }
}
