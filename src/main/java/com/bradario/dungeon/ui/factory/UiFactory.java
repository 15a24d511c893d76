/*
 * Builds the game's stock scene2d pieces, such as framed images, labels in several fonts, buttons
 * with text, pulsing icons and popup widgets, by passing fixed atlas names and sizes to UiImage,
 * LabeledIcon, InteractiveLabel and a few widget classes. A second set of helpers acts on actors
 * already in the scene: centring them, adding or removing a bouncing upgrade arrow, attaching a
 * hide-on-click handler and pinning a red multiplier label. Every method is static and keeps no
 * state, so callers may use them in any order.
 */
package com.bradario.dungeon.ui.factory;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Assets;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.debug.SoundManager;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.ScaleActions;
import com.bradario.dungeon.r.hud.ColorAdjustPanel;
import com.bradario.dungeon.r.hud.ItemDetailsWindow;
import com.bradario.dungeon.tutorial.TypewriterLabel;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.InteractiveLabel;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameUtils;
import com.bradario.dungeon.util.StringKeys;
import com.bradario.dungeon.widget.ActorSwapGroup;

public class UiFactory {

    public static UiImage createFrame(float width, float height) {
        return new UiImage(StringKeys.rewardCellKey, 10, 10, 10, 10, width, height);
    }

    public static NinePatchDrawable createScrollKnob(float w, float h)  {
        TextureRegion textureRegion = Assets.findRegion("scroll_knob");
        return new NinePatchDrawable(GameUtils.createNinePatch(textureRegion,20,20,35,35,w,h));
    }

    public static UiImage createQualityStar() {
        return new UiImage("quality_star");
    }

    public static UiImage createStatsHolder(float width, float height) {
        return new UiImage("stats_holder", 50, 50, 90, 50, width, height);
    }

    /**
     * The frame and its title label are built separately and handed as a pair to ActorSwapGroup,
     * with the frame passed first as the background.
     */
    public static Actor createLabeledFrame(String title, float width, float height) {
        Actor frame = createFrame(width, height);
        Actor label = createLabel(title);
        return wrapActors(frame, label);
    }

    public static ItemDetailsWindow createPanelWidget() {
        return new ItemDetailsWindow();
    }

    public static UiImage createUpgradeArrow() {
        return new UiImage("upgrade_arrow");
    }

    public static UiImage createUpgradeButton(float width, float height) {
        return new UiImage("upgrade_btn", 20, 20, 20, 20, width, height);
    }

    public static UiImage createVideoRewardIcon() {
        return new UiImage("video_reward_icon");
    }

    public static UiImage createWhitePixel(float w, float h) {
        return new UiImage("white_pixel", 1, 1, 1, 1, w, h);
    }

    public static UiImage createWhiteQuad(float width, float height) {
        return new UiImage("white_quad", 1, 1, 1, 1, width, height);
    }

    /**
     * The lookup goes by the actor name "upgrade_arrow", so it finds only an arrow whose actor
     * carries that name, and does nothing when none is found.
     */
    public static void removeUpgradeArrow(BaseGroup group) {
        Actor arrow = group.findActor("upgrade_arrow");
        if (arrow != null) arrow.remove();
    }

    /**
     * Both positions are in parent coordinates, so the two centres line up on screen only when
     * both actors share a parent.
     */
    public static void centerOn(Actor actor, Actor other) {
        actor.setPosition(other.getX(Align.center), other.getY(Align.center), Align.center);
    }

    public static void moveToScreenCenter(Actor window) {
        window.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
    }

