/*
 * Builds the in-game HUD as one world-sized group. It holds the corner stat bars with their icons,
 * the pause button, the wave bar, the centered wave and mob-count labels, and the reload, swipe
 * and skill controls. The pause, end, stats, video-reward and overlay windows are stacked on top
 * of these. Everything is positioned once in the constructor, and each element is placed relative
 * to one placed before it. Children added later draw above earlier ones and receive touches first,
 * which is why the windows are added last.
 */
package com.bradario.dungeon.r.hud2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.r.hud.GamepadView;
import com.bradario.dungeon.ui.overlay.OverlayManager;
import com.bradario.dungeon.r.pause.PauseManager;
import com.bradario.dungeon.r.ui.ImageStatsStore;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.ui.factory.UiFactory;
import com.bradario.dungeon.ui.effects.StatsPanel;
import com.bradario.dungeon.ui.popup.EndWindow;
import com.bradario.dungeon.ui.videoreward.VideoRewardDialog;

public class HudView extends BaseGroup {
    /**
     * Each constructor call overwrites this, so unless it is reassigned elsewhere it points at the
     * most recently built HUD.
     */
    public static HudView instance;

    public UiImage reloadButton = new UiImage("reload");
    public UiImage swipeButton = new UiImage("swipe_btn");

    public SkillBar skillBar = new SkillBar();

    public UiImage pauseButton = new UiImage("pause_btn");

    public UiImage heroBarIcon = new UiImage("hero_bar_icon");
    public UiImage waveBarIcon = new UiImage("wave_bar_icon");
    public UiImage ammoBarIcon = new UiImage("ammo_bar_icon");

    public CounterPanel heroBar = new CounterPanel("", Palette.red, "wave_bar", CenteredStage.worldWidth / 5f, 25);
    public CounterPanel manaBar = new CounterPanel("", Palette.blue, "wave_bar", CenteredStage.worldWidth / 5f, 25);
    public CounterPanel ammoBar = new CounterPanel("", Palette.sandBeige, "wave_bar", CenteredStage.worldWidth / 8f, 25);
    public CounterPanel waveBar = new CounterPanel("WAVE 1", Color.WHITE, "wave_bar", CenteredStage.worldWidth / 3f, 25);
    public Label waveLabel = new Label("", Fonts.largeFont);

    public Label mobCountLabel = new Label("", Fonts.smallFont);


    public GamepadView gamepadView = new GamepadView();
    public PauseMenu pauseMenu = new PauseMenu();
    public EndWindow endWindow = new EndWindow();
    public StatsPanel statsPanel = new StatsPanel();
    public VideoRewardDialog videoRewardDialog = new VideoRewardDialog();
    private Table barsTable = new Table();

    private Table waveTable = new Table();
    private float fontScale = .8f;

