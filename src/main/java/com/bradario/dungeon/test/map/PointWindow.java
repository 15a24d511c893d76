/*
 * A window for one map point that shows its power, three difficulty buttons, three reward slots, a
 * battle button, an ending table and an admin-only capture counter. It is built hidden.
 * show(PointView) binds the point's model and map view, refreshes the window, and rewires the
 * battle button so it loads the point into DungeonData and switches to the dungeon scene. Choosing
 * a difficulty writes the level into the model, then refreshes both the map view and this window.
 * For that reason show must run before any difficulty click, because model and view start out
 * null.
 */
package com.bradario.dungeon.test.map;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.SceneManager;
import com.bradario.dungeon.dungeon.model.DungeonData;
import com.bradario.dungeon.engine.DebugCounter;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class PointWindow extends UIWindow {

    public PointModel model;
    protected PointView view;

    public PowerWidget powerWidget = new PowerWidget();

    public DarkButton battleButton = UIBuilder.createGreenButton(Tr.get("battle"));
    protected Array<PointRewardWidget> rewardWidgets = new Array<>();
    protected Table rewardTable = new Table();

    public DebugCounter debugCaptureButton = new DebugCounter("CAPTURE");

    protected Array difficultButtons = new Array();
    protected Table difficultTable = new Table();

    public Table endingTable = new Table();

    public PointWindow(float width, float height) {
        super(width, height);

        difficultTable.align(Align.top);

        // Three buttons with indexes 0 to 2; each listener captures its own button, so a click
        // reads that button's level.
        for(int i = 0; i < 3; i++){
            DifficultButton button = new DifficultButton(i);
            // Each cell keeps at least its button's own height.
            difficultTable.add(button).minHeight(button.getHeight());
            difficultButtons.add(button);
            button.addListener(chooseDifficultListener(button));
        }
        difficultTable.pack();
        addActor(difficultTable);


        // Positions are set after difficultTable.pack, so its top-right anchoring uses its final
        // size.
        rewardTable.setPosition(getCenterX(), getHeight() * 0.45f, Align.center);
        battleButton.setPosition(getWidth() - 20f, 20f, Align.bottomRight);
        powerWidget.setPosition(20f, getHeight() - 70f, Align.top | Align.left);
        difficultTable.setPosition(getWidth() - 20f, getHeight() - 70f, Align.top | Align.right);
        // The debug counter sits above the window's top edge, at height + 30.
        debugCaptureButton.setPosition(getCenterX(), getHeight() + 30f, Align.bottom);

        debugCaptureButton.setDebug(true, true);


        addActor(battleButton);
        addActor(powerWidget);
        addActor(debugCaptureButton);
        addActor(rewardTable);

        // Three reward slots of 173 by 173 in one row.
        for(int i = 0; i < 3; i ++){
            PointRewardWidget prw = new PointRewardWidget(173f, 173f);
            rewardTable.add(prw);
            rewardWidgets.add(prw);
        }
        addActor(endingTable);
        endingTable.align(Align.top);
        // The ending table lies outside the window on the left: its right edge is at x = -150.
        endingTable.setPosition(-150f, getHeight() / 2f, Align.right);
        endingTable.setSize(100f, 200f);
        hide();
    }

    private ClickListener chooseDifficultListener(DifficultButton button){
        return new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // This needs model and view, which show assigns.
                model.setLevel(button.getButtonPointLevel());
                view.updateView();
                // The window refresh re-evaluates the difficulty buttons and the ending table
                // against the new level.
                updateView();
                DarkUtils.log("level: "+model.level+", capturedLevel: "+model.capturedLevel);
            }
        };
    }

    private void setRewardIcon(String iconName){
        // All three slots get the same icon, which comes from the point type.
        for(Object obj : rewardWidgets){
            PointRewardWidget rp = (PointRewardWidget) obj;
            rp.setIcon(iconName);
        }
    }

    private void updateEndingBtn(){
        // The ending table appears only once the point has at least one captured level.
        endingTable.setVisible(model.getCapturedLevel() > 0);
    }

    protected void checkDifficult(){
        for(Object obj : difficultButtons){
            DifficultButton b = (DifficultButton) obj;
            // Each button sets its own state from the current level and the captured level.
            // toFront then lifts the table above the actors added after it, such as the battle
            // button and the reward table.
            b.setButtonActive(model.getLevel(), model.getCapturedLevel());
        }
        difficultTable.toFront();
    }

    protected void openDungeon(){
        DungeonData.INS.initFromNormalPoint(model);
        SceneManager.showDungeon();
    }

    public void setVisibleForRewardWidget(boolean value){
        for(Object obj: rewardWidgets){
            PointRewardWidget prw = (PointRewardWidget) obj;
            prw.setVisible(value);
        }
    }

    /**
     * The parameter is a PointView despite its name; the model is taken from it.
     */
    public void show(PointView model){
        super.show();
        this.model = model.getModel();
        this.view = model;
        updateView();
        // The old listener is cleared first. Without this, every show would stack another listener
        // and one click would open the dungeon several times.
        battleButton.clearListeners();
        battleButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                openDungeon();
            }
        });

        // The capture counter is visible only to admins.
        debugCaptureButton.setVisible(Engine.isAdmin);
    }

    @Override
    public void updateView() {
        title.setText("");
        setRewardIcon(EPointType.getRewardIcon(model.getType()));
        powerWidget.setPower(""+model.getPower());
        checkDifficult();
        updateEndingBtn();
    }
}
