/*
 * Builds the full-screen battle HUD: hero HP and MP bars, the ammo bar, the wave bar, the pause
 * button, the reload, weapon-switch and skill buttons, the gamepad, status text and overlay
 * windows. The constructor lays everything out relative to the hero icon and the pause button,
 * offset by the left and right safe-area insets. It then applies saved positions to the three
 * action controls. After construction, the methods only change texts, visibility and the contents
 * of the bars table.
 */
package com.bradario.dungeon.test.dungeongame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.ending.EndingWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.commoui.CommonUI;
import com.bradario.dungeon.test.settings.PositionSaver;
import com.bradario.dungeon.test.ui.GamepadView;
import com.bradario.dungeon.test.ui.LevelBar;
import com.bradario.dungeon.test.videomanager.VideoManager;
import com.bradario.dungeon.ui.dungeonLogic.NewEndWindow;
import com.bradario.dungeon.ui.dungeonLogic.coinsvideoreward.CoinsVideoRewardWindow;

public class DungeonUILayer extends DarkGroup {
    /**
     * Each constructor call overwrites this, so it points to the most recently built layer.
     */
    public static DungeonUILayer instance;
    public DarkImage reloadBtn = new DarkImage("reload");
    public DarkImage switchWeaponButton = new DarkImage("swipe_btn");
    public ActiveSkillsView activeSkillsView = new ActiveSkillsView();
    public DarkImage pauseBtn = new DarkImage("pause_btn");

    public DarkImage heroBarIcon = new DarkImage("hero_bar_icon");
    public DarkImage waveBarIcon = new DarkImage("wave_bar_icon");
    public DarkImage ammoBarIcon = new DarkImage("ammo_bar_icon");

    /**
     * Bar widths are fractions of the stage width: HP and MP one fifth, ammo one eighth, wave one
     * third, each 25 high.
     */
    public LevelBar hp = new LevelBar("", Colors.HP_BAR, "wave_bar", DarkStage.w / 5f, 25);
    public LevelBar mp = new LevelBar("", Colors.MP_BAR, "wave_bar", DarkStage.w / 5f, 25);
    public LevelBar ammo = new LevelBar("", Colors.RELOAD_BAR, "wave_bar", DarkStage.w / 8f, 25);
    public LevelBar waveStatus = new LevelBar("WAVE 1", Color.WHITE, "wave_bar", DarkStage.w / 3f, 25);

    public Label gameStatus = new Label("", LabelStyles.showcard_gothicoutline50);
    public Label mobs = new Label("", LabelStyles.showcard_gothicoutline25);
    public GamepadView gamepadView = new GamepadView();
    public PauseWindow pauseWindow = new PauseWindow();
    public NewEndWindow newEndWindow = new NewEndWindow();
    public EndingWindow endingWindow = new EndingWindow();

    public CoinsVideoRewardWindow coinsVideoRewardWindow = new CoinsVideoRewardWindow();

    private Table statsTable = new Table();
    private Table barsTable = new Table();

    private float BAR_FONT_SCALE = 0.8f;

    public DungeonUILayer() {
        instance = this;

        setSize(DarkStage.w, DarkStage.h);
        // Only the left and right insets are used; they shift the hero icon and the pause button
        // inward, while the top offset stays a fixed 10.
        SafeArea safeAreaInsets = ActionResolver.getSafeAreaInsets();

        float SafeAreaLeft = safeAreaInsets.left;
        float SafeAreaRight = safeAreaInsets.right;

        heroBarIcon.setPosition(15 + SafeAreaLeft, DarkStage.h - 10, Align.topLeft);
        statsTable.align(Align.top);
        statsTable.add(hp).row();
        statsTable.add(mp).row();
        statsTable.pack();
        // The stats table's bottom-left corner sits at the hero icon's horizontal center and
        // bottom edge, so the bars start under the middle of the icon.
        statsTable.setPosition(heroBarIcon.getX(Align.center), heroBarIcon.getY(Align.bottom), Align.bottomLeft);

        addActor(statsTable);
        addActor(heroBarIcon);

        // The ammo icon sits 10 to the right of the stats table and 3 above its top.
        ammoBarIcon.setPosition(statsTable.getX(Align.right) + 10, statsTable.getY(Align.top) + 3, Align.topLeft);
        ammo.setPosition(ammoBarIcon.getX(Align.center), ammoBarIcon.getY(Align.bottom), Align.bottomLeft);
        addActor(ammo);
        addActor(ammoBarIcon);

        pauseBtn.setPosition(DarkStage.w - 15 - SafeAreaRight, DarkStage.h - 10, Align.topRight);
        addActor(pauseBtn);

        // The wave icon sits 10 left of the pause button. The bars table's right edge is at the
        // icon's center, so the wave bar extends leftward from it.
        waveBarIcon.setPosition(pauseBtn.getX(Align.left) - 10, DarkStage.h - 10, Align.topRight);
        barsTable.align(Align.top);
        barsTable.add(waveStatus).row();
        barsTable.pack();
        barsTable.setPosition(waveBarIcon.getX(Align.center), waveBarIcon.getY(Align.center), Align.right);
        addActor(barsTable);
        addActor(waveBarIcon);

        gameStatus.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);

