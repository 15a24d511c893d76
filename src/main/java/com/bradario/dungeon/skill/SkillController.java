/*
 * Runs the passive-skill window: it lists skill cards, shows details on selection, and sells a
 * random skill upgrade for bitcoins. A buy spends the next cost, blocks input and makes a random
 * run of upgradable cards glow one after another. The last card to glow is the one purchased,
 * after which the cards are rebuilt. An alarm dot on the buy button and on the actor registered as
 * alarm_p_skill_button shows while the next cost is affordable and some skill can still be
 * upgraded. A wallet listener re-checks this on each count change, between open and
 * unregisterListener.
 */
package com.bradario.dungeon.skill;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.game.GameData;
import com.bradario.dungeon.hero.SkillBook;
import com.bradario.dungeon.hero.SkillModel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.popups.VideoInventory;
import com.bradario.dungeon.ui.upgrade3.AbilitySlotView;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.alarm.AlarmDots;
import com.bradario.dungeon.tutorial.TutorialHelper;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.widget.ItemGrid;

import java.text.MessageFormat;

public class SkillController {
    private GameData game = GameData.getInstance();
    /**
     * The skill book inside the inventory, from which costs, XP and the skill list are read.
     */
    private SkillBook skillData = game.getInventory().skillBook;

    public SkillWindow window = new SkillWindow(145);

    /**
     * Added to the wallet in open and removed in unregisterListener, keeping the alarm in step
     * with the balance.
     */
    private VideoInventory.Listener changeListener = new VideoInventory.Listener() {
        @Override
        public void onCountChanged(String id, int count) {
            updateAlarm();
        }
    };


    private void applyLockedStyle(AbilitySlotView item) {
        // Level-0 skills are shown as unknown: a black tint, a "?" centred on the icon, a "???"
        // label, and no touch input, so they cannot be selected.
        if (item.getItem().getLevel() == 0) {
            item.setColor(Color.BLACK);
            Actor i = UiFactory.createLabel("?");
            item.addActor(i);
            i.setPosition(item.icon.getX(Align.center), item.icon.getY(Align.center), Align.center);

            item.setTouchable(Touchable.disabled);
            item.label.setText("???");
        }
    }

    private boolean hasAffordableSkill() {
        for (SkillModel i : skillData.getSkills().values()) {
            if (i.canUpgrade()) return true;
        }
        return false;
    }

    public void updateAlarm() {
        // True when the next cost cannot be paid or no skill can be upgraded; either case hides
        // both dots.
        boolean haveBoughtItems = !game.canAffordBitcoins(skillData.getNextCost()) || !hasAffordableSkill();
        if (haveBoughtItems) {
            AlarmDots.removeDotFor("alarm_p_skill_button");
            AlarmDots.removeDot(window.buyButton);
        } else {
            AlarmDots.showDotForActor("alarm_p_skill_button");
            // The dot on the buy button is cleared by the button's next click, and also by
            // drawRandomCards.
            AlarmDots.showDotUntilClicked(window.buyButton);
        }

    }

    public void buyUpgrade(SkillModel item) {
        // The boolean result of setDeckCapacity picks success or failure feedback; the cards are
        // rebuilt in both cases.
        if (game.getInventory().setDeckCapacity(item.getCapacity())) {
            SoundManager.getInstance().play(AssetPaths.buySound);
            game.analytics.logEvent("upgrade_hero");
        } else {
            SoundManager.getInstance().play(AssetPaths.cantBuySound);
            OverlayManager.get().getToast().showMessage(Translator.translate("no_ps"));
        }
        rebuildCards();
    }

    public void unregisterListener() {
        game.getWallet().removeListener(changeListener);
    }

    public void close() {
        window.hide();
    }

