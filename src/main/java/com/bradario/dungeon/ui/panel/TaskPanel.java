/*
 * A single quest row. It has a framed backdrop, a left half with a wrapped description over a
 * progress bar, a status table and a take button sharing the right half, and small inc and fin
 * buttons pinned to the right corners. setState maps a QuestStatus int to enabled, visible and
 * touchable settings, and the constructor starts the row in IN_PROGRESS.
 */
package com.bradario.dungeon.ui.panel;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.quests.types.QuestStatus;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiColors;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.Palette;

public class TaskPanel extends BaseGroup {

    public UiImage backdrop;
    public CounterPanel progressBar;
    public InteractiveLabel description;
    public LabeledIcon takeButton;

    private Table layout;
    public Table statusTable;
    public LabeledIcon incButton;
    public LabeledIcon finButton;

    public TaskPanel(float w, float h) {
        super();
        description = UiFactory.createSmallLabel("description");
        takeButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("take"), 180, 80);
        layout = new Table();
        statusTable = new Table();
        incButton = UiFactory.createUpgradeButtonWithTextAt("inc1", 80, 80);
        finButton = UiFactory.createUpgradeButtonWithTextAt("fin", 80, 80);
        setSize(w, h);
        backdrop = UiFactory.createFrame(w, h);
        // The progress bar is 40% of the panel width and 30 units high, the same width as the
        // description cell.
        progressBar = new CounterPanel("", Palette.sandBeige, "wave_bar", w * 0.4f, 30);

        description.setAlignment(Align.center);
        description.setWrap(true);

        Table statusLayout = new Table();
        // For w = 800 the layout is 800 wide, the status column 400, the description 320 by 100,
        // and the status table and take button 200 each.
        float statusWidth = w * 0.4f;
        statusLayout.add(description).size(statusWidth, 100).expand();
        statusLayout.row();
        statusLayout.add(progressBar).expand();

        layout.align(Align.center);
        // The layout is 90% of the panel height and is centered on the panel below.
        layout.setSize(getWidth(), getHeight() * 0.9f);
        layout.add(statusLayout).size(layout.getWidth() * 0.5f, layout.getHeight());
        layout.add(statusTable).width(layout.getWidth() * 0.25f);
        layout.add(takeButton).width(layout.getWidth() * 0.25f);

        UiFactory.centerOn(layout, this);

        addActor(backdrop);
        addActor(layout);
        // Inc sits in the top-right corner and fin in the bottom-right; both are added after the
        // layout, so they draw above it.
        incButton.setPosition(getWidth(), getHeight(), Align.topRight);
        finButton.setPosition(getWidth(), 0, Align.bottomRight);

        addActor(incButton);
        addActor(finButton);

        setState(QuestStatus.IN_PROGRESS);
    }

    /**
     * Only IN_PROGRESS, COMPLETED and REWARDED change anything; any other value leaves the row as
     * it is.
     */
    public void setState(int state) {
        if (state == QuestStatus.IN_PROGRESS) {
            backdrop.setEnabled(true);
            description.setEnabled(true);
            // The take button stays disabled until the quest is completed.
            takeButton.setEnabled(false);
        } else if (state == QuestStatus.COMPLETED) {
            backdrop.setEnabled(true);
            description.setEnabled(true);
            takeButton.setEnabled(true);
        } else if (state == QuestStatus.REWARDED) {
            backdrop.setEnabled(false);
            description.setEnabled(false);
            // REWARDED blocks touches, hides the icon, swaps the text and fades the status table
            // and progress bar, and the other branches do not undo any of these changes.
            takeButton.setTouchable(Touchable.disabled);

            takeButton.icon.setVisible(false);
            takeButton.setText(Translator.translate("completed"));

            statusTable.setColor(UiColors.faint);
            progressBar.setEnabled(false);
        }
    }

}
