/*
 * A fixed 600 by 450 reward dialog that lists cards in a scrollable grid above a centred OK
 * button, with its close button hidden. show(cards) rebuilds the grid from scratch and then makes
 * the window visible; the constructor leaves it hidden.
 */
package com.bradario.dungeon.test.reward;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.ui.dungeonLogic.widget.SkillWidget;

import game.deck.Card;
import com.bradario.cards.ui.CardItemView;

public class RewardWindow extends UIWindow {
    public DarkButton okButton = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "ok");

    public Table scrollTable = new Table();
    public ScrollPane scrollPane;

    public RewardWindow() {
        super(600, 450);
        title.setText(Tr.get("daily_you_get_reward"));
        close.setVisible(false);
        okButton.setPosition(getCenterX(), 20, Align.bottom);
        addActor(okButton);

        scrollTable.align(Align.center);
        scrollPane = new ScrollPane(scrollTable);
        // In the 600x450 window the pane is 560 by 275 with its top 60 below the window top, so it
        // spans 115 to 390 vertically, clear of the button at the bottom.
        scrollPane.setSize(getWidth() - 40, getHeight() - 175);
        scrollPane.setPosition(getCenterX(), getHeight() - 60, Align.top);
        addActor(scrollPane);
        hide();
    }


    private void addWidget(Card card) {
        // A new row starts whenever the cell count is a multiple of four, giving four cards per
        // row: the fifth card arrives when there are 4 cells and opens row two.
        if (scrollTable.getCells().size % 4 == 0) {
            scrollTable.row();
        }
        // talent cards are shown as skill widgets
        if(card.type.contains("talant")) {
            // Cards whose type contains talant are looked up by id in the current hero's passive
            // skills and shown as a skill widget, without the padding other cards get.
            PassiveSkill skill = GameManager.getInstance().getHero().passiveSkillSystem.getSkillById(card.id);
            scrollTable.add(new SkillWidget(skill).Count(1));
            return;
        }
        scrollTable.add(new CardItemView(card)).pad(5);
    }


    private void createWidgets(Array<Card> cards) {
        // Clearing first makes each show replace the previous rewards rather than add to them.
        scrollTable.clear();
        for (Card card : cards) {
            addWidget(card);
        }
    }

    public void show(Array<Card> cards) {
        createWidgets(cards);
        super.show();
    }

}
