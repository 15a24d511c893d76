/*
 * Overlay group the size of the stage that holds the main menu HUD: the hero avatar, the level, MP
 * and HP bars stacked above it, menu buttons, a version label, and the windows the controller
 * opens. The constructor places every HUD actor relative to the avatar or the stage edges,
 * allowing for the safe-area insets. It then adds those actors and centers the windows. The
 * windows themselves are added later by addInternalWindows, which MainMenuController calls partway
 * through its own adds so that they stack under the windows it adds afterwards.
 */
package com.bradario.dungeon.home.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.Colors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.home.ending.EndingWindow;
import com.bradario.dungeon.home.heroes.windows.PropsFullWindow;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.commoui.ChoiceWindow;
import com.bradario.dungeon.test.dailyreward.DailyRewardView;
import com.bradario.dungeon.test.newmenu.MenuButton;
import com.bradario.dungeon.test.rating.RatingWindow;
import com.bradario.dungeon.test.settings.HandlingSetupWindow;
import com.bradario.dungeon.test.settings.SettingsWindow;
import com.bradario.dungeon.test.translation.LangSelectWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.ChooseControlWindow;
import com.bradario.dungeon.test.ui.LevelBar;

public class MainMenuUI extends DarkGroup {
    /**
     * A 350 by 100 group placed at the avatar's top-left. The controller makes clicks on it open
     * the heroes screen.
     */
    public DarkGroup heroesGroupForClick = new DarkGroup(350f, 100f);
    public HeroAvatar heroesButton = new HeroAvatar();
    public MenuButton backpackButton = new MenuButton("menu_backpack_btn", Tr.get("backpack"));

    public MenuButton passiveButton = new MenuButton("menu_skills_btn", Tr.get("passive_abilities"));
    public MenuButton optionsButton = new MenuButton("menu_options_btn", Tr.get("options"));
    public MenuButton savesButton = new MenuButton("menu_save_btn", Tr.get("cloud_save"));
    public MenuButton questsDailyButton = new MenuButton("menu_missions_btn", Tr.get("DAILY"));
    public MenuButton questsProgressButton = new MenuButton("menu_missions_btn", "progress");
    public MenuButton questsAchievementButton = new MenuButton("menu_achievements_btn", Tr.get("achievements_button"));
    public MenuButton loginrewardButton = new MenuButton("menu_login_reward_btn", Tr.get("login_rewards"));
    public MenuButton timeRewardButton = new MenuButton("time_reward", Tr.get("time_reward"));

    public SettingsWindow optionsWindow = new SettingsWindow(true);
    public ChooseControlWindow chooseControlWindow = new ChooseControlWindow();
    public LangSelectWindow langSelectWindow = new LangSelectWindow();
    public RatingWindow ratingWindow = new RatingWindow();
    public HandlingSetupWindow handlingSetupWindow = new HandlingSetupWindow();
    public DailyRewardView dailyRewardView = new DailyRewardView();
    public PropsFullWindow propsFullWindow = new PropsFullWindow();
    public ChoiceWindow choiceWindow = new ChoiceWindow();

    public DarkLabel version = UIBuilder.createLabelWhiteOutline20("");

    /**
     * All three bars are one fifth of the stage width and 30 high.
     */
    public LevelBar lvlBar = new LevelBar("", Colors.EXP_BAR, "wave_bar", DarkStage.w / 5f, 30f);
    public LevelBar hpBar = new LevelBar("", Colors.HP_BAR, "wave_bar", DarkStage.w / 5f, 30f);
    public LevelBar mpBar = new LevelBar("", Colors.MP_BAR, "wave_bar", DarkStage.w / 5f, 30f);
    public EndingWindow endingWindow = new EndingWindow();

    public MainMenuUI() {
        super(DarkStage.w, DarkStage.h);
        // Only child actors can be hit, so touches on empty parts of this full-screen group reach
        // whatever lies beneath it.
        setTouchable(Touchable.childrenOnly);

        // The insets keep the left column and the right buttons out of cut-out screen areas.
        SafeArea safeArea = ActionResolver.getSafeAreaInsets();

        // The avatar's top-left corner sits 25 units in from the safe left edge and 25 down from
        // the top.
        heroesButton.setPosition(safeArea.left + 25, getHeight() - 25, Align.topLeft);
        heroesGroupForClick.setPosition(heroesButton.getX(), heroesButton.getY(Align.top), Align.topLeft);
        // The bars form a column. The level bar's bottom-left is at the avatar's center x and
        // bottom y, the MP bar sits centered on top of it, and the HP bar sits centered on top of
        // the MP bar.
        lvlBar.setPosition(heroesButton.getX(Align.center), heroesButton.getY(Align.bottom), Align.bottomLeft);
        mpBar.setPosition(lvlBar.getX(Align.center), lvlBar.getY(Align.top), Align.bottom);
        hpBar.setPosition(mpBar.getX(Align.center), mpBar.getY(Align.top), Align.bottom);

        // The backpack and passive buttons get the same spot, with their top 50 below the avatar's
        // bottom.
        backpackButton.setPosition(heroesButton.getX(Align.center), heroesButton.getY(Align.bottom) - 50, Align.top);
        passiveButton.setPosition(heroesButton.getX(Align.center), heroesButton.getY(Align.bottom) - 50, Align.top);

        // Anchored by its bottom 50 above the screen's bottom, on the same center x as the
        // backpack column.
        optionsButton.setPosition(backpackButton.getX(Align.center), 50, Align.bottom);

        // Top-right anchored at 100 plus the right inset from the right edge. The time reward
        // button hangs 50 below it on the same center x.
        questsAchievementButton.setPosition(getWidth() - 100 - safeArea.right, getHeight() - 25, Align.topRight);
        timeRewardButton.setPosition(questsAchievementButton.getX(Align.center), questsAchievementButton.getY(Align.bottom) - 50, Align.top);

        version.setAlignment(Align.bottom);
        // The label's bottom is 5 below the avatar's top, centered on the avatar.
        version.setPosition(heroesButton.getX(Align.center), heroesButton.getY(Align.top) - 5, Align.bottom);

        // Added first, so the avatar, which is added later, draws over the bars.
        addActor(lvlBar);
        addActor(hpBar);
        addActor(mpBar);
        addActor(heroesButton);
        // Added after the avatar, so scene2d hit testing, which checks children from last to
        // first, reaches this click area before the avatar.
        addActor(heroesGroupForClick);
        addActor(passiveButton);
        addActor(optionsButton);
        addActor(questsAchievementButton);
        addActor(timeRewardButton);
        addActor(version);

        // These windows are centered before they are children. Centering uses this group's full
        // size, and the rating and handling setup windows aren't centered here.
        UIBuilder.setPositionToActorCenter(optionsWindow, this);
        UIBuilder.setPositionToActorCenter(langSelectWindow, this);
        UIBuilder.setPositionToActorCenter(dailyRewardView, this);
        UIBuilder.setPositionToActorCenter(propsFullWindow, this);
        UIBuilder.setPositionToActorCenter(choiceWindow, this);
        UIBuilder.setPositionToActorCenter(chooseControlWindow, this);
        UIBuilder.setPositionToActorCenter(endingWindow, this);
    }

    /**
     * Called by MainMenuController during initUI, not by the constructor. The later adds therefore
     * decide which windows stack above these.
     */
    public void addInternalWindows() {
        addActor(optionsWindow);
        addActor(chooseControlWindow);
        addActor(langSelectWindow);
        addActor(ratingWindow);
        addActor(handlingSetupWindow);
        addActor(dailyRewardView);
        addActor(propsFullWindow);
    }

}