        gameStatus.setAlignment(Align.center);
        gameStatus.setVisible(false);

        UIBuilder.setPositionToDarkStageCenter(mobs);
        mobs.setAlignment(Align.topRight);
        // The skill buttons are built without an initial cooldown.
        activeSkillsView.create(false);

        hp.setFontScale(BAR_FONT_SCALE);
        mp.setFontScale(BAR_FONT_SCALE);
        ammo.setFontScale(BAR_FONT_SCALE);
        waveStatus.setFontScale(BAR_FONT_SCALE);

        UIBuilder.setPositionToActorCenter(pauseWindow, this);

        // The three action buttons share the pause button's right edge. The reload button's
        // vertical center is half its height above the screen middle, so its bottom sits at
        // mid-height. The skills view hangs 10 below it and the weapon-switch button stands 10
        // above it.
        reloadBtn.setPosition(pauseBtn.getX(Align.right),
                getHeight() / 2f + reloadBtn.getHeight() / 2f, Align.right);
        activeSkillsView.setPosition(pauseBtn.getX(Align.right),
                reloadBtn.getY(Align.bottom) - 10, Align.topRight);
        switchWeaponButton.setPosition(pauseBtn.getX(Align.right),
                reloadBtn.getY(Align.top) + 10, Align.bottomRight);

        // These run after the default layout, so any position loadPosition sets replaces the
        // computed one.
        PositionSaver.loadPosition(reloadBtn, "reloadBtn");
        PositionSaver.loadPosition(activeSkillsView, "ActiveSkillsView");
        PositionSaver.loadPosition(switchWeaponButton, "switchWeaponButton");

        // Add order is draw order, so the windows and CommonUI draw over the controls. pauseBtn
        // was added earlier; adding it again moves it to draw after gamepadView.
        addActor(gamepadView);
        addActor(pauseBtn);
        addActor(gameStatus);
        addActor(switchWeaponButton);
        addActor(reloadBtn);
        addActor(activeSkillsView);
        addActor(mobs);
        addActor(pauseWindow);
        addActor(newEndWindow);
        addActor(endingWindow);
        addActor(coinsVideoRewardWindow);
        addActor(CommonUI.getInstance());

        // These windows are centered after being added to the layer.
        UIBuilder.setPositionToDarkStageCenter(newEndWindow);
        UIBuilder.setPositionToDarkStageCenter(coinsVideoRewardWindow);
    }

    /**
     * Each actor gets its own row under the wave bar; the table is not re-packed here.
     */
    public void addToBarsTable(Actor actor) {
        barsTable.add(actor);
        barsTable.row();
    }

    public void dispose() {
        VideoManager.dispose();
    }

    /**
     * The text changes only when debug info is on; otherwise the label is hidden and keeps its old
     * text.
     */
    public void setMobs(int mobsCount) {
        if (Engine.debugInfo) {
            mobs.setText("mobs: " + mobsCount);
        }
        mobs.setVisible(Engine.debugInfo);
    }

    public void showStatus(boolean show) {
        gameStatus.setVisible(show);
    }

    public void updateStatus(String status) {
        gameStatus.setText(status);
    }
}
