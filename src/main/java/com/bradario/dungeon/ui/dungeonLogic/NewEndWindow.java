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
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.battle.PayWaveController;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.heroui.UpgradeThingWindow;
import com.bradario.dungeon.test.model.HeroLevel;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.LabelWithIcon;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.ui.dungeonLogic.blocks.RewardBlock;

/**
 * End-of-battle window: the result, the hero's experience, the rewards and the buttons to go home,
 * restart, resurrect or go on to the next wave. Which buttons show depends on the battle type. It is
 * 850 x 650 and starts hidden.
 */
public class NewEndWindow extends DarkGroup {
    public static String WINDOW_NAME = "NewEndWindow";
    public DarkButton home = new DarkButton("home_btn", LabelStyles.showcard_gothicoutline25, Tr.get("home"));
    public DarkButton nextWave = new DarkButton("next_wave1_btn", LabelStyles.showcard_gothicoutline25, "+1");
    public DarkButton resurrect = new DarkButton("ressurect_btn", LabelStyles.showcard_gothicoutline25, Tr.get("resurrect"));
    public DarkButton restart = new DarkButton("restart_btn", LabelStyles.showcard_gothicoutline25, Tr.get("restart"));
    /**
     * Video buttons: the video icon is shown on them instead of the text.
     */
    public DarkButton freeNextWave = new DarkButton("next_wave1_btn", LabelStyles.showcard_gothicoutline25, "+1");
    public DarkButton freeResurrect = new DarkButton("ressurect_btn", LabelStyles.showcard_gothicoutline25, Tr.get("resurrect"));
    /**
     * Opened by a click on a reward item.
     */
    public UpgradeThingWindow sellItemWindow = new UpgradeThingWindow();
    /**
     * Next waves for coins, offered after a won battle wave.
     */
    public PayWaveController payWaveController = new PayWaveController();
    public RewardBlock rewardBlock;

    private DarkImage background = UIBuilder.createBlackQuad();
    private DarkImage holder;
    private Label title = new Label(Tr.get("battle"), LabelStyles.endwindow_title25);
    private LabelWithIcon wave = new LabelWithIcon("wave_bar_icon", true);
    private LevelBar expBar = new LevelBar("", Colors.EXP_BAR, "wave_bar", 530, 26);
    private Label heroLevel = new Label("", LabelStyles.endwindow_label25);
    private Label exp = new Label("", LabelStyles.endwindow_label25);
    private LabelWithIcon time = new LabelWithIcon("time_reward", true);
    private LabelWithIcon kills = new LabelWithIcon("hero_bar_icon", true);
    private Table statsTable = new Table();

