/*
 * End-of-fight window, laid out once in the constructor and left hidden. show(BattleCache) parents
 * the shared widgets to it, sets which buttons are visible from the fight type and result, fills
 * the wave, exp, time and kill stats, closes the sell window and then reveals itself. The buttons
 * stack outside the right edge of the frame. Restart sits at the middle and home sits above it.
 * Resurrect, freeResurrect and nextWave share the slot below restart, and the pay-wave and
 * freeNextWave buttons share restart's slot, so updateState decides which of these overlapping
 * buttons shows.
 */
package com.bradario.dungeon.ui.dungeonLogic;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.dungeon.behaviors.dungeonlogic.BattleCache;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.MyActions;
import com.bradario.dungeon.test.battle.PayWaveController;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.heroui.UpgradeThingWindow;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LabelWithIcon;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.ui.dungeonLogic.blocks.RewardBlock;

public class NewEndWindow extends DarkGroup {
    /**
     * Set as the actor's name in the constructor, so the window can be looked up by name.
     */
    public static String WINDOW_NAME = "NewEndWindow";
    public DarkButton home = new DarkButton("home_btn", LabelStyles.showcard_gothicoutline25, Tr.get("home"));
    public DarkButton nextWave = new DarkButton("next_wave1_btn", LabelStyles.showcard_gothicoutline25, "+1");
    public DarkButton resurrect = new DarkButton("ressurect_btn", LabelStyles.showcard_gothicoutline25, Tr.get("resurrect"));
    public DarkButton restart = new DarkButton("restart_btn", LabelStyles.showcard_gothicoutline25, Tr.get("restart"));
    /**
     * Video buttons: the video icon is shown on them instead of the text.
     */
    public DarkButton freeNextWave = new DarkButton("next_wave1_btn", LabelStyles.showcard_gothicoutline25, "");
    public DarkButton freeResurrect = new DarkButton("ressurect_btn", LabelStyles.showcard_gothicoutline25, "");
    public UpgradeThingWindow sellItemWindow = new UpgradeThingWindow();
    public PayWaveController payWaveController = new PayWaveController();
    /**
     * Sized to the whole stage and centred on the 850x650 window, so it reaches past the window's
     * own bounds.
     */
    private DarkImage background = new DarkImage("quad", 5, 5, 5, 5, DarkStage.w, DarkStage.h);
    /**
     * The starting text is replaced in the constructor and again in updateState.
     */
    private Label title = new Label(Tr.get("mururu"), LabelStyles.endwindow_title25);
    private Table rewardTable = new Table();
    private LabelWithIcon wave = new LabelWithIcon("wave_bar_icon", true);
    private LevelBar expBar = new LevelBar("", Colors.EXP_BAR, "wave_bar", 530, 26);
    private Label heroLevel = new Label("", LabelStyles.endwindow_label25);
    private Label exp = new Label("", LabelStyles.endwindow_label25);
    private LabelWithIcon time = new LabelWithIcon("time_reward", true);
    private LabelWithIcon kills = new LabelWithIcon("hero_bar_icon", true);
    private DarkImage holder;
    public RewardBlock rewardBlock;


    public NewEndWindow() {
        // The holder frame below is built at this same 850x650 size and centred, so its edges
        // match the window's.
        super(850, 650);
        setName(WINDOW_NAME);
        background.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        holder = new DarkImage("win_gui_holder", 50, 50, 90, 50, getWidth(), getHeight());
        holder.setPosition(getCenterX(), getCenterY(), Align.center);


        title.setAlignment(Align.top);
        // The title's top sits 5 px below the top of the frame.
        title.setPosition(holder.getX(Align.center), holder.getY(Align.top) - 5f, Align.top);
        title.setText(Tr.get("battle"));

        wave.label.setStyle(LabelStyles.endwindow_label25);
        wave.pack();
        // The wave label is placed 5 px from the left edge and shares the title's vertical centre.
        wave.setPosition(5, title.getY(Align.center), Align.left);

        // The bar is centred under the title; the gained exp is written above it and the level
        // at its left end.
        expBar.setPosition(getCenterX(), getHeight() - 130, Align.center);
        exp.setAlignment(Align.center);
        exp.setPosition(expBar.getX(Align.center), expBar.getY(Align.top) + 10, Align.bottom);
        heroLevel.setAlignment(Align.right);
        // The level text is right-aligned and ends 10 px left of the bar.
        heroLevel.setPosition(expBar.getX(Align.left) - 10, expBar.getY(Align.center), Align.right);

        rewardBlock = new RewardBlock(getWidth() - 60, 200);
        // The block is 790 px wide (850 minus 60), and its top sits 30 px below the bottom of the
        // bar.
        rewardBlock.setPosition(getCenterX(), expBar.getY(Align.bottom) - 30, Align.top);

        time.label.setStyle(LabelStyles.endwindow_label25);
        kills.label.setStyle(LabelStyles.endwindow_label25);
        // A 60 px gap separates the time entry from the kills entry.
        rewardTable.add(time).padRight(60);
        rewardTable.add(kills);
        rewardTable.pack();
        // The table's bottom edge is centred 30 px above the bottom of the frame.
        rewardTable.setPosition(getCenterX(), holder.getY(Align.bottom) + 30, Align.bottom);


        // Draw order follows add order: background first, then frame, then content.
        addActor(background);
        addActor(holder);
        addActor(title);
        addActor(wave);
        addActor(expBar);
        addActor(exp);
        addActor(heroLevel);
        addActor(rewardBlock);

        // buttons positions
        restart.setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(restart);

        // Home sits 10 px above restart.
        home.setPosition(restart.getX(Align.center), restart.getY(Align.top) + 10, Align.bottom);
        addActor(home);

        // Resurrect sits 10 px below restart, in the same slot as freeResurrect and nextWave.
        resurrect.setPosition(restart.getX(Align.center), restart.getY(Align.bottom) - 10, Align.top);
        addActor(resurrect);

        freeResurrect.setOrigin(Align.center);
        // A group's scale is drawn only with transform on; the centre origin makes the scale
        // action work around the button's middle.
        freeResurrect.setTransform(true);
        freeResurrect.setPosition(restart.getX(Align.center), restart.getY(Align.bottom) - 10, Align.top);
        freeResurrect.addAction(MyActions.scaleAction(1));
        addActor(freeResurrect);

        nextWave.setPosition(restart.getX(Align.center), restart.getY(Align.bottom) - 10, Align.top);
        // The label starts 20 px right of centre, vertically centred.
        nextWave.label.setPosition(nextWave.getWidth() / 2f + 20, nextWave.getHeight() / 2f, Align.left);
        addActor(nextWave);

        // The pay button takes restart's own slot, as freeNextWave does below.
        payWaveController.getWavePayBtn().setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(payWaveController.getWavePayBtn());

        freeNextWave.setPosition(holder.getX(Align.bottomRight), holder.getY(Align.center), Align.left);
        addActor(freeNextWave);

        addVideoIcon(freeResurrect);
        addVideoIcon(freeNextWave);

        addActor(rewardTable);
        // Opened by a click on a reward item, on top of everything, as it is a window of its own.
        sellItemWindow.setPosition(getCenterX(), getCenterY(), Align.center);
        addActor(sellItemWindow);
        // The window starts hidden; show(BattleCache) reveals it.
        hide();
    }

