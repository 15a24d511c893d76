/*
 * A hidden popup with a wrapped text label under its title and a row of three menu buttons placed
 * just below that label. Only layout happens here. The buttons are public, so their actions are
 * attached elsewhere.
 */
package com.bradario.dungeon.ui.overlay;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.game.buttons.MenuButton;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.factory.UiFactory;

public class MissionsPopup extends OverlayPanel {
    public MenuButton missionsButton = new MenuButton("menu_missions_btn", Translator.translate("DAILY"));
    public MenuButton achievementsButton = new MenuButton("menu_achievements_btn", Translator.translate("achievements_button"));
    public MenuButton eliteChestButton = new MenuButton("elite_chest", Translator.translate("chests"));
    private InteractiveLabel titleLabel = UiFactory.createLabel("nill");
    private Table buttonTable = new Table();

    public MissionsPopup() {
        super(700, 450);
        setTitle(Translator.translate("mururu"));
        titleLabel.setAlignment(Align.top);
        titleLabel.setWrap(true);
        // The label is 20 units narrower than the panel and a third of its height: 680 by 150 for
        // this 700 by 450 panel.
        titleLabel.setSize(getWidth() - 20, getHeight() / 3);
        titleLabel.setPosition(getHalfWidth(), getHeight() - 90, Align.top);

        addActor(titleLabel);

        buttonTable.align(Align.top);
        buttonTable.add(missionsButton);
        buttonTable.add(achievementsButton);
        buttonTable.add(eliteChestButton);
        // The label's top is at 450 - 90 = 360 and its height is 150, so its bottom, and with it
        // the table's top, is at 210.
        buttonTable.setPosition(getHalfWidth(), titleLabel.getY(Align.bottom), Align.top);
        addActor(buttonTable);
        // Built hidden; OverlayPanel.show is needed to display it.
        hide();
    }
}
