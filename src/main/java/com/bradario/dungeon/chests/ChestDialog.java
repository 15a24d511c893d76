/*
 * Builds a fixed 350 by 400 chest card: a background, a framed area holding the chest icon, a hint
 * line and a min–max quality row, and two button panels at one bottom spot with a label above
 * them. The constructor places everything in order, and each position is computed from actors
 * placed earlier, so reordering the setPosition calls shifts the layout. openPanel and freePanel
 * sit at exactly the same place and overlap. setItem swaps the cost icon and count inside
 * openPanel, and setQualities writes the two quality bounds.
 */
package com.bradario.dungeon.chests;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import game.cards.model.Card;
import com.bradario.dungeon.rewards.Reward;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class ChestDialog extends BaseGroup {
    public static int ICON_SIZE = 50;
    public static int BUTTON_SIZE = 61;

    /**
     * Field initializers run after the super(350, 400) call, so this frame takes whatever size
     * that call gave the group.
     */
    private UiImage background = UiFactory.createFrame(getWidth(), getHeight());
    private UiImage frame = UiFactory.createFrame(260, 200);
    private InteractiveLabel hintLabel = UiFactory.createSmallLabel(Translator.translate("contains_items"));

    public InteractiveLabel titleLabel = UiFactory.createLargeLabel("Золотой сундук");

    public UiImage chestIcon = new UiImage("elite_chest");
    public InteractiveLabel openLabel = UiFactory.createLargeLabel(Translator.translate("open_one"));
    public UiImage hashIcon = new UiImage("hash_icon");
    public InteractiveLabel countLabel = UiFactory.createLargeLabel("x50");

    public InteractiveLabel freeLabel = UiFactory.createLargeLabel(Translator.translate("free"));
    public UiImage lootChest = UiFactory.createVideoRewardIcon();

    public InteractiveLabel freeThroughLabel = UiFactory.createLargeLabel(Translator.translate("free_through"));
    public QualityRow qualityRow = new QualityRow();
    private Table topRow = new Table();

    public ActorSwapGroup openPanel;
    public ActorSwapGroup freePanel;

    public ChestDialog() {
        super(350, 400);

        // The contents of both panels are made untouchable so hits pass through them to the button
        // image underneath.
        hashIcon.setTouchable(Touchable.disabled);
        countLabel.setTouchable(Touchable.disabled);
        openLabel.setTouchable(Touchable.disabled);
        freeLabel.setTouchable(Touchable.disabled);
        lootChest.setTouchable(Touchable.disabled);
        freeThroughLabel.setAlignment(Align.center);

        topRow.add(hashIcon).size(ICON_SIZE);
        topRow.add(countLabel);

        Table hashRow = new Table();
        hashRow.add(openLabel);
        hashRow.row();
        hashRow.add(topRow);
        openPanel = new ActorSwapGroup(UiFactory.createUpgradeButton(260, 120), hashRow);

        Table lootRow = new Table();
        lootRow.add(freeLabel);
        lootRow.row();
        lootRow.add(lootChest).size(BUTTON_SIZE);
        freePanel = new ActorSwapGroup(UiFactory.createUpgradeButton(260, 120), lootRow);


        titleLabel.setAlignment(Align.center);
        // The title's top edge sits 5 units above the dialog's top, so it overhangs the
        // background.
        titleLabel.setPosition(getWidth() / 2, getHeight() + 5, Align.top);

        openPanel.setPosition(getWidth() / 2, 10, Align.bottom);
        freePanel.setPosition(getWidth() / 2, 10, Align.bottom);

        // The label's bottom sits 5 units above openPanel's top; freePanel has the same position,
        // so this holds whichever panel is showing.
        freeThroughLabel.setPosition(getWidth() / 2, openPanel.getY(Align.top) + 5,
                Align.bottom);

        // The frame is centred halfway between the title's bottom edge (getY with no alignment)
        // and the top of freeThroughLabel.
        frame.setPosition(getWidth() / 2, (titleLabel.getY() + freeThroughLabel.getY(Align.top)) / 2,
                Align.center);
        // The chest icon's top is placed 15 units below the frame's top edge.
        chestIcon.setPosition(frame.getX(Align.center), frame.getY(Align.top) - 15,
                Align.top);

        hintLabel.setAlignment(Align.center);
        // The hint is centred halfway between the frame bottom and the chest icon bottom, then
        // raised 5 units.
        hintLabel.setPosition(frame.getX(Align.center), (frame.getY() + chestIcon.getY()) / 2 + 5,
                Align.center);

        // The quality row is centred between the hint label's bottom and the frame's bottom;
        // pack() in QualityRow gives it the size this centring needs.
        qualityRow.setPosition(getWidth() / 2, (hintLabel.getY() + frame.getY()) / 2,
                Align.center);

        // Children draw in the order they are added, so the title, added last, draws over the
        // background it overhangs.
        addActor(background);
        addActor(frame);
        addActor(chestIcon);
        addActor(hintLabel);
        addActor(qualityRow);
        addActor(openPanel);
        addActor(freePanel);
        addActor(freeThroughLabel);
        addActor(titleLabel);
    }

    public void setItem(Card card) {
        Reward rewardCard = GameUtils.createReward(card);
        hashIcon.setTextureName(rewardCard.textureName);
        // For a count of 3, the label reads "x3".
        countLabel.setText("x" + card.count);

        // The row is rebuilt so its cells are laid out again for the new texture and text width.
        topRow.clear();
        topRow.add(hashIcon).size(ICON_SIZE);
        topRow.add(countLabel);
    }

    public void setQualities(int low, int high) {
        // For example, low 2 and high 5 show as "★2 - ★5".
        qualityRow.firstValue.setText("" + low);
        qualityRow.secondValue.setText("" + high);
    }

    /**
     * A row of star, low value, dash, star, high value; pack() in the constructor sizes the table
     * to this content.
     */
    public static class QualityRow extends Table {
        public InteractiveLabel firstValue = UiFactory.createLargeLabel("1");
        public InteractiveLabel secondValue = UiFactory.createLargeLabel("2");

        public QualityRow() {
            add(new UiImage("quality_star"));
            add(firstValue);
            add(UiFactory.createLargeLabel("-"));
            add(new UiImage("quality_star"));
            add(secondValue);
            pack();
        }
    }
}
