/*
 * Lays out one quest row: a background cell, then a table holding the description above a progress
 * bar, the reward cards and the take button, with two debug buttons on the right edge. setState
 * switches the row's look between the open, complete and closed quest states.
 */
package com.bradario.dungeon.quests.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.quests.constants.QuestState;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LevelBar;

public class QuestItemUI extends DarkGroup {
    public DarkLabel description;
    public DarkButton takeReward;
    public DarkImage holder;
    private Table mainTable;
    public Table rewardsTable;
    public LevelBar value;
    public DarkButton debugIncButton;
    public DarkButton debugFinButton;

    public QuestItemUI(float width, float height) {
        description = UIBuilder.createLabelWhite15Outline("description");
        takeReward = UIBuilder.createGreenButton(Tr.get("take"), 180, 80);
        mainTable = new Table();
        rewardsTable = new Table();
        debugIncButton = UIBuilder.createGreenButton("inc1", 80, 80);
        debugFinButton = UIBuilder.createGreenButton("fin", 80, 80);



        setSize(width, height);
        holder = UIBuilder.createRewardCell(width, height);
        // The bar width matches the description cell, 40% of the row width.
        value = new LevelBar("", Colors.RELOAD_BAR, "wave_bar", width * 0.4f, 30);


        description.setAlignment(Align.center);
        description.setWrap(true);
        Table descTable = new Table();
        descTable.add(description).size(width * 0.4f, 100).expand();
        descTable.row();
        descTable.add(value).expand();

        mainTable.align(Align.center);
        // The table uses 90% of the row height and is split 50/25/25 between the description, the
        // rewards and the take button.
        mainTable.setSize(getWidth(), getHeight() * 0.9f);

        mainTable.add(descTable).size(mainTable.getWidth() * 0.5f, mainTable.getHeight());
        mainTable.add(rewardsTable).width(mainTable.getWidth() * 0.25f);
        mainTable.add(takeReward).width(mainTable.getWidth() * 0.25f);

        // Centres the table over the holder, which is created at the full row size.
        UIBuilder.setPositionToActorCenter(mainTable, this);

        // The holder is added first so it draws behind the table.
        addActor(holder);
        addActor(mainTable);

        // The debug buttons are pinned to the top-right and bottom-right corners and, being added
        // last, draw above the table.
        debugIncButton.setPosition(getWidth(), getHeight(), Align.topRight);
        debugFinButton.setPosition(getWidth(), 0, Align.bottomRight);
        addActor(debugIncButton);
        addActor(debugFinButton);

        // Starts as OPEN, so the take button is disabled until another state is set.
        setState(QuestState.OPEN);
    }

    public void setState(int state) {
        // OPEN and COMPLETE differ only in whether the take button is enabled.
        if (state == QuestState.OPEN) {
            holder.setEnabled(true);
            description.setEnabled(true);
            takeReward.setEnabled(false);
        } else if (state == QuestState.COMPLETE) {
            holder.setEnabled(true);
            description.setEnabled(true);
            takeReward.setEnabled(true);
        } else if (state == QuestState.CLOSE) {
            holder.setEnabled(false);
            description.setEnabled(false);
            takeReward.setTouchable(Touchable.disabled);
            takeReward.image.setVisible(false);
            takeReward.setText(Tr.get("completed"));

            rewardsTable.setColor(DarkColors.disabledColor);

            //progress bar
            value.setEnabled(false);
        }
    }
}
