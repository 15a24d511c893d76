/*
 * A 600 by 400 popup showing one received card and an OK button that hides it. It starts
 * invisible; show puts the card in the view, rewires the button and then opens the window, so the
 * same instance can be reused for every reward.
 */
package com.bradario.dungeon.test.dailyreward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

/** Окно с полученной наградой. */

public class RewardDialogWindow extends UIWindow {

    private static final float PAD = 20;
    private CardItemView cardItemView = new CardItemView("");
    private DarkButton okButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "ok");

    public RewardDialogWindow() {
        super(600, 400);
        needTransform = true;
        // With the close control hidden, OK is the only way to dismiss the popup.
        close.setVisible(false);

        title.setText(Tr.get("daily_you_get_reward"));
        okButton.setPosition(getWidth() / 2, PAD, Align.bottom);
        cardItemView.setPosition(getWidth() / 2, getHeight() / 2 + PAD, Align.center);
        addActor(cardItemView);
        addActor(okButton);

        setVisible(false);
    }

    public void show(Card card) {
        cardItemView.setCard(card);
        // Removing old handlers first leaves exactly one hide action however often show is called.
        okButton.clearListeners();
        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        super.show();
    }
}
