/*
 * A 650x190 upgrade panel with a title in a header frame and, below it, a framed row holding two
 * UpgradeItem entries separated by a thin white divider.
 */
package com.bradario.dungeon.ui.upgrade2;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;

public class UpgradePanel extends BaseGroup {
    public InteractiveLabel titleLabel = UiFactory.createLabel(Translator.translate("upgrade_hero_title"));
    public UpgradeItem bitcoinItem = new UpgradeItem("bitcoin"),
            crystalItem = new UpgradeItem("crystal");
    /**
     * Field initializers run after super(650, 190), so the header frame is 590x60 and the body
     * frame is 590x70.
     */
    private UiImage background = UiFactory.createStatsHolder(getWidth(), getHeight());
    private UiImage bottomBar = UiFactory.createFrame(getWidth() - 60, 60);
    private UiImage topBar = UiFactory.createFrame(getWidth() - 60, getHeight() - 120);
    private Table row = new Table();

    public UpgradePanel() {
        super(650, 190);

        // Worked layout: the header spans y 130 to 190. The body frame's top is 10 px below that,
        // at 120, and its bottom is at 50. The title is centred in the header.
        bottomBar.setPosition(getWidth() / 2, getHeight(), Align.top);
        topBar.setPosition(bottomBar.getX(Align.bottom), bottomBar.getY(Align.bottom) - 10, Align.top);
        titleLabel.setPosition(bottomBar.getX(Align.center), bottomBar.getY(Align.center), Align.center);
        row.add(bitcoinItem).padRight(64);
        // The divider is 3 px wide and as tall as the body frame, 70 px. The 64 px padding on
        // either side separates it from the two items.
        row.add(UiFactory.createWhiteQuad(3, topBar.getHeight()));
        row.add(crystalItem).padLeft(64);
        row.row();

        // The row is sized to the body frame and then centred on it, so the two items and the
        // divider sit inside that frame. The frame images themselves are not added as children.
        row.setSize(topBar.getWidth(), topBar.getHeight());
        UiFactory.centerOn(row, topBar);

        addActor(background);
        addActor(titleLabel);
        addActor(row);

    }

}
