/*
 * Shows rewards in a scrollable grid inside an overlay panel, with an OK button in place of the
 * close button. The constructor builds the layout and leaves the dialog hidden. showRewards clears
 * the table, refills it four cells per row, then calls show2. Rewards whose b contains "talant"
 * become skill widgets, and all others become padded card actors.
 */
package com.bradario.dungeon.rewardui;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.hero.SkillModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.rewardicon.SkillWidget;

/**
 * Диалог, отображающий список наград с возможностью прокрутки.
 */
public class RewardDialog extends  OverlayPanel {
    public ScrollPane scrollPane;
    public Table rewardTable;
    public LabeledIcon okButton;


    public RewardDialog() {
        super(600,450);
        rewardTable = new Table();
        okButton = new LabeledIcon("upgrade_btn", Fonts.mainFont,"ok");

        titleLabel.setText(Translator.translate("daily_you_get_reward"));
        // Скрываем кнопку закрытия: диалог закрывается кнопкой okButton
        closeButton.setVisible(false);

        okButton.setPosition(getHalfWidth(),20, Align.bottom);

        addActor(okButton);

        rewardTable.align(Align.center);

        scrollPane = new ScrollPane(rewardTable);
        // This leaves a 20 px margin on each side and reserves 175 px of height for the title and
        // the OK button. The pane's top edge sits 60 px below the panel top.
        scrollPane.setSize(getWidth()-40,getHeight()-175);
        scrollPane.setPosition(getHalfWidth(), getHeight()-60, Align.top);

        addActor(scrollPane);
        hide();
    }

    // Добавляет одну награду в таблицу. Если количество ячеек кратно 4, добавляет новый ряд
    private void addReward(f.c.a.a card) {
        // The check runs before each add, so a row break falls after every fourth cell; nine
        // rewards give rows of 4, 4 and 1.
        if (rewardTable.getCells().size % 4 == 0)
            rewardTable.row();
        if (card.b.contains("talant")){
            SkillModel skillModel = GameData.getInstance().getInventory().skills.getSkill(card.a);
            SkillWidget skillWidget = new SkillWidget(skillModel);
            skillWidget.showBonus(1);
            rewardTable.add(skillWidget);
        }else {
            f.c.a.d.a cardActor = new f.c.a.d.a(card);
            rewardTable.add(cardActor).pad(5);
        }

    }

    // Заполняет таблицу наградами из списка, очищая предварительно таблицу
    private void fillRewards(Array<f.c.a.a> items) {
        // Without this clear, repeated showRewards calls would append to the rewards already
        // shown.
        rewardTable.clear();
        for (f.c.a.a card : items) {
                addReward(card);
        }
    }

    // Публичный метод для отображения диалога с указанными наградами
    public void showRewards(Array<f.c.a.a> items) {
        fillRewards(items);
        super.show2();
    }
}
