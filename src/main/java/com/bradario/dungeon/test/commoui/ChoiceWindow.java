/*
 * A titled window with a wrapped text label near the top and a row of menu buttons under it. It
 * starts hidden. Each show call sets the text and rebuilds the button row. The achievements button
 * is always added, and the chests button is added only when hideInapp is false.
 */
package com.bradario.dungeon.test.commoui;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.newmenu.MenuButton;
import com.bradario.dungeon.test.translation.Tr;

public class ChoiceWindow extends UIWindow {

    public MenuButton questsDailyButton = new MenuButton("menu_missions_btn", Tr.get("DAILY"));
    public MenuButton questsAchievementButton = new MenuButton("menu_achievements_btn", Tr.get("achievements_button"));
    public MenuButton inappButton = new MenuButton("elite_chest", Tr.get("chests"));
    private DarkLabel label = UIBuilder.createLabelWhite25Outline("nill");
    private Table buttonsTable = new Table();

    public ChoiceWindow() {
        super(700, 450);
        setTitleText(Tr.get("mururu"));
        label.setAlignment(Align.top);
        label.setWrap(true);
        // For a 700 by 450 window, the label is 680 wide and 150 high, with its top 90 below the
        // window top.
        label.setSize(getWidth() - 20, getHeight() / 3);
        label.setPosition(getCenterX(), getHeight() - 90, Align.top);
        addActor(label);
        buttonsTable.align(Align.top);
        // The button table's top is pinned to the label's bottom edge. This is computed once here
        // from the label's fixed size.
        buttonsTable.setPosition(getCenterX(), label.getY(Align.bottom), Align.top);
        addActor(buttonsTable);
        hide();
    }


    public void show(String text, boolean hideInapp) {
        label.setText(text);
        // Clearing first means repeated show calls rebuild the row instead of appending duplicate
        // buttons.
        buttonsTable.clear();
        // Each button is given a minimum width of 225.
        buttonsTable.add(questsAchievementButton).minWidth(225);
        if (!hideInapp)
            buttonsTable.add(inappButton).minWidth(225);
        super.show();
    }
}
