package com.bradario.dungeon.home.exchanger;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.params.SlotParams;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.widgets.BackFrontButton;
import game.deck.Card;

/**
 * A 350×400 chest card. It holds a title, a chest icon on a backing cell, a contents caption, a
 * star range, a price button, a free-video button and a "free through" label. The constructor lays
 * the pieces out from the top and bottom edges toward the middle, so each position depends on ones
 * computed before it. setPriceCard() swaps the price sprite and amount, and setStars() fills in
 * the grade range shown.
 */
public class ChestItemWidget extends DarkGroup {

    public static int ICON_REWARD_SIZE = 61;
    public static int ICON_PRICE_SIZE = 50;

    /**
     * Field initialisers run after super(350, 400), so getWidth() and getHeight() here return
     * whatever size that call gave the group.
     */
    private DarkImage back = UIBuilder.createRewardCell(getWidth(), getHeight());
    private DarkImage iconBack = UIBuilder.createRewardCell(260, 200);
    private DarkLabel content = UIBuilder.createLabelWhite15Outline(Tr.get("contains_items"));
    public DarkLabel title = UIBuilder.createLabelWhiteOutline20("Золотой сундук");

    public DarkImage icon = new DarkImage("elite_chest");

    public DarkLabel openLabel = UIBuilder.createLabelWhiteOutline20(Tr.get("open_one"));

    public DarkImage priceIcon = new DarkImage("hash_icon");
    public DarkLabel priceLabel = UIBuilder.createLabelWhiteOutline20("x50");

    public DarkLabel videoRewardLabel = UIBuilder.createLabelWhiteOutline20(Tr.get("free"));
    public DarkImage videoRewardIcon = UIBuilder.createVideoRewardIcon();

    public DarkLabel freeLabel = UIBuilder.createLabelWhiteOutline20(Tr.get("free_through"));

    public StarsContent starsContent = new StarsContent();
    public BackFrontButton priceButton, videoRewardButton;
    private Table priceTable = new Table();

    public ChestItemWidget() {
        super(350, 400);

        // Icons and labels inside the buttons have touch disabled so a press on them reaches the
        // button itself.
        priceIcon.setTouchable(Touchable.disabled);
        priceLabel.setTouchable(Touchable.disabled);
        openLabel.setTouchable(Touchable.disabled);
        videoRewardLabel.setTouchable(Touchable.disabled);
        videoRewardIcon.setTouchable(Touchable.disabled);

        freeLabel.setAlignment(Align.center);

        priceTable.add(priceIcon).size(ICON_PRICE_SIZE);
        priceTable.add(priceLabel);

        Table priceLayout = new Table();
        priceLayout.add(openLabel);
        priceLayout.row();
        priceLayout.add(priceTable);
        // The button face stacks "open" text above a row holding the price icon and amount.
        priceButton = new BackFrontButton(UIBuilder.createUpgradeBtn(260, 120), priceLayout);

        Table videoReward = new Table();
        videoReward.add(videoRewardLabel);
        videoReward.row();
        videoReward.add(videoRewardIcon).size(ICON_REWARD_SIZE);
        videoRewardButton = new BackFrontButton(UIBuilder.createUpgradeBtn(260, 120), videoReward);

        title.setAlignment(Align.center);
        // The title's top edge sits 5 units above the group's top edge.
        title.setPosition(getWidth() / 2, getHeight() + 5, Align.top);

        priceButton.setPosition(getWidth() / 2, 10, Align.bottom);
        // Both buttons share the same spot at the bottom centre, 10 units up, so they overlap.
        videoRewardButton.setPosition(getWidth() / 2, 10, Align.bottom);

        // The free label sits 5 units above the price button's top edge.
        freeLabel.setPosition(getWidth() / 2, priceButton.getY(Align.top) + 5, Align.bottom);
        // The icon backing is centred halfway between the title's bottom and the free label's top.
        iconBack.setPosition(getWidth() / 2, (title.getY() + freeLabel.getY(Align.top)) / 2, Align.center);
        // The chest icon hangs 15 units below the top of its backing.
        icon.setPosition(iconBack.getX(Align.center), iconBack.getY(Align.top) - 15, Align.top);

        content.setAlignment(Align.center);
        // The caption sits midway between the bottom of the backing and the bottom of the icon,
        // nudged up by 5.
        content.setPosition(iconBack.getX(Align.center), (iconBack.getY() + icon.getY()) / 2 + 5, Align.center);

        // The star range sits halfway between the caption's bottom and the backing's bottom.
        starsContent.setPosition(getWidth() / 2, (content.getY() + iconBack.getY()) / 2, Align.center);

        // Actors are added back to front; the title comes last so it draws over everything else.
        addActor(back);
        addActor(iconBack);
        addActor(icon);
        addActor(content);
        addActor(starsContent);
        addActor(priceButton);
        addActor(videoRewardButton);
        addActor(freeLabel);
        addActor(title);
    }

    public void setPriceCard(Card card) {
        // The sprite comes from the slot parameters for the card, and the label shows the count,
        // so a count of 50 shows "x50".
        SlotParams params = DarkUtils.getSlotParamsFromCard(card);
        priceIcon.set(params.sprite);
        priceLabel.setText("x" + card.count);

        // After the sprite change the table is cleared and rebuilt, so the icon cell is laid out
        // again at ICON_PRICE_SIZE.
        priceTable.clear();

        priceTable.add(priceIcon).size(ICON_PRICE_SIZE);
        priceTable.add(priceLabel);
    }

    public void setStars(int start, int end) {
        starsContent.startLabel.setText("" + start);
        starsContent.endLabel.setText("" + end);
    }

    /**
     * A packed row reading star, start grade, "-", star, end grade.
     */
    public static class StarsContent extends Table {

        public DarkLabel startLabel = UIBuilder.createLabelWhiteOutline20("1");
        public DarkLabel endLabel = UIBuilder.createLabelWhiteOutline20("2");

        public StarsContent() {
            add(new DarkImage("quality_star"));
            add(startLabel);

            add(UIBuilder.createLabelWhiteOutline20("-"));

            add(new DarkImage("quality_star"));
            add(endLabel);
            pack();
        }
    }
}
