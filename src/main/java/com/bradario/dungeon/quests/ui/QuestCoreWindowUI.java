/*
 * A 1000 by 720 window lists the quests of one type in a top-aligned table inside a scroll pane,
 * with a red reset button beside it. The window is built hidden, and each show call sets the title
 * for one quest type.
 */
package com.bradario.dungeon.quests.ui;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.quests.constants.QuestType;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class QuestCoreWindowUI extends UIWindow {
    public Table table = new Table();
    private ScrollPane scroll = new ScrollPane(table);
    public DarkButton reset = UIBuilder.createRedButton("reset");

    public QuestCoreWindowUI() {
        super(1000 , 720);
        table.align(Align.top);
        back.setPosition(getCenterX(), getCenterY()-35, Align.center);
        // The scroll pane is 20 narrower and 80 shorter than the back panel and sits 20 below the
        // panel's centre.
        scroll.setSize(back.getWidth() - 20, back.getHeight() - 80);

        scroll.getStyle().vScrollKnob = UIBuilder.createScrollKnob(40, 40);
        scroll.setPosition(getCenterX(), back.getY(Align.center) - 20, Align.center);

        addActor(scroll);
        addActor(reset);

        updateElements();

        // Brought forward after the scroll pane and reset button are added, so neither of them
        // covers the close button.
        close.toFront();

        super.hide();
    }

    @Override
    public void hide() {
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    public void show(QuestType type) {
        // Shared widgets are moved into this window while it is open; hide puts them back.
        CommonUI.setWidgetsParent(this);

        // Each opening starts at the top of the list.
        scroll.setScrollY(0);
        setTitleText(Tr.get(type.toString()));
        super.show();
    }
}
