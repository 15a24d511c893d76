/*
 * Builds the collector screen inside a scroll pane: a hint at the top, then a row with the level,
 * points bar, slots and OK block beside the reward and take block, then a strip of reward widgets.
 * Two overlay windows and two admin-only test buttons sit on top. The constructor only lays out
 * widgets, and outside code fills and wires the public fields. Each show scrolls back to the top
 * and moves the shared coin and hash widgets into this window. Each hide returns them to the main
 * menu.
 */
package com.bradario.dungeon.test.collector;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.SelectItemWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.ui.dungeonLogic.widget.SkillWidget;

public class CollectorWindow extends UIWindow {
    public Table slotTable = new Table();
    public DarkLabel hint = UIBuilder.createLabelWhite25Outline(Tr.get("collector_hint"));
    public DarkLabel levelLabel = UIBuilder.createLabelWhite25Outline(Tr.get("level"));
    public DarkLabel rewardLabel = UIBuilder.createLabelWhite25Outline(Tr.get("reward"));
    /**
     * The bar is a third of the stage width wide and 30 high, with empty text.
     */
    public LevelBar pointsBar = new LevelBar("", Colors.RELOAD_BAR, "wave_bar", DarkStage.w / 3, 30);
    //TESTING
    public DarkButton reset = UIBuilder.createGreenButton(Tr.get("reset"));
    public DarkButton addPoint = UIBuilder.createGreenButton("ADD POINT");

    public SkillWidget rewardWidget = new SkillWidget(null);
    public DarkButton okButton = UIBuilder.createGreenButton(Tr.get("ok"));
    public DarkButton takeButton = UIBuilder.createGreenButton(Tr.get("get"));
    public SelectItemWindow selectItemWindow = new SelectItemWindow(145);
    public CollectorRewardWindow collectorRewardWindow = new CollectorRewardWindow(600, 400);
    public Table mainTable = new Table();
    public Table table = new Table();
    public Table rewardTable = new Table();
    public Table collectTable = new Table();
    public Table rewardWidgets = new Table();
    public ScrollPane scrollPane;

    public CollectorWindow() {
        super(900, 650);
        hint.setColor(Color.GREEN);
        setTitleText(Tr.get("collector"));
        rewardTable.align(Align.center);
        rewardTable.add(rewardLabel).row();
        rewardWidget.setOrigin(Align.center);
        rewardTable.add(rewardWidget).padTop(45).row();
        rewardTable.add(takeButton).padTop(32).row();
        collectTable.align(Align.center);
        collectTable.add(levelLabel).row();
        collectTable.add(pointsBar).padTop(32).row();
        collectTable.add(slotTable).padTop(32).row();
        collectTable.add(okButton).padTop(32).row();
        rewardWidgets.align(Align.center);
        table.add(collectTable);
        table.add(rewardTable).padLeft(64).row();
        table.setPosition(getCenterX(), getCenterY(), Align.center);
        mainTable.align(Align.top);
        mainTable.add(hint).row();
        mainTable.add(table).padTop(32).row();
        mainTable.add(rewardWidgets).padTop(32);
        selectItemWindow.setPosition(getCenterX(), getCenterY(), Align.center);
        collectorRewardWindow.setPosition(getCenterX(), getCenterY(), Align.center);
        // With a 900 by 650 window, the pane is 860 by 550 and its top edge sits 90 below the
        // window top, so it spans from y=560 down to y=10.
        scrollPane = new ScrollPane(mainTable);
        scrollPane.setSize(getWidth() - 40, getHeight() - 100);
        scrollPane.setPosition(getCenterX(), getHeight() - 90, Align.top);
        addActor(scrollPane);
        // These are added after the scroll pane so the two overlay windows draw above it.
        addActor(selectItemWindow);
        addActor(collectorRewardWindow);
        // The test buttons show only if Engine.isAdmin is true when the window is built.
        reset.setVisible(Engine.isAdmin);
        // Using bottomRight at x=0 puts the reset button's right edge on the window's left edge.
        // addPoint mirrors this, with its left edge on the right edge.
        reset.setPosition(0, 0, Align.bottomRight);
        addActor(reset);
        addPoint.setVisible(Engine.isAdmin);
        addPoint.setPosition(getWidth(), 0, Align.bottomLeft);
        addActor(addPoint);
        // This calls the parent hide directly, so construction skips the overridden hide, which
        // would move the shared currency widgets.
        super.hide();
    }

    @Override
    public void hide() {
        // The shared coin and hash widgets go back to the main menu UI before the window closes.
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    @Override
    public void show() {
        scrollPane.setScrollY(0);
        // The coin and hash widgets move into this window at z-index 3. They are positioned from
        // this window's y.
        CommonUI.setWidgetsParent(this, 3);
        super.show();
    }

    public void showLevel(int level) {
        // Example: level 4 shows the translated "level" text, a space, then 4.
        levelLabel.setText(Tr.get("level") + " " + level);
    }


}
