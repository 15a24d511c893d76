/*
 * Builds the reward panel: a hint, the row of day cells that the presenter fills, and one bottom
 * element, which is either the take button or a message. Both show methods rebuild the content
 * table from scratch, add their bottom element and make the panel visible. The constructor leaves
 * it hidden.
 */
package com.bradario.dungeon.r.dailyreward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.LabeledIcon;

/**
 * модуль дневнных наград
 * назначение: окно, с списком награда, картинками, заголовком и тп
 * состоит из
 * -панель со списком доступных наград
 * - нижняя кнока для взятия/вывода сообщение об неудачной попытке
 */
public class DailyRewardView extends OverlayPanel {
    public Label hintLabel = new Label(Translator.translate("DAILY_REWARD_HINT"), Fonts.font);
    public LabeledIcon takeButton = new LabeledIcon("upgrade_btn", Fonts.font, "take");
    public Label takeHintLabel = new Label("take hint", Fonts.font);
    public Table contentTable = new Table();
    public Table rewardTable = new Table();

    public DailyRewardView() {
        super(980, 460);
        title.setText(Translator.translate("DAILY_REWARD"));

        hintLabel.setAlignment(Align.center);
        contentTable.setOrigin(Align.center);
        UiFactory.centerOn(contentTable, this);

        takeButton.setPosition(getWidth() / 2, 20, Align.bottom);
        takeHintLabel.setAlignment(Align.center);
        addActor(contentTable);

        hide();
    }

    /**
     * Clearing removes the previous bottom element, so the button and the message never appear
     * together.
     */
    private void clearContent() {
        contentTable.clear();
        contentTable.add(hintLabel);
        contentTable.row();
        contentTable.add(rewardTable).padBottom(20);
        contentTable.row();
    }

    private void showMessage(String message) {
        clearContent();
        takeHintLabel.setText(message);
        // The message row keeps the button's height, so the panel keeps the same layout in both
        // states.
        contentTable.add(takeHintLabel).minHeight(takeButton.getHeight());
        show();
    }

    public void showNeedInternet() {
        showMessage(Translator.translate("need_internet_for_reward"));
    }

    public void showTakeButton() {
        clearContent();
        contentTable.add(takeButton);
        show();
    }

}