    public NewEndWindow() {
        super(850, 650);
        setName(WINDOW_NAME);
        background.setPosition(getCenterX(), getCenterY(), Align.center);
        holder = UIBuilder.createNewGuiHolder(getWidth(), getHeight());
        holder.setPosition(getCenterX(), getCenterY(), Align.center);

        title.setAlignment(Align.top);
        title.setPosition(holder.getX(Align.center), holder.getY(Align.top) - 5, Align.top);

        wave.label.setStyle(LabelStyles.endwindow_label25);
        wave.pack();
        wave.setPosition(15, title.getY(Align.center), Align.left);

        // The bar is centred under the title; the gained exp is written above it and the level
        // at its left end.
        expBar.setPosition(getCenterX(), getHeight() - 130, Align.center);
        exp.setAlignment(Align.center);
        exp.setPosition(expBar.getX(Align.center), expBar.getY(Align.top) + 10, Align.bottom);
        heroLevel.setAlignment(Align.right);
        heroLevel.setPosition(expBar.getX(Align.left) - 10, expBar.getY(Align.center), Align.right);

        rewardBlock = new RewardBlock(getWidth() - 60, 200);
        rewardBlock.setPosition(getCenterX(), expBar.getY(Align.bottom) - 30, Align.top);

        time.label.setStyle(LabelStyles.endwindow_label25);
        kills.label.setStyle(LabelStyles.endwindow_label25);
        statsTable.add(time).padRight(60);
        statsTable.add(kills);
        statsTable.pack();
        statsTable.setPosition(getCenterX(), holder.getY(Align.bottom) + 30, Align.bottom);

        // Draw order follows add order: backdrop, frame, then content.
        addActor(background);
        addActor(holder);
        addActor(title);
        addActor(wave);
        addActor(expBar);
        addActor(exp);
        addActor(heroLevel);
        addActor(rewardBlock);
        addActor(statsTable);

        // Buttons stand in a column right of the frame: home above restart, and below restart
        // the slot that resurrect, its video button and the next wave share.
        restart.setPosition(holder.getX(Align.right), holder.getY(Align.center), Align.left);
        home.setPosition(restart.getX(Align.center), restart.getY(Align.top) + 10, Align.bottom);
        resurrect.setPosition(restart.getX(Align.center), restart.getY(Align.bottom) - 10, Align.top);
        freeResurrect.setPosition(resurrect.getX(Align.center), resurrect.getY(Align.center), Align.center);
        nextWave.setPosition(resurrect.getX(Align.center), resurrect.getY(Align.center), Align.center);
        nextWave.label.setPosition(nextWave.getWidth() / 2 + 20, nextWave.getHeight() / 2, Align.center);

        // The coin-paid waves and the free next wave take restart's place after a won wave.
        payWaveController.getWavePayBtn().setPosition(restart.getX(Align.center), restart.getY(Align.center), Align.center);
        freeNextWave.setPosition(restart.getX(Align.center), restart.getY(Align.center), Align.center);

        addVideoIcon(freeResurrect);
        addVideoIcon(freeNextWave);

        addActor(restart);
        addActor(home);
        addActor(resurrect);
        addActor(freeResurrect);
        addActor(nextWave);
        addActor(payWaveController.getWavePayBtn());
        addActor(freeNextWave);

        // On top of everything, as it is a window of its own.
        sellItemWindow.setPosition(getCenterX(), getCenterY(), Align.center);
        addActor(sellItemWindow);

        payWaveController.update(false);
        hide();
    }

    private void addVideoIcon(DarkButton button) {
        DarkImage icon = UIBuilder.createVideoRewardIcon();
        icon.setTouchable(Touchable.disabled);
        icon.setPosition(button.getWidth() / 2, button.getHeight() / 2, Align.center);
        button.addActor(icon);
    }

    /**
     * Only visibility changes here. The resurrect button is set by the dungeon logic before, and
     * is only hidden here in hell.
     */
    private void updateState(BattleCache battleCache) {
        title.setText(battleCache.battleState.typeText + " - " + battleCache.battleState.statusText);

        boolean isVictory = battleCache.IsVictory();
        if (battleCache.IsBattle()) {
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
            freeNextWave.setVisible(false);
            // A won normal point has nothing to replay; a boss point may be fought again.
            restart.setVisible(!(isVictory && !battleCache.IsBoss()));
        }
    }

    private void updateStats(BattleCache battleCache) {
        wave.setText(battleCache.getPower() + "");
        wave.pack();

        HeroLevel level = GameManager.getInstance().getHero().getHeroLevel();
        heroLevel.setText(level.isMax() ? "max" : level.getLevel() + "");
        if (level.isMax()) {
            expBar.set(level.getNextLevelXp(), level.getNextLevelXp());
        } else {
            expBar.set(level.getXp(), level.getNextLevelXp());
        }
        exp.setText("+ " + (int) battleCache.getExp() + " " + Tr.get(Strings.EXP));

        time.setText(DarkUtils.secondsToString((int) battleCache.getTime()));
        kills.setText(battleCache.getKills() + "");
        statsTable.pack();
        statsTable.setPosition(getCenterX(), holder.getY(Align.bottom) + 30, Align.bottom);
    }

    /**
     * The stats and buttons are filled before the window shows, so its first frame is already
     * up to date.
     */
    public void show(BattleCache battleCache) {
        CommonUI.setWidgetsParent(this);
        updateState(battleCache);
        updateStats(battleCache);
        sellItemWindow.hide();
        show();
    }
}
