/*
 * Builds a fixed 600 by 500 confirmation window with a card preview, an info label above it, and
 * yes and no buttons along the bottom. The buttons and card view are public so a controller can
 * attach its own listeners and set the card, and the window starts hidden.
 */
package com.bradario.dungeon.test.videoman;

import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

import com.bradario.cards.ui.CardItemView;

public class VideomanWindow extends UIWindow {
    public DarkButton yesButton;
    public DarkButton noButton;
    public CardItemView cardItemView;
    public DarkLabel infoLabel;

    public VideomanWindow() {
        super(600, 500);
        yesButton = UIBuilder.createGreenButton(Tr.get("yes"), 200, 100);
        noButton = UIBuilder.createRedButton(Tr.get("no"), 160, 80);
        cardItemView = new CardItemView("");
        infoLabel = UIBuilder.createLabelWhite25Outline(Tr.get("videoman_info"));

        setTitleText(Tr.get("videoman_title"));
        setCloseButtonVisible(false);

        cardItemView.setPosition(getCenterX(), getCenterY(), Align.center);
        // The label's bottom edge sits on the card's top edge, so the card has to be positioned
        // first.
        infoLabel.setPosition(getCenterX(), cardItemView.getY(Align.top), Align.bottom);
        yesButton.setPosition(getWidth() - 40, 40, Align.bottomRight);
        // The no button is centred vertically on the yes button, so yes has to be placed first;
        // each button sits 40 units in from its side.
        noButton.setPosition(40, yesButton.getY(Align.center), Align.left);

        addActor(yesButton);
        addActor(noButton);
        addActor(cardItemView);
        addActor(infoLabel);
        hide();
    }
}