    /**
     * The video icon sits bottom-centred, 30 px above the button's bottom edge.
     */
    private void addVideoIcon(DarkButton button) {
        DarkImage icon = UIBuilder.createVideoRewardIcon();
        icon.setTouchable(Touchable.disabled);
        icon.setPosition(button.getWidth() / 2, 30, Align.bottom);
        button.addActor(icon);
    }

    private void updateItems(BattleCache battleCache) {
        // pack resizes the label to the new text before its next layout.
        wave.setText(battleCache.getPower() + "");
        wave.pack();

        HeroLevel level = GameManager.getInstance().getHero().getHeroLevel();
        // At max level the text is "max" and the bar is filled by passing the same value twice;
        // otherwise, e.g. 40 of 100 xp, the bar is set to (40, 100).
        heroLevel.setText(level.isMax() ? "max" : level.getLevel() + "");
        if (level.isMax()) {
            expBar.set(level.getNextLevelXp(), level.getNextLevelXp());
        } else {
            expBar.set(level.getXp(), level.getNextLevelXp());
        }
        // The cast drops the fraction, so 12.7 exp shows as "+ 12" followed by the translated
        // word.
        exp.setText("+ " + (int) battleCache.getExp() + " " + Tr.get(Strings.EXP));

        time.setText(DarkUtils.secondsToString((int) battleCache.getTime()));
        kills.setText(battleCache.getKills() + "");
        // The entry widths change with the new text, so the table is packed again and re-centred
        // at 30 px above the frame's bottom.
        rewardTable.pack();
        rewardTable.setPosition(getCenterX(), holder.getY(Align.bottom) + 30, Align.bottom);
    }

    /**
     * Only visibility changes here. A fight type that matches no branch keeps the previous
     * visibility. The map-point branch leaves freeNextWave and resurrect as they were.
     */
    public void updateState(BattleCache battleCache) {
        // The title is built as the fight type, a dash and the result text.
        title.setText(battleCache.battleState.typeText + " - " + battleCache.battleState.statusText);

        boolean isVictory = battleCache.IsVictory();
        boolean isBattle = battleCache.IsBattle();
        // In a battle, a win shows the next-wave options and hides restart, and a loss does the
        // reverse; resurrect and freeResurrect are left as they were.
        if (isBattle) {
            nextWave.setVisible(isVictory);
            payWaveController.update(isVictory);
            freeNextWave.setVisible(isVictory);
            restart.setVisible(!isVictory);
        } else if (battleCache.IsHell()) {
            nextWave.setVisible(false);
            payWaveController.update(false);
            freeNextWave.setVisible(false);
            restart.setVisible(true);
            resurrect.setVisible(false);
        } else if (battleCache.IsPoint()) {
            nextWave.setVisible(false);
            payWaveController.update(false);
            // A won normal point has nothing to replay; a boss point may be fought again.
            restart.setVisible(!(isVictory && !battleCache.IsBoss()));
        }
    }

    /**
     * Stats are filled before show so the first visible frame already holds this fight's data.
     */
    public void show(BattleCache bc) {
        // The shared common widgets are attached to this window before it fills and shows.
        CommonUI.setWidgetsParent(this);
        updateState(bc);
        updateItems(bc);
        // A sell window left open from an earlier showing is closed.
        sellItemWindow.hide();
        super.show();
    }
}
