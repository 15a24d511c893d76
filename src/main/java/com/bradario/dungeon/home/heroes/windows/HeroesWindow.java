/*
 * Builds the full-stage hero screen, with the equipment widget and stats widget in a top row and
 * the inventory's table below them, all inside a vertical scroll pane. The merge and
 * item-selection popups are layered above the scroll pane. show() moves the shared common widgets
 * into this window before it appears, and hide() resets them before it disappears. The constructor
 * calls super.hide() directly so that reset does not run while the window is being built.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.widgets.equip.EquipWidget;
import com.bradario.dungeon.home.heroes.widgets.props.PropsWidget;
import com.bradario.dungeon.home.heroes.widgets.upgrade.UpgradeHeroWidget;
import com.bradario.dungeon.home.inventory.ui.InventoryWindow;
import com.bradario.dungeon.test.commoui.CommonUI;

public class HeroesWindow extends DarkGroup {
    private DarkImage blackQuad = UIBuilder.createBlackQuad();
    public EquipWidget equip = new EquipWidget();
    public UpgradeHeroWidget upgradeHero = new UpgradeHeroWidget();
    public PropsWidget props = new PropsWidget();
    public SelectItemWindow selectItemWindow = new SelectItemWindow(145);
    private Table mainTable = new Table();
    private Table topTable = new Table();

    private Table leftTable = new Table();
    private Group heroGroup = new Group();
    public DarkImage close = UIBuilder.createCloseBtn();

    /**
     * Only this window's mainTable is placed in the layout below; the InventoryWindow group itself
     * is not added as an actor here.
     */
    public InventoryWindow inventoryWindow = new InventoryWindow(145);

    public ScrollPane scroll = new ScrollPane(mainTable);
    public MergeWindow mergeWindow = new MergeWindow();

    public HeroesWindow() {
        super(DarkStage.w, DarkStage.h);
        addActor(blackQuad);


        // Giving the holder group equip's size makes the table cell reserve the whole equip area,
        // since a plain Group reports no content size of its own.
        heroGroup.setSize(equip.getWidth(), equip.getHeight());
        heroGroup.addActor(equip);
        leftTable.add(heroGroup).row();


        addActor(close);
        close.setPosition(getWidth() - 40, getHeight() - 40, Align.center);


        topTable.add(leftTable);
        topTable.add(props);
        topTable.setSize(1200, 650);
        mainTable.add(topTable).padTop(20);
        mainTable.row();
        mainTable.add(inventoryWindow.mainTable).padTop(10);


        // This leaves a 75 px strip at the top, where the close button is centered 40 px below the
        // top edge.
        scroll.setSize(getWidth(), getHeight() - 75);
        scroll.getStyle().vScrollKnob = UIBuilder.createScrollKnob(40, 40);
        scroll.setPosition(getWidth() / 2, 0, Align.bottom);
        addActor(scroll);
        // The popups are added after the scroll pane so they draw on top of it and get touches
        // first.
        addActor(mergeWindow);
        addActor(selectItemWindow);
        UIBuilder.setPositionToDarkStageCenter(mergeWindow);
        UIBuilder.setPositionToDarkStageCenter(selectItemWindow);
        // The group itself ignores touches and only its children respond, so empty areas do not
        // catch input.
        setTouchable(Touchable.childrenOnly);
        // super.hide() skips the override, so CommonUI.resetWidgetsPosition is not called during
        // construction.
        super.hide();
    }


    @Override
    public void hide() {
        CommonUI.resetWidgetsPosition();
        super.hide();
    }

    @Override
    public void show() {
        CommonUI.setWidgetsParent(this, 3);
        super.show();
    }
}
