/*
 * Builds a 650×190 hero-upgrade panel with a title and two UpgradeItemSlot buttons, body and
 * damage, placed side by side. A thin white divider stands between them. The two slots are public
 * so other code can set their text and handle their buttons.
 */
package com.bradario.dungeon.home.heroes.widgets.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.translation.Tr;

public class UpgradeHeroWidget extends DarkGroup {
    public DarkLabel title = UIBuilder.createLabelWhite25Outline(Tr.get("upgrade_hero_title"));
    private DarkImage back = UIBuilder.createStatsHolder(getWidth(),getHeight());
    /**
     * Sized from getWidth() and getHeight(), which field initializers read after super(650, 190)
     * has run.
     */
    private DarkImage titleBack = UIBuilder.createRewardCell(getWidth() - 60,60);
    private DarkImage tableBack = UIBuilder.createRewardCell(getWidth() - 60,getHeight() - 120);
    private Table table = new Table();

    public UpgradeItemSlot body = new UpgradeItemSlot("bitcoin");
    public UpgradeItemSlot damage = new UpgradeItemSlot("crystal");

    public UpgradeHeroWidget() {
        super(650,190);

        titleBack.setPosition(getWidth()/2,getHeight(),Align.top);
        // The layout area sits 10 px below the bottom centre of the title strip.
        tableBack.setPosition(titleBack.getX(Align.bottom),titleBack.getY(Align.bottom) - 10,Align.top);
        title.setPosition(titleBack.getX(Align.center),titleBack.getY(Align.center),Align.center);

        // The two slots sit 64 px away from a 3 px white vertical bar as tall as the layout area.
        table.add(body).padRight(64);
        table.add(UIBuilder.createWhiteQuad(3,tableBack.getHeight()));
        table.add(damage).padLeft(64);
        table.row();
        table.setSize(tableBack.getWidth(),tableBack.getHeight());
        // The table takes the layout area's size and is centred on it.
        UIBuilder.setPositionToActorCenter(table,tableBack);

        addActor(back);
        addActor(title);
        addActor(table);
    }



}
