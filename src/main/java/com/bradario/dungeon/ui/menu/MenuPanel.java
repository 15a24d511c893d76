/*
 * Full-screen menu group sized to the world width and height, which lays out the profile header,
 * three counter bars, two button columns and a title. Each position is computed from an actor that
 * was placed before it, so the order of the setPosition calls matters. The constructor adds only
 * the always-visible actors and centres the windows without adding them. MainHud.addActors later
 * calls addMenuActors to insert those windows at the right depth.
 */
package com.bradario.dungeon.ui.menu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.util.Palette;
import com.bradario.dungeon.game.buttons.MenuButton;
import com.bradario.dungeon.r.dailyreward.DailyRewardView;
import com.bradario.dungeon.locale.LanguageSelectWindow;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.r.ui.HandlingSetupWindow;
import com.bradario.dungeon.r.ui.ScrollBar;
import com.bradario.dungeon.ui.overlay.MissionsPopup;
import com.bradario.dungeon.rate.RateWindow;
import com.bradario.dungeon.r.hud.ControlsWindow;
import com.bradario.dungeon.r.hud.CounterPanel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.effects.StatsPanel;
import com.bradario.dungeon.ui.factory.StatsWindow;
import com.bradario.dungeon.ui.factory.UiFactory;

public class MenuPanel extends BaseGroup {
    /**
     * A 350×100 group, placed over the profile's top-left corner, that MainHud uses as the click
     * target for closing popups.
     */
    public BaseGroup header = new BaseGroup(350, 100);

    public AvatarHeader profile = new AvatarHeader();
    public MenuButton backpackButton = new MenuButton("menu_backpack_btn",
            Translator.translate("backpack"));
    public MenuButton skillsButton = new MenuButton("menu_skills_btn",
            Translator.translate("passive_abilities"));
    public MenuButton optionsButton = new MenuButton("menu_options_btn",
            Translator.translate("options"));
    public MenuButton saveButton = new MenuButton("menu_save_btn",
            Translator.translate("cloud_save"));
    public MenuButton missionsButton = new MenuButton("menu_missions_btn",
            Translator.translate("DAILY"));
    /**
     * Reuses the missions button id and has an untranslated label; MenuPanel positions and adds it
     * nowhere.
     */
    public MenuButton progressButton = new MenuButton("menu_missions_btn",
            "progress");
    public MenuButton achievementsButton = new MenuButton("menu_achievements_btn",
            Translator.translate("achievements_button"));
    public MenuButton loginRewardButton = new MenuButton("menu_login_reward_btn",
            Translator.translate("login_rewards"));
    public MenuButton timeRewardButton = new MenuButton("time_reward", Translator.translate("time_reward"));


    public ScrollBar scroller = new ScrollBar(true);
    public ControlsWindow particles = new ControlsWindow();
    public LanguageSelectWindow language = new LanguageSelectWindow();
    public RateWindow coinsLabel = new RateWindow();
    public HandlingSetupWindow hashBar = new HandlingSetupWindow();
    public DailyRewardView dailyQuests = new DailyRewardView();
    public StatsWindow cloudSlot = new StatsWindow();
    public MissionsPopup infoPanel = new MissionsPopup();
    public InteractiveLabel title = UiFactory.createLargeLabel("");
    /**
     * Each bar is a fifth of the world width and 30 units high; e.g. with a world width of 1280
     * each bar is 256 wide.
     */
    public CounterPanel waveBarTop = new CounterPanel("", Palette.cyan, "wave_bar", CenteredStage.worldWidth / 5f, 30);
    public CounterPanel waveBarMiddle = new CounterPanel("", Palette.red, "wave_bar", CenteredStage.worldWidth / 5f, 30);
    public CounterPanel waveBarBottom = new CounterPanel("", Palette.blue, "wave_bar", CenteredStage.worldWidth / 5f, 30);
    public StatsPanel statsPanel = new StatsPanel();

    public MenuPanel() {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);
        // Touches go only to child actors, so empty space in this full-screen group does not block
        // input to whatever lies beneath.
        setTouchable(Touchable.childrenOnly);

        // Anchors the profile's top-left corner 25 units in from the left and top edges, and every
        // other left-side actor is positioned from this.
        profile.setPosition(25, getHeight() - 25, Align.topLeft);
        header.setPosition(profile.getX(), profile.getY(Align.top), Align.topLeft);

        // The bars form a chain: waveBarTop hangs from the profile's bottom, waveBarBottom sits on
        // top of waveBarTop, and waveBarMiddle sits on top of waveBarBottom. Each bar reads the
        // previous one's position, so they must be placed in this order.
        waveBarTop.setPosition(profile.getX(Align.center), profile.getY(Align.bottom), Align.bottomLeft);
        waveBarBottom.setPosition(waveBarTop.getX(Align.center), waveBarTop.getY(Align.top), Align.bottom);
        waveBarMiddle.setPosition(waveBarBottom.getX(Align.center), waveBarBottom.getY(Align.top), Align.bottom);

        // backpackButton and skillsButton get the same spot 50 units below the profile, but only
        // skillsButton is added here.
        backpackButton.setPosition(profile.getX(Align.center), profile.getY(Align.bottom) - 50, Align.top);
        skillsButton.setPosition(profile.getX(Align.center), profile.getY(Align.bottom) - 50, Align.top);
        // Pinned 50 units above the bottom edge, in line with the left button column.
        optionsButton.setPosition(backpackButton.getX(Align.center), 50, Align.bottom);

        // loginRewardButton and timeRewardButton share the spot 50 units below achievementsButton,
        // and only timeRewardButton is added here.
        achievementsButton.setPosition(getWidth() - 100, getHeight() - 25, Align.topRight);
        loginRewardButton.setPosition(achievementsButton.getX(Align.center), achievementsButton.getY(Align.bottom) - 50, Align.top);
        timeRewardButton.setPosition(achievementsButton.getX(Align.center), achievementsButton.getY(Align.bottom) - 50, Align.top);

        title.setAlignment(Align.bottom);
        title.setPosition(profile.getX(Align.center), profile.getY(Align.top) - 5, Align.bottom);

        // The bars are added before the profile, so the profile draws over them wherever they
        // overlap.
        addActor(waveBarTop);
        addActor(waveBarMiddle);
        addActor(waveBarBottom);

        addActor(profile);
        addActor(header);
        addActor(skillsButton);
        addActor(optionsButton);
        addActor(achievementsButton);
        addActor(timeRewardButton);
        addActor(title);


        // These windows are centred now but are added later: most of them in addMenuActors, and
        // statsPanel by MainHud.addActors.
        UiFactory.centerOn(scroller, this);
        UiFactory.centerOn(language, this);
        UiFactory.centerOn(dailyQuests, this);
        UiFactory.centerOn(cloudSlot, this);
        UiFactory.centerOn(infoPanel, this);
        UiFactory.centerOn(particles, this);
        UiFactory.centerOn(statsPanel, this);
    }

    /**
     * Must run after the constructor; MainHud calls it between adding statsPanel and adding the
     * overlay, which puts these windows at that depth. coinsLabel and hashBar are added without
     * being centred.
     */
    public void addMenuActors() {
        addActor(scroller);
        addActor(particles);
        addActor(language);
        addActor(coinsLabel);
        addActor(hashBar);
        addActor(dailyQuests);
        addActor(cloudSlot);
    }
}