    public void open() {
        UiFactory.moveToScreenCenter(window);

        //listeners
        window.buyButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Cards are drawn only when the bitcoins were actually spent.
                if (game.spendBitcoins(skillData.getNextCost())) {
                    drawRandomCards();
                }
            }
        });

        window.closeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        window.setSelectionListener(new ItemGrid.SelectionListener() {
            @Override
            public void onSelected(int index) {
                showDetails(skillData.getSkillAt(index), true);
            }
        });

        rebuildCards();

        // The wallet listener is added after the first rebuild, which has already set the alarm.
        game.getWallet().addListener(changeListener);
    }

    private void drawRandomCards() {
        // Input stays blocked until confirmPurchase runs for the last card.
        setInputBlocked(true);
        AlarmDots.removeDot(window.buyButton);

        Array<AbilitySlotView> available = new Array<>();
        Array<AbilitySlotView> selected = new Array<>();

        for (Actor a : window.skillList.getItems()) {
            AbilitySlotView card = (AbilitySlotView) a;
            // Only upgradable cards can be drawn.
            if (card.getItem().canUpgrade()) {
                available.add(card);
            }
        }

        // picks size + 1 cards at random, repeats allowed
        for (int i = 0; i <= available.size; i++) {
            AbilitySlotView card = available.random();
            selected.add(card);
        }

        animateCards(selected);
    }

    public void refresh() {
        UiFactory.moveToScreenCenter(window);
        rebuildCards();
        window.show2();
        TutorialHelper.showPanelHint(this);
    }

    public void rebuildCards() {
        window.clearSkills();
        AbilitySlotView card;
        for (SkillModel item : skillData.getSkills().values()) {
            card = new AbilitySlotView(item);
            applyLockedStyle(card);
            window.addSkillItem(card);
        }
        // The bought-times text is filled with the skill book's XP.
        window.boughtLabel.setText(MessageFormat.format(Translator.translate("bought_times"), skillData.getXp()));
        window.costLabel.setText("x" + skillData.getNextCost());

        // Once nothing can be upgraded, the buy button is disabled and its content is replaced
        // with MAX.
        if (!hasAffordableSkill()) {
            window.buyButton.setEnabled(false);
            window.buyButton.content.clear();
            window.buyButton.setContent(UiFactory.createLabel("MAX"));
        }

        updateAlarm();
    }

    private void animateCards(Array<AbilitySlotView> items) {
        // The card count; the reveal callback gets count - 1, which is the index of the last card.
        int delay = items.size;
        for (int i = 0; i < items.size; i++) {
            AbilitySlotView el = items.get(i);
            UiImage glow = UiFactory.createGlowFrame(el.getWidth(), el.getHeight());
            el.addActor(glow);
            glow.setPosition(el.getHalfWidth(), el.getHalfHeight(), Align.center);
            glow.setVisible(false);

            final int index = i;

            // For example, with 4 cards the glows appear at 0, 0.2, 0.4 and 0.6 s. Each stays for
            // 0.2 s before its callback runs and the glow is removed, and only the card at index 3
            // triggers the purchase, at 0.8 s.
            Action a = Actions.sequence(
                    Actions.delay(index * 0.2f),
                    Actions.run(() -> {
                        glow.setVisible(true);
                        SoundManager.getInstance().play(AssetPaths.switchSound);
                    }),
                    Actions.delay(0.2f),
                    Actions.run(createRevealCallback(index, el, delay - 1)),
                    Actions.removeActor()
            );
            glow.addAction(a);
        }
    }

    private Runnable createRevealCallback(final int index, final AbilitySlotView el, final int delay) {
        return () -> {
            confirmPurchase(index, delay, el);
        };
    }

    private void showDetails(SkillModel item, boolean blink) {
        window.infoPanel.setItem(item, blink);
    }

    private void confirmPurchase(int index, int delayOffset, AbilitySlotView el) {
        // Earlier cards fall through, so only the last card of the run is bought.
        if (index == delayOffset) {
            skillData.tick();
            // Input is unblocked before buyUpgrade rebuilds the cards, so the MAX check there can
            // still disable the buy button afterwards.
            setInputBlocked(false);
            SkillModel skillModel = (SkillModel) el.getItem();
            buyUpgrade(skillModel);
            showDetails(skillModel, false);
            SoundManager.getInstance().play(AssetPaths.positiveSound);
            rebuildCards();
        }
    }

    private void setInputBlocked(boolean blocked) {
        // The grid and close button are blocked as well, so the window cannot be changed or closed
        // mid-animation.
        window.skillList.setTouchable(blocked ? Touchable.disabled : Touchable.enabled);
        window.closeButton.setTouchable(blocked ? Touchable.disabled : Touchable.enabled);
        window.buyButton.setEnabled(!blocked);
    }
}
