/*
 * Shows one map point in a fixed-size overlay with three difficulty cards, three swallow icons, a
 * power cost readout and a battle button. bindPointCard shows the panel, stores the point model
 * and its map card, refreshes every widget from the model and rewires the battle button to restart
 * the dungeon data with that point and start the game. Clicking a difficulty card sets the point
 * level and refreshes the map card and this panel, so cost and card states follow the selection.
 * refreshAll reads pointModel, so it can run only after a point is bound.
 */
package com.bradario.dungeon.battle.point;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.TitleLabel;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.ScreenNavigator;
import com.bradario.dungeon.battle.wave.DungeonData;

public class BattlePanel extends OverlayPanel {
    public PointModel pointModel;
    protected PointCard pointCard;

    public PowerDisplay powerDisplay = new PowerDisplay();
    public LabeledIcon battleButton = UiFactory.createUpgradeButtonWithText(Translator.translate("battle"));
    protected Array<SwallowActor> swallows = new Array<>();
    protected Table swallowTable = new Table();
    public TitleLabel captureLabel = new TitleLabel("CAPTURE");
    protected Array<DifficultyButton> rankCards = new Array<>();
    protected Table cardTable = new Table();
    public Table infoTable = new Table();

    public BattlePanel(float w, float h) {
        super(w, h);
        cardTable.align(Align.top);

        // Card indices 0 to 2 serve as their levels, matching the 0 to 2 range that setPointLevel
        // clamps to.
        for (int i = 0; i < 3; i++) {
            DifficultyButton card = new DifficultyButton(i);
            cardTable.add(card).minHeight(card.getHeight());
            rankCards.add(card);
            card.addListener(createCardListener(card));
        }
        cardTable.pack();
        addActor(cardTable);

        // Positions use the size given to the super constructor, and each anchor pins that edge or
        // corner of the actor to the point. For example, the battle button's bottom-right corner
        // sits 20 units in from the panel's bottom-right.
        swallowTable.setPosition(getHalfWidth(), getHeight() * 0.45f, Align.center);
        battleButton.setPosition(getWidth() - 20, 20, Align.bottom | Align.right);
        powerDisplay.setPosition(20, getHeight() - 70, Align.topLeft);
        cardTable.setPosition(getWidth() - 20, getHeight() - 70, Align.topRight);
        captureLabel.setPosition(getHalfWidth(), getHeight() + 30, Align.bottom);
        captureLabel.setDebug(true, true);

        addActor(battleButton);
        addActor(powerDisplay);
        addActor(captureLabel);
        addActor(swallowTable);

        for (int i = 0; i < 3; i++) {
            SwallowActor swallow = new SwallowActor(173, 173);
            swallowTable.add(swallow);
            swallows.add(swallow);
        }

        addActor(infoTable);
        infoTable.align(Align.top);
        // The right edge sits at x = -150, so the table hangs outside the panel's left side.
        infoTable.setPosition(-150f, getHeight() / 2f, Align.right);
        infoTable.setSize(100, 200);

        // The panel starts hidden; bindPointCard is what shows it.
        hide();
    }

    private ClickListener createCardListener(DifficultyButton card) {

        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The map card is refreshed before this panel so both display the cost for the
                // newly chosen level.
                pointModel.setPointLevel(card.getLevel());
                pointCard.refreshAll();
                refreshAll();
                GameUtils.log("level: " + pointModel.pointLevel + ", capturedLevel: " + pointModel.capturedLevel);
            }
        };
    }

    private void updateSwallows(String icon) {
        for (SwallowActor swallow : swallows) {
            swallow.setIcon(icon);
        }
    }

    private void updateInfoTable() {
        // The info table appears only for captured points.
        infoTable.setVisible(pointModel.getCapturedLevel() > 0);
    }


    @Override
    public void refreshAll() {
        titleLabel.setText("");
        updateSwallows(MapKeys.getAltIconName(pointModel.getType()));
        // Shows the cost of the level after the current one; with pointLevel 1 that is
        // costForLevel(2), the definition price plus 300.
        powerDisplay.setPowerText("" + pointModel.getNextCost());
        refreshCards();
        updateInfoTable();
    }

    protected void refreshCards() {
        for (DifficultyButton card : rankCards) {
            card.updateState(pointModel.getPointLevel(), pointModel.getCapturedLevel());
        }

        // Keeps the cards above actors added after cardTable in the constructor, such as the
        // swallow and info tables.
        cardTable.toFront();
    }

    protected void confirmCapture() {
        DungeonData.INS.restartWithData(pointModel);
        ScreenNavigator.startGame();
    }

    public void setSwallowsVisible(boolean value) {
        for (SwallowActor swallow : swallows) {
            swallow.setVisible(value);
        }
    }

    public void bindPointCard(PointCard pointCard) {
        // The panel is shown before pointModel is set and refreshAll reads it.
        super.show2();
        pointModel = pointCard.getPoint();
        this.pointCard = pointCard;

        refreshAll();

        // Cleared on each bind so rebinding to another point doesn't leave earlier capture
        // handlers attached.
        battleButton.clearListeners();

        battleButton.addListener(new ClickListener() {

            @Override
            public void clicked(InputEvent event, float x, float y) {
                confirmCapture();
            }
        });

        // The capture label appears only in debug mode.
        captureLabel.setVisible(Config.debugEnabled);

    }
}