    public HudView() {
        instance = this;
        setSize(CenteredStage.worldWidth, CenteredStage.worldHeight);

        heroBarIcon.setPosition(10, CenteredStage.worldHeight - 10, Align.topLeft);
        barsTable.align(Align.top);
        barsTable.add(heroBar).row();
        barsTable.add(manaBar).row();
        barsTable.pack();
        // The table's bottom-left corner sits at the icon's horizontal center and bottom edge, so
        // the bars extend rightward from under the icon. Because the icon is added after the
        // table, it draws over the left end of the bars.
        barsTable.setPosition(heroBarIcon.getX(Align.center), heroBarIcon.getY(Align.bottom), Align.bottomLeft);

        addActor(barsTable);
        addActor(heroBarIcon);

        // The ammo icon starts 10 units right of the bars table and 3 above its top. The ammo bar
        // hangs off that icon the same way the hero bars hang off theirs.
        ammoBarIcon.setPosition(barsTable.getX(Align.right) + 10, barsTable.getY(Align.top) + 3, Align.topLeft);
        ammoBar.setPosition(ammoBarIcon.getX(Align.center), ammoBarIcon.getY(Align.bottom), Align.bottomLeft);
        addActor(ammoBar);
        addActor(ammoBarIcon);

        pauseButton.setPosition(CenteredStage.worldWidth - 10, CenteredStage.worldHeight - 10, Align.topRight);
        addActor(pauseButton);

        // The wave icon sits 10 left of the pause button. The wave table's right-middle point is
        // then pinned to the icon's center, so the bar extends leftward and the icon covers its
        // right end.
        waveBarIcon.setPosition(pauseButton.getX(Align.left) - 10, CenteredStage.worldHeight - 10, Align.topRight);

        waveTable.align(Align.top);
        waveTable.add(waveBar).row();
        waveTable.pack();
        waveTable.setPosition(waveBarIcon.getX(Align.center), waveBarIcon.getY(Align.center), Align.right);
        addActor(waveTable);
        addActor(waveBarIcon);


        waveLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        waveLabel.setAlignment(Align.center);

        // Stays hidden until setWaveVisible shows it.
        waveLabel.setVisible(false);

        UiFactory.moveToScreenCenter(mobCountLabel);
        mobCountLabel.setAlignment(Align.topRight);

        // Builds one button per equipped skill without starting any cooldowns.
        skillBar.refresh(false);

        heroBar.setFontScale(fontScale);
        manaBar.setFontScale(fontScale);
        ammoBar.setFontScale(fontScale);
        waveBar.setFontScale(fontScale);

        UiFactory.centerOn(pauseMenu, this);
        // With Align.right the y value is the button's vertical center, so adding half its height
        // puts its bottom edge at mid-screen. The skill bar hangs 10 below it and the swipe button
        // stands 10 above it, all flush with the pause button's right edge.
        reloadButton.setPosition(pauseButton.getX(Align.right), getHeight() / 2 + reloadButton.getHeight() / 2, Align.right);
        skillBar.setPosition(pauseButton.getX(Align.right), reloadButton.getY(Align.bottom) - 10, Align.topRight);
        swipeButton.setPosition(pauseButton.getX(Align.right), reloadButton.getY(Align.top) + 10, Align.bottomRight);

        // These calls run after the default placement, so whatever they apply acts on controls
        // that are already positioned.
        ImageStatsStore.applyImageStats(reloadButton, "reloadBtn");
        ImageStatsStore.applyImageStats(skillBar, "ActiveSkillsView");
        ImageStatsStore.applyImageStats(swipeButton, "switchWeaponButton");


        addActor(gamepadView);
        // Adding pauseButton a second time moves it to the end of the child list, above
        // gamepadView, because scene2d detaches an actor from its current parent before re-adding
        // it.
        addActor(pauseButton);
        addActor(waveLabel);

        addActor(swipeButton);
        addActor(reloadButton);
        addActor(skillBar);
        addActor(mobCountLabel);

        // Windows and the overlay manager go last so they draw over every HUD control and
        // intercept touches before any of them.
        addActor(pauseMenu);
        addActor(endWindow);
        addActor(statsPanel);
        addActor(videoRewardDialog);
        addActor(OverlayManager.get());
        UiFactory.moveToScreenCenter(endWindow);
        UiFactory.moveToScreenCenter(videoRewardDialog);
    }

    /**
     * Appends the actor in a new row of the wave table, below the wave bar. The table is not
     * repacked here.
     */
    public void addToMenu(Actor actor) {
        waveTable.add(actor);
        waveTable.row();
    }

    /**
     * Only PauseManager's non-pausable listener list is emptied.
     */
    public void clearPauseListeners() {
        PauseManager.clear();
    }

    /**
     * The text is refreshed only while Config.showMobCount is on, but visibility follows the flag
     * on every call. Turning the flag off therefore hides the label and leaves its last text in
     * place.
     */
    public void setMobCount(int mobCount) {
        if (Config.showMobCount) {
            String mobCountText = "mobs: " + mobCount;
            mobCountLabel.setText(mobCountText);
        }
        mobCountLabel.setVisible(Config.showMobCount);
    }

    public void setWaveVisible(boolean isVisible) {
        waveLabel.setVisible(isVisible);
    }

    public void setWaveText(String text) {
        waveLabel.setText(text);
    }
}
