/*
 * Collects reward cards and shows them in a RewardWindow whose OK button reports back through an
 * optional Listener. Cards come in directly or as ThingModel entries that CardFabric converts, and
 * they build up in one list until a show(...) overload or clear() empties it. Each show() rebuilds
 * the window from the whole list and replaces the OK button's click handler.
 */
package com.bradario.dungeon.test.reward;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.customcards.CardFabric;
import com.bradario.dungeon.test.model.ThingModel;

import game.deck.Card;

public class RewardController {

    public RewardWindow rewardWindow = new RewardWindow();
    private Array<Card> cards = new Array<>();
    public Listener listener;

    /**
     * Appends to the existing list and shows the window again, so earlier cards stay visible
     * alongside the new ones.
     */
    public RewardController addCards(Card... cards) {
        for (Card card : cards) {
            this.cards.add(card);
        }
        show();
        return this;
    }

    /**
     * Materials become cards carrying a count and everything else becomes cards carrying a grade;
     * unlike addCards, this does not show the window.
     */
    public RewardController addItems(ThingModel... ids) {
        for (ThingModel id : ids) {
            if (id.isMaterial()) {
                this.cards.add(CardFabric.MaterialCard(id.getId(), id.getCount()));
            } else {
                this.cards.add(CardFabric.ItemCard(id.getId(), id.getGrade()));
            }
        }
        return this;
    }


    public RewardController clear() {
        this.cards.clear();
        // Dropping the listener here means a reused controller does not report an OK click to a
        // listener set before clear().
        this.listener = null;
        return this;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public RewardController setTitle(String title) {
        rewardWindow.setTitleText(title);
        return this;
    }


    public void show(ThingModel... ids) {
        cards.clear();
        addItems(ids);
        show();
    }

    public RewardController addCards(Array<Card> cards) {
        for (Card card : cards) {
            this.cards.add(card);
        }
        show();
        return this;
    }

    public void show(Array<Card> cards) {
        this.cards.clear();
        addCards(cards);

        show();
    }

    public RewardController addItems(Array<String> ids) {
        for (String id : ids) {
            this.cards.add(CardFabric.ItemCard(id));
        }
        return this;
    }

    public void show(Card... cards) {
        this.cards.clear();
        addCards(cards);
        show();
    }

    public void show() {
        rewardWindow.show(cards);
        // Clearing first keeps repeated show() calls from stacking handlers, so one click calls
        // okClicked once.
        rewardWindow.okButton.clearListeners();
        rewardWindow.okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener is read when the click happens, so a listener set after show()
                // still receives it.
                if (listener != null) {
                    listener.okClicked();
                }
                rewardWindow.hide();
            }
        });

    }


    public static class Listener {
        public void okClicked() {
        }
    }

}
