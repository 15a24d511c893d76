/*
 * Drives the passive-skill upgrade window: it rebuilds one SkillCell per hero passive skill,
 * charges coins for a random upgrade and keeps the menu alarm in step with the player's coins. A
 * buy click spends coins, blocks the window, then runs a frame across randomly picked upgradable
 * cells. Only the last picked cell is upgraded, after which the window is unblocked and redrawn.
 * init() must run before use because it attaches the click listeners and the inventory listener,
 * and destroy() detaches that inventory listener again.
 */
package com.bradario.dungeon.home.passive_abilities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.ScaleTargetClickListener;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.home.mainmenu.alarm.AlarmController;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.heroui.SkillCell;
import com.bradario.dungeon.test.model.PassiveSkill;
import com.bradario.dungeon.test.model.PassiveSkillSystem;
import com.bradario.dungeon.test.newinventory.InventoryModel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.tutorial.TutorialController;
import com.bradario.dungeon.widgets.SelectItemInTable;

import java.text.MessageFormat;
import java.util.Iterator;

public class PassiveAbilitiesController {

    private GameManager gameManager = GameManager.getInstance();
    private PassiveSkillSystem talantsSystem = gameManager.getHero().passiveSkillSystem;

    public PassiveAbilitiesWindow window = new PassiveAbilitiesWindow(145);


    /**
     * Any inventory count change may change whether the player can afford an upgrade, so the alarm
     * is re-evaluated on every change.
     */
    private InventoryModel.Listener inventoryListener = new InventoryModel.Listener() {
        @Override
        public void onCountChange(String id, int count) {
            checkMenuButtonAlarm();
        }
    };

    /**
     * Cells whose skill is still at upgrade level 0 are masked: tinted black, overlaid with a
     * centred "?", made untouchable and given "???" as level text, so they cannot be opened in the
     * info window.
     */
    private void hasUpgrade(SkillCell cell) {
        if (cell.getSkillRef().getUpgradeLevel() == 0) {
            cell.setColor(Color.BLACK);


            DarkLabel questionLabel = UIBuilder.createLabelWhite25Outline("?");
            cell.addActor(questionLabel);
            questionLabel.setPosition(cell.icon.getX(Align.center), cell.icon.getY(Align.center), Align.center);
            cell.setTouchable(Touchable.disabled);
            cell.upgradeLabel.setText("???");
        }
    }

