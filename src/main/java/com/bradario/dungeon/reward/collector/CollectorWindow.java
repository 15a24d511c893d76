/*
 * Overlay panel holding a hint above two columns: level, wave bar, extra content and OK button on
 * the left; reward label, icon and get button on the right, all inside a scroll pane. A
 * SelectWindow and a DailyRewardDialog sit over the centre as separate children added after the
 * scroll pane, so they draw above it. Two buttons appear only in debug mode. Showing and hiding
 * the window also drives the chest overlay through OverlayManager.
 */
package com.bradario.dungeon.reward.collector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.factory.SelectWindow;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.ui.rewardicon.SkillWidget;
import com.bradario.dungeon.util.Palette;

public class CollectorWindow extends OverlayPanel {
    public ScrollPane scrollPane;
    public Table extraTable = new Table();

    /**
     * These field initializers call Translator.translate, so a Translator must exist before this
     * window is created; the texts are fixed in the language current at that time.
     */
    public InteractiveLabel collectorHint = UiFactory.createLabel(Translator.translate("collector_hint"));
    public InteractiveLabel levelLabel = UiFactory.createLabel(Translator.translate("level"));
    public InteractiveLabel rewardLabel = UiFactory.createLabel(Translator.translate("reward"));
    public CounterPanel waveBar = new CounterPanel("", Palette.sandBeige, "wave_bar", CenteredStage.worldWidth / 3f, 30);
    public LabeledIcon resetButton = UiFactory.createUpgradeButtonWithText(Translator.translate("reset"));
    public LabeledIcon addPointButton = UiFactory.createUpgradeButtonWithText("ADD POINT");
    public SkillWidget rewardIcon = new SkillWidget(null);
    public LabeledIcon okButton = UiFactory.createUpgradeButtonWithText(Translator.translate("ok"));
    public LabeledIcon getButton = UiFactory.createUpgradeButtonWithText(Translator.translate("get"));
    public SelectWindow collectorActor = new SelectWindow(145);
    public DailyRewardDialog panel = new DailyRewardDialog(600, 400);


    public Table contentTable = new Table();
    public Table mainTable = new Table();
    public Table rightColumn = new Table();
    public Table leftColumn = new Table();
    public Table bottomTable = new Table();

    public CollectorWindow() {
        super(900, 650);
        collectorHint.setColor(Color.GREEN);

        setTitle(Translator.translate("collector"));

//        rightColumn

        rightColumn.align(Align.center);
        rightColumn.add(rewardLabel).row();
        rewardIcon.setOrigin(Align.center);
        rightColumn.add(rewardIcon).padTop(45).row();
        rightColumn.add(getButton).padTop(32).row();

//        leftColumn

        leftColumn.align(Align.center);
        leftColumn.add(levelLabel).row();
        leftColumn.add(waveBar).padTop(32).row();
        leftColumn.add(extraTable).padTop(32).row();
        leftColumn.add(okButton).padTop(32).row();


//        bottomTable

        bottomTable.align(Align.center);

//        mainTable

        mainTable.add(leftColumn);
        mainTable.add(rightColumn).padLeft(64).row();

        mainTable.setPosition(getCenter(), getHalfHeight(), Align.center);

//        contentTable

        contentTable.align(Align.top);

        contentTable.add(collectorHint).row();
        contentTable.add(mainTable).padTop(32).row();
        contentTable.add(bottomTable).padTop(32);

        collectorActor.setPosition(getCenter(), getHalfHeight(), Align.center);
        panel.setPosition(getCenter(), getHalfHeight(), Align.center);

        scrollPane = new ScrollPane(contentTable);
        // For the 650-high panel this gives a pane 550 high whose top is at 560, leaving 10 below
        // it.
        scrollPane.setSize(getWidth() - 40, getHeight() - 100);
        scrollPane.setPosition(getCenter(), getHeight() - 90, Align.top);

        addActor(scrollPane);

        addActor(collectorActor);
        addActor(panel);

        resetButton.setVisible(Config.DEBUG);
        // Bottom-right alignment at (0,0) places the reset button outside the panel's left edge,
        // and the add-point button below sits past the right edge.
        resetButton.setPosition(0, 0, Align.bottomRight);
        addActor(resetButton);

        addPointButton.setVisible(Config.DEBUG);
        addPointButton.setPosition(getWidth(), 0, Align.bottomLeft);
        addActor(addPointButton);

        // Calls the parent's hide, not the override, so building the window does not call
        // showChestOverlay.
        super.hide();
    }

    @Override
    public void show2() {
        // Each opening scrolls back to the top before the chest overlay is attached and the panel
        // is shown.
        scrollPane.setScrollY(0);
        OverlayManager.attachChestOverlay(this, 3);
        super.show2();
    }

    @Override
    public void hide() {
        // The chest overlay is restored before the panel itself hides.
        OverlayManager.showChestOverlay();
        super.hide();
    }

    public void setLevel(int level) {
        // Rebuilds the text from the translated "level" word each time, so repeated calls do not
        // pile up numbers.
        levelLabel.setText(Translator.translate("level") + " " + level);
    }

}
