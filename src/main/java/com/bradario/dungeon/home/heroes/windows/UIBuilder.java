/*
 * Static factories and helpers for the game's UI: most methods make a new DarkImage from a named
 * region, either plain or as a nine-patch with the given border insets stretched to a given size.
 * Others build buttons and labels in fixed label styles. Helpers wire close buttons to hide a
 * parent group, add or remove a pulsing upgrade arrow, and center actors on the stage or on
 * another actor. No state is kept, and each factory call returns a new actor.
 */
package com.bradario.dungeon.home.heroes.windows;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.DarkUtils;
import com.bradario.dungeon.common.Strings;
import com.bradario.dungeon.engine.Assets;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.engine.SoundManager;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkLabel;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.NinePatchParameter;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.MyActions;
import com.bradario.dungeon.test.heroui.ActiveSkillInfoWindow;
import com.bradario.dungeon.test.heroui.SkillInfoWindow;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.test.ui.CompareThingWindow;
import com.bradario.dungeon.test.ui.ThingWindow;
import com.bradario.dungeon.tutorial.PrintLabel;
import com.bradario.dungeon.widgets.BackFrontButton;

public class UIBuilder {

    public static void addCloseListener(final Actor actor, final DarkGroup parent) {
        // Clearing first means repeated calls never stack handlers, but it also drops any other
        // listener the actor had.
        actor.clearListeners();
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The parent is hidden first, then the window sound plays.
                parent.hide();
                SoundManager.ins().playSound(AssetPath.OPEN_WINDOW);
            }
        });
    }

    public static void addUpgradeArrow(DarkGroup holder) {
        // Removing any existing arrow first means calling this again leaves only one arrow on the
        // holder.
        removeUpgradeArrow(holder);
        Actor arrow = createUpgradeArrow();
        holder.addActor(arrow);
        // The arrow's top-right corner sits 5 px inside the holder's top-right corner.
        arrow.setPosition(holder.getWidth() - 5, holder.getHeight() - 5, Align.top | Align.right);
        // The bottom origin makes any scaling or rotation from the action pivot on the arrow's
        // base.
        arrow.setOrigin(Align.bottom);
        // The arrow does not swallow touches meant for the holder underneath.
        arrow.setTouchable(Touchable.disabled);
        arrow.addAction(MyActions.upgradeArrowAction());

    }

    public static void addXNLabel(Group holder, int n) {
        // For example, n = 3 gives a red "X3" pinned to the holder's top-left corner.
        Actor label = UIBuilder.createLabelWhite25Outline("X" + n);
        label.setColor(Color.RED);
        holder.addActor(label);
        label.setPosition(0, holder.getHeight(), Align.topLeft);
    }

    public static ActiveSkillInfoWindow createActiveSkillWindow() {
        return new ActiveSkillInfoWindow();
    }

    public static DarkImage createAlarm() {
        return new DarkImage("alarm_dot");
    }

    public static BackFrontButton createBackFrontButton(Actor back, Actor front) {
        return new BackFrontButton(back, front);
    }

    public static DarkImage createBitcoin() {
        return new DarkImage("bitcoin");
    }

    public static DarkImage createBlackQuad() {
        // A nine-patch with 5 px borders stretched to the full stage, used as the dimming backdrop
        // behind popups.
        return new DarkImage("quad", 5, 5, 5, 5, DarkStage.w, DarkStage.h);
    }

    public static DarkImage createCellRound(float w, float h) {
        return new DarkImage("cell_round", 10, 10, 10, 10, w, h);
    }

    public static DarkImage createCloseBtn() {
        return new DarkImage("close_btn");
    }

    /**
     * Adds the button to the group and wires it to hide that group, while the caller still sets
     * its position.
     */
    public static DarkImage createCloseBtnLazy(final DarkGroup group) {
        final DarkImage close = createCloseBtn();
        group.addActor(close);
        addCloseListener(close, group);
        return close;
    }

    public static CompareThingWindow createCompareThingWindow() {
        return new CompareThingWindow();
    }

    public static DarkImage createEquipmentHolder(float w, float h) {
        return new DarkImage("equipment_holder", 50, 50, 90, 50, w, h);
    }

    public static DarkImage createFrame(float w, float h) {
        // The frame is 20 px larger in each dimension than the content, so 100 by 50 gives 120 by
        // 70. When centered on the content, that leaves a 10 px border on every side.
        return new DarkImage("white_glow_frame", 20, 20, 20, 20, w + 20, h + 20);
    }

    public static DarkButton createGreenButton(String t) {
        return new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, t);

    }

    public static DarkImage createGuiBack(float w, float h) {
        return new DarkImage("gui_back", 20, 20, 20, 20, w, h);
    }

    public static DarkImage createGuiBack2(float w, float h) {
        return new DarkImage("gui_back2", 20, 20, 20, 20, w, h);
    }

    public static DarkImage createGuiHolder(float w, float h) {
        // Builds the same kind of 20 px-border nine-patch as createGuiBack, but through a
        // NinePatchParameter.
        NinePatchParameter parameter = new NinePatchParameter(20, 20, 20, 20, w, h);
        return new DarkImage("gui_holder", parameter);
    }

    public static DarkImage createGuiStatsBack(float w, float h) {
        return new DarkImage("stats_holder", 50, 50, 90, 50, w, h);
    }

    public static DarkImage createInvCell(float w, float h) {
        return new DarkImage("inv_cell", 10, 10, 10, 10, w, h);
    }

    public static DarkLabel createLabelWhite15Outline(String text) {
        return new DarkLabel(text, LabelStyles.showcard_gothicoutline15);
    }

    public static DarkLabel createLabelWhite25Outline(String text) {
        return new DarkLabel(text, LabelStyles.showcard_gothicoutline25);
    }

    public static DarkLabel createLabelWhite25Outline(String text, int align) {
        DarkLabel label = createLabelWhite25Outline(text);
        // Sets how the text is aligned inside the label's bounds, using Align flags.
        label.setAlignment(align);
        return label;
    }

    public static DarkLabel createLabelWhiteOutline20(String text) {
        return new DarkLabel(text, LabelStyles.showcard_gothicoutline20);
    }

    public static DarkLabel createLabelYellow30(String text) {
        return new DarkLabel(text, LabelStyles.yellowFont30);
    }

    public static DarkImage createLoupe() {
        return new DarkImage("loupe");
    }

    public static DarkImage createNewGuiHolder(float w, float h) {
        return new DarkImage("win_gui_holder", 50, 50, 90, 50, w, h);
    }

    public static DarkButton createNoButton() {
        return createRedButton(Tr.get("no"));
    }

    public static DarkImage createPlus() {
        return new DarkImage("green_plus");
    }

    public static DarkImage createPlusWithMigAction() {
        DarkImage plus = createPlus();
        // Each cycle shrinks the image to 80 % in 0.15 s and grows it back in 0.15 s, and the
        // cycle repeats forever.
        plus.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.15f),
                Actions.scaleTo(1, 1, 0.15f)
        )));
        // A center origin makes the pulse scale in place instead of from the bottom-left corner.
        plus.setOrigin(Align.center);
        return plus;
    }

    public static PrintLabel createPrintLabelWhite25Outline() {
        return new PrintLabel(LabelStyles.showcard_gothicoutline25);
    }

    public static DarkImage createQuadPause(float w, float h) {
        return new DarkImage("quad_pause", 5, 5, 5, 5, w, h);
    }

    public static DarkButton createRedButton(String t) {
        return new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, t);
    }

    public static DarkImage createRewardCell(float w, float h) {
        return new DarkImage(Strings.REWARD_CELL, 10, 10, 10, 10, w, h);
    }

    public static NinePatchDrawable createScrollKnob(float w, float h) {

        // The knob's nine-patch insets are 20, 20, 35 and 35, stretched to w by h.
        NinePatch ninePatch = DarkUtils.createNinePatch(Assets.getRegion("scroll_knob"), 20, 20, 35, 35, w, h);
        NinePatchDrawable drawable = new NinePatchDrawable(ninePatch);
        return drawable;
    }

    public static SkillInfoWindow createSkillWindow() {
        return new SkillInfoWindow();
    }

    public static DarkImage createStar() {
        return new DarkImage("quality_star");
    }

    public static DarkImage createStatsHolder(float w, float h) {
        return new DarkImage("stats_holder", 50, 50, 90, 50, w, h);
    }

    public static Actor createTextLine(String text, float w, float h) {
        // A reward-cell background with the text label in front of it, combined by
        // BackFrontButton.
        return createBackFrontButton(createRewardCell(w, h), createLabelWhite25Outline(text));
    }

    public static ThingWindow createThingWindow() {
        return new ThingWindow();
    }

    public static DarkImage createUpgradeArrow() {
        return new DarkImage("upgrade_arrow");
    }

    public static DarkImage createUpgradeBtn(float width, float height) {
        return new DarkImage("upgrade_btn", 20, 20, 20, 20, width, height);
    }

    public static DarkImage createVideoRewardIcon() {
        return new DarkImage("video_reward_icon");
    }

    public static DarkImage createWhitePixel(float w, float h) {
        return new DarkImage("white_pixel", 1, 1, 1, 1, w, h);
    }

    public static DarkImage createWhiteQuad(float w, float h) {
        return new DarkImage("white_quad", 1, 1, 1, 1, w, h);
    }

    public static DarkButton createYesButton() {
        return createGreenButton(Tr.get("yes"));
    }

    public static void removeUpgradeArrow(DarkGroup group) {
        // The arrow is found by the actor name "upgrade_arrow", and nothing happens if no actor
        // has that name.
        Actor actor = group.findActor("upgrade_arrow");
        if (actor != null) actor.remove();
    }

    public static void setPositionToActorCenter(Actor actor, Actor center) {
        // center's midpoint is read in its parent's coordinates, so the result lines up only when
        // both actors share that coordinate space.
        actor.setPosition(center.getX(Align.center), center.getY(Align.center), Align.center);
    }

    public static void setPositionToDarkStageCenter(Actor actor) {
        // Centers the actor on DarkStage's half width and half height.
        actor.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
    }

    public static void setPositionToStageCenter(Actor actor) {
        // Uses the same coordinates as setPositionToDarkStageCenter.
        actor.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
    }

    public static DarkImage createCloseBtn(DarkGroup parent) {
        // Unlike createCloseBtnLazy, this only wires the listener and does not add the button to
        // parent.
        final DarkImage close = createCloseBtn();
        addCloseListener(close, parent);
        return close;
    }

    public static DarkButton createGreenButton(String t, float w, float h) {

        // The sized variant uses 5 px nine-patch borders stretched to w by h, in the same region
        // and label style as the default green button.
        return new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, t, 5, 5, 5, 5, w, h);
    }

    public static DarkButton createRedButton(String t, float w, float h) {

        // Red counterpart of the sized green button, with the same 5 px borders and label style.
        return new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, t, 5, 5, 5, 5, w, h);
    }

}