    /**
     * True as soon as one skill reports canUpgrade(); false for an empty skill map.
     */
    private boolean hasUpgradebleSkills() {
        for (PassiveSkill ps :
                talantsSystem.getSkills().values()) {
            if (ps.canUpgrade()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Card i shows its frame after i * 0.2 s with a click sound, keeps it for 0.2 s, then runs
     * tryChooseSkill and removes the frame. With 4 cards the frames appear at 0, 0.2, 0.4 and 0.6
     * s, and the upgrade happens at 0.8 s on the last card.
     */
    private void randomAction(Array cards) {
        for (int i = 0; i < cards.size; i++) {
            SkillCell c = (SkillCell) cards.get(i);
            DarkImage frame = UIBuilder.createFrame(c.getWidth(), c.getHeight());
            c.addActor(frame);
            frame.setPosition(c.getCenterX(), c.getCenterY(), Align.center);
            frame.setVisible(false);
            frame.addAction(Actions.sequence(Actions.delay(i * 0.2f), Actions.run(() -> {
                frame.setVisible(true);
                SoundManager.ins().playSound(AssetPath.SWITCH);
            }), Actions.delay(0.2f), Actions.run(tryChooseSkill(i, c, cards.size - 1)),
                    Actions.removeActor()));
        }
    }


    /**
     * Blocking stops the player from closing the window or selecting cells while the animation
     * runs; tryChooseSkill unblocks it.
     */
    private void randomChoice() {
        //block window
        setBlockWindow(true);
        AlarmController.removeAlarmForButton(window.buyButton);

        Array c = new Array();
        Array<SkillCell> s = new Array<>();

        for (Iterator iterator = window.selectTable.getElements().iterator(); iterator.hasNext(); ) {
            SkillCell next = (SkillCell) iterator.next();
            if (next.getSkillRef().canUpgrade()) {
                c.add(next);
            }
        }

        // The picks are random and may repeat, and there is one more pick than there are
        // upgradable cells: 3 upgradable skills give 4 picks. The last pick decides which skill is
        // upgraded.
        for (int i = 0; i <= c.size; i++) {
            s.add((SkillCell) c.random());
        }

        randomAction(s);
    }

    /**
     * Touchable.disabled on the table and the close button also covers their children, so a single
     * flag locks the whole selection.
     */
    private void setBlockWindow(boolean b) {
        window.selectTable.setTouchable(b ? Touchable.disabled : Touchable.enabled);
        window.close.setTouchable(b ? Touchable.disabled : Touchable.enabled);
        window.buyButton.setEnabled(!b);
    }

    private void showUpgradeWindow(PassiveSkill upgrade, boolean has) {
        window.skillInfoWindow.show(upgrade, has);
    }


    /**
     * Every card in the animation gets this runnable, but it acts only for the last index (size is
     * cards.size - 1). Unblocking comes before the UI refresh, so a "MAX" state set by updateUI
     * still disables the buy button afterwards.
     */
    private Runnable tryChooseSkill(final int k, SkillCell c, int size) {
        return () -> {
            if (k == size) {
                talantsSystem.addBuyCount();
                setBlockWindow(false);

                PassiveSkill skillRef = (PassiveSkill) c.getSkillRef();
                upgradeSkill(skillRef);

                showUpgradeWindow(skillRef, false);
                SoundManager.ins().playSound(AssetPath.POSITIVE);
                updateUI();
            }
        };
    }

    /**
     * The alarm is shown both under a tag and on the buy button, and only while the player can pay
     * the current price and at least one skill can still be upgraded.
     */
    public void checkMenuButtonAlarm() {
        if (gameManager.hasCoins(talantsSystem.getBitcoinPrice()) && hasUpgradebleSkills()) {
            AlarmController.setAlarmForTag("alarm_p_skill_button");
            AlarmController.setAlarmForButton(window.buyButton);
        } else {
            AlarmController.removeAlarmWithTag("alarm_p_skill_button");
            AlarmController.removeAlarmForButton(window.buyButton);
        }
    }

    public void destroy() {
        gameManager.getInventoryModel().removeListener(inventoryListener);
    }

    public void hide() {
        window.hide();
    }

    /**
     * updateUI runs before the inventory listener is added, so the cells and the alarm are correct
     * before any inventory change arrives.
     */
    public void init() {
        UIBuilder.setPositionToDarkStageCenter(window);
        //init listeners
        window.buyButton.addListener(new ScaleTargetClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // buyForCoins returns false when the purchase fails, and then no animation starts.
                if (gameManager.buyForCoins(talantsSystem.getBitcoinPrice())) {
                    randomChoice();
                }
            }
        });
        window.close.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                hide();
            }
        });

        window.setListener(new SelectItemInTable.Listener() {
            @Override
            public void selected(int index) {
                // Cells are looked up by table index, so the index order must match the order of
                // getSkills().values() that updateUI used to add them.
                showUpgradeWindow(talantsSystem.getSkillByIndex(index), true);
            }
        });

        updateUI();
        gameManager.getInventoryModel().addListener(inventoryListener);
    }

    /**
     * Recentring and rebuilding on each show picks up skill and price changes made while the
     * window was hidden.
     */
    public void show() {
        UIBuilder.setPositionToDarkStageCenter(window);
        updateUI();
        window.show();
        TutorialController.upgradeTalantArrowOnBuyTalantButton(this);
    }

    /**
     * Rebuilds every cell from scratch rather than updating existing ones. The buy count and the
     * price come from the skill system each time.
     */
    public void updateUI() {
        window.clearElements();
        for (PassiveSkill skill : talantsSystem.getSkills().values()) {
            SkillCell cell = new SkillCell(skill);
            hasUpgrade(cell);
            window.addOneElement(cell);
        }
        window.buyCount.setText(MessageFormat.format(Tr.get("bought_times"), talantsSystem.getBuyCount()));
        //update button
        window.buyPrice.setText("x" + talantsSystem.getBitcoinPrice());

        // Once nothing can be upgraded, the button's front content is replaced by a "MAX" label.
        // Nothing here restores the old front.
        if (!hasUpgradebleSkills()) {
            window.buyButton.setEnabled(false);
            window.buyButton.front.clear();
            Actor label = UIBuilder.createLabelWhite25Outline("MAX");
            window.buyButton.setFront(label);
        }

        checkMenuButtonAlarm();
    }

    public void upgradeSkill(PassiveSkill skill) {
        // The hero's upgrade call reports success; only on success does the quest counter
        // "upgrade_hero" grow.
        boolean openNow = gameManager.getHero().upgradePassiveSkill(skill.getId());

        if (openNow) {
            SoundManager.ins().playSound(AssetPath.BUY);
            gameManager.quests.incCount("upgrade_hero");
        } else {
            SoundManager.ins().playSound(AssetPath.CANT_BUY);
            CommonUI.getInstance().getMessage().show(Tr.get("no_ps"));
        }
        updateUI();
    }

}
