/*
 * Shows a coin icon with a count label beside it and keeps that count in step with the inventory
 * while the widget is on a stage. Joining a stage registers an inventory listener, and leaving it
 * removes that listener. Each count change for an id containing "bitcoin" is written into a reused
 * StringBuilder, which is then set on the label.
 */
package com.bradario.dungeon.test.newmenu;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.newinventory.InventoryModel;

public class CoinsWidget extends DarkGroup {

    /**
     * This text is shown until the first matching inventory change arrives. The builder is reused
     * for every update, so a new count does not build a fresh String.
     */
    private StringBuilder stringBuilder = new StringBuilder("9999999");
    private Label label = new Label(stringBuilder.toString(), LabelStyles.showcard_gothicoutline25);
    private DarkImage coin = new DarkImage("menu_gold_label");
    private GameManager gameManager = GameManager.getInstance();

    public CoinsWidget() {
        label.setAlignment(Align.left);
        // Places the label's left edge 50 units right of the group origin, with its vertical
        // centre 3 units above the middle of the icon.
        label.setPosition(50, coin.getHeight() / 2 + 3, Align.left);
        addActor(coin);
        addActor(label);
        calcSize();
    }

    public void setIcon(String name) {
        coin.set(name);
    }

    @Override
    public boolean addListener(EventListener listener) {
        // Removes every listener already on the group, so only the one passed in remains.
        clearListeners();
        return super.addListener(listener);
    }

    private InventoryModel.Listener invListener = new InventoryModel.Listener() {
        @Override
        public void onCountChange(String id, int count) {
            // Matches by substring, so any id that contains "bitcoin" updates the label.
            if (id.contains("bitcoin")) {
                stringBuilder.setLength(0);
                stringBuilder.append(count);
                label.setText(stringBuilder);
            }
        }
    };

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        // Removing first keeps a repeated setStage from registering the listener twice. A null
        // stage means the widget left the stage, so it stops listening.
        gameManager.getInventoryModel().removeListener(invListener);
        if (stage != null) {
            gameManager.getInventoryModel().addListener(invListener);
        }
    }
}