    /**
     * clearListeners drops every listener already on the actor, so after this call a click only
     * hides the window and plays the open-window sound.
     */
    public static void addHideOnClick(Actor actor, final BaseGroup window) {
        actor.clearListeners();
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                window.hide();
                SoundManager.getInstance().playSound(AssetPaths.openWindowSound);

            }
        });
    }

    /**
     * Any earlier arrow is removed first, so calling this again on the same group leaves at most
     * one arrow, provided the lookup by name finds it.
     */
    public static void addUpgradeArrow(BaseGroup group) {
        removeUpgradeArrow(group);
        Actor container = createUpgradeArrow();
        group.addActor(container);
        // The top-right corner sits 5 units inside the group's top-right corner, e.g. at (95, 45)
        // in a 100 by 50 group.
        container.setPosition(group.getWidth() - 5, group.getHeight() - 5, Align.topRight);
        // The origin is at the bottom edge, so the bounce scales the arrow up from its base rather
        // than from its middle.
        container.setOrigin(Align.bottom);
        // The arrow ignores touches, so clicks on it reach the group underneath.
        container.setTouchable(Touchable.disabled);
        container.addAction(ScaleActions.bounce());
    }

    public static void addMultiplierLabel(Group parent, int value) {
        // A value of 3 gives the text "X3".
        String text = "X" + value;
        Actor label = createLabel(text);
        label.setColor(Color.RED);
        parent.addActor(label);
        // The label's top-left corner is put at the parent's top-left corner.
        label.setPosition(0, parent.getHeight(),Align.topLeft );
    }

    public static UiImage createAlarmDot() {
       return new UiImage("alarm_dot");
    }

    public static ActorSwapGroup wrapActors(Actor bg, Actor text){
        return new ActorSwapGroup(bg, text);
    }


    public static UiImage createBitcoinIcon() {
        return new UiImage("bitcoin");
    }

    public static UiImage createQuad() {
        // The quad is sized to the whole world width and height taken from CenteredStage.
        return new UiImage("quad", 5, 5, 5, 5, CenteredStage.worldWidth, CenteredStage.worldHeight);
    }

    public static UiImage createCloseButton() {
        return new UiImage("close_btn");
    }

    public static ColorAdjustPanel createTooltipWidget() {
        return new ColorAdjustPanel();
    }

    public static UiImage createEquipmentHolder(float width, float height) {
        return new UiImage("equipment_holder", 50, 50, 90, 50, width, height);
    }

    public static UiImage createGlowFrame(float w, float h) {
            // The glow is 20 units larger than the size asked for in each dimension, e.g. 100 by
            // 60 gives 120 by 80, so it can sit around an actor of the requested size.
            return new UiImage("white_glow_frame", 20, 20, 20, 20, w+20, h+20);
    }

    public static LabeledIcon createUpgradeButtonWithText(String text) {
        return new LabeledIcon("upgrade_btn", Fonts.regular, text);
    }

    public static LabeledIcon createUpgradeButtonWithTextAt(String text, float width, float height) {
        return new LabeledIcon("upgrade_btn", Fonts.regular, text, 5, 5, 5, 5, width, height);
    }

    public static UiImage createBackFrame(float width, float height) {
        return new UiImage("gui_back", 20, 20, 20, 20, width, height);
    }

    public static InteractiveLabel createSmallLabel(String sample) {
        return new InteractiveLabel(sample, Fonts.small);
    }

    public static InteractiveLabel createLabel(String sample) {
        return new InteractiveLabel(sample, Fonts.regular);
    }

    public static InteractiveLabel createAlignedLabel(String sample, int align) {
        // This uses the regular font, the same as createLabel.
        InteractiveLabel label = createLabel(sample);
        label.setAlignment(align);
        return label;
    }

    public static InteractiveLabel createLargeLabel(String txt) {
        return new InteractiveLabel(txt, Fonts.large);
    }

    public static InteractiveLabel createTitleLabel(String text) {
        return new InteractiveLabel(text, Fonts.title);
    }

    public static UiImage createLoupeIcon() {
        return new UiImage("loupe");
    }

    public static UiImage createGreenPlusIcon() {
        return new UiImage("green_plus");
    }

    public static UiImage createPulsingGreenPlus() {
        UiImage container = createGreenPlusIcon();

        // One cycle lasts 0.3 seconds, shrinking to 80% in 0.15 s and returning to full size in
        // 0.15 s, and it repeats until the action is removed.
        container.addAction(Actions.forever(Actions.sequence(
                Actions.scaleTo(0.8f, 0.8f, 0.15f),
                Actions.scaleTo(1f, 1f, 0.15f))));
        // A centred origin makes the icon shrink around its middle instead of towards its
        // bottom-left corner.
        container.setOrigin(Align.center);
        return container;
    }

    public static TypewriterLabel createBadgeWidget() {
        return new TypewriterLabel(Fonts.regular);
    }

    public static UiImage createPauseQuad(float width, float height) {
        return new UiImage("quad_pause", 5, 5, 5, 5,width,height);
    }

    public static LabeledIcon createSellButton(String text) {
        return new LabeledIcon("sell_btn", Fonts.regular, text);
    }

    public static LabeledIcon createSellButtonAt(String text, float width, float height) {
        return new LabeledIcon("sell_btn", Fonts.regular, text, 5, 5, 5, 5, width, height);
    }
}
