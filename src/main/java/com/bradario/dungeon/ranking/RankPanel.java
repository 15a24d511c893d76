package com.bradario.dungeon.ranking;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.effects2.GearEffect;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;

/**
 * Fixed 400 by 340 panel, hidden on creation until it is shown.
 */
public class RankPanel extends BaseGroup {

    private static int padding = 25;
    public Label rankLabel = UiFactory.createLabel("Rank 0");
    public Label scoreLabel = UiFactory.createLabel("Score 0");
    public LabeledIcon leadersButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("leaders"), 220, 76);
    public UiImage bannerImage = UiFactory.createCloseButton();
    /**
     * Field initializers run after super(400, 340), so the frame is created at 400 by 340.
     */
    public UiImage background = UiFactory.createFrame(getWidth(), getHeight());
    public GearEffect overlay = new GearEffect();
    public LabeledIcon battleButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("battle"), 180, 100);
    public LabeledIcon hellButton = UiFactory.createUpgradeButtonWithTextAt(Translator.translate("hell"), 180, 100);

    public RankPanel() {
        super(400, 340);
        UiFactory.centerOn(background, this);
        // Both mode buttons meet at the top center, with battle to the left and hell to the right.
        battleButton.setPosition(getWidth() / 2, getHeight(), Align.topRight);
        battleButton.icon.setColor(Color.PINK);
        hellButton.setPosition(getWidth() / 2, getHeight(), Align.topLeft);
        hellButton.icon.setColor(Color.PINK);
        addActor(battleButton);
        addActor(hellButton);
        Table contentBox = new Table();
        // Added as a plain actor rather than a cell, and before the rows, so it is drawn beneath
        // them.
        contentBox.addActor(background);
        contentBox.setSize(getWidth(), getHeight());
        contentBox.add(rankLabel).pad(padding).row();
        contentBox.add(scoreLabel).pad(padding).row();
        contentBox.add(leadersButton).pad(padding).row();
        addActor(contentBox);
        // The close image's bottom edge sits 4 px below the top, so it shows above the top-right
        // corner.
        bannerImage.setPosition(getWidth(), getHeight() - 4, Align.bottomRight);
        GameUtils.addCloseListener(bannerImage, this);
        addActor(bannerImage);
        UiFactory.centerOn(overlay, this);
        // Added last so it is drawn over the labels when shown.
        addActor(overlay);
        overlay.setVisible(false);
        hide();
    }

    /**
     * Pass true for battle mode; the selected mode's button is white and the other is pink.
     */
    public void setHighlighted(boolean b) {
        battleButton.icon.setColor(b ? Color.WHITE : Color.PINK);
        hellButton.icon.setColor(b ? Color.PINK : Color.WHITE);
    }
}
