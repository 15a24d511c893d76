/*
 * Full-screen editor for the on-screen game controls. Each control image is wrapped in a
 * MovingElement, stored by name in uiActors, and given its own gesture listener so that dragging
 * it moves it. Touching a control makes it the shared gestureTarget, frames it with pickImage, and
 * places the scale handle at its scaled top-right corner; dragging that handle rescales the
 * target. OK saves every control through PositionSaver and hides the window, reset restores the
 * default layout, and show reloads the saved positions; createHandling chooses which controls are
 * visible for a handling type.
 */
package com.bradario.dungeon.test.settings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.translation.Tr;

import com.badlogic.gdx.math.MathUtils;

public class HandlingSetupWindow extends DarkGroup {
    public static String TAG = "HandlingSetupWindow";

    private DarkImage back;
    private DarkImage front;
    private DarkImage pickImage;
    private DarkButton start;
    private DarkButton reset;
    private DarkImage scaleBtn;
    private DarkImage myMovingPad, shootPad, moveButton, jumpButton, shootButton, reloadBtn, switchWeaponBtn, activeSkillsView;
    private ObjectMap uiActors;
    /**
     * The control touched most recently; touchDown sets it, and the scale handle's listener and
     * resetScaleBtnPosition read it, so scaling always acts on the last control picked.
     */
    private Actor gestureTarget;

    public HandlingSetupWindow() {
        super(DarkStage.w, DarkStage.h);
        setName(TAG);
        back = new DarkImage("menu_back");
        front = new DarkImage("menu_front");
        pickImage = new DarkImage("joystick_quad", 30, 30, 30, 30, DarkStage.halfW * 0.7f, DarkStage.halfH * 0.5f);

        back.setScaleFor(DarkStage.w, DarkStage.h);
        front.setScaleFor(DarkStage.w, DarkStage.h);
        front.setPosition(0, -100, Align.bottomLeft);
        uiActors = new ObjectMap();

        addActor(back);
        addActor(front);

        start = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, "OK");
        reset = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("reset"));
        scaleBtn = new DarkImage("loupe");
        myMovingPad = new DarkImage("joystick5");
        shootPad = new DarkImage("joystick2");
        moveButton = new DarkImage("move_btn");
        jumpButton = new DarkImage("jump_btn");
        shootButton = new DarkImage("atk_btn");
        reloadBtn = new DarkImage("reload");
        switchWeaponBtn = new DarkImage("swipe_btn");
        activeSkillsView = new DarkImage("skill_btn");

        start.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);
        reset.setPosition(DarkStage.halfW, DarkStage.h - reset.getWidth(), Align.top);

        start.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                save();
                hide();
            }
        });

        reset.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                resetAllUi();
            }
        });

        hide();

        scaleBtn.addListener(scaleBtnGestureListener());

        addActor(pickImage);

        // initActors must run before addActorsToGroup, which iterates uiActors. resetAllUi then
        // places the added controls and hides the pick frame and the scale handle.
        initActors();
        addActorsToGroup();
        resetAllUi();

        // These are added last, so scene2d draws them above the movable controls and hit-tests
        // them first where they overlap.
        addActor(scaleBtn);
        addActor(start);
        addActor(reset);
    }

    private void addActorsToGroup() {
        for (Object value : uiActors.values()) {
            MovingElement element = (MovingElement) value;
            // With the origin half a unit from the bottom-left corner, scaling grows a control up
            // and to the right, which matches how the handle and the frame measure its scaled size
            // from that corner.
            element.actor.setOrigin(0.5f, 0.5f);
            element.actor.addListener(handlingGestureListener(element));
            element.actor.setTouchable(Touchable.enabled);
            addActor(element.actor);
        }
    }

    private float getScaleHeight(Actor a) {
        return a.getHeight() * a.getScaleY();
    }

    private float getScaleWidth(Actor a) {
        return a.getWidth() * a.getScaleX();
    }

    private ActorGestureListener handlingGestureListener(final MovingElement element) {
        return new ActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                float newX = element.actor.getX() + deltaX * element.actor.getScaleX();
                float newY = element.actor.getY() + deltaY * element.actor.getScaleX();
                element.actor.setPosition(newX, newY);

                // Keeps the scale handle's top-right corner on the moved control's scaled
                // top-right corner; it relies on touchDown having already made this control the
                // gestureTarget.
                scaleBtn.setPosition(gestureTarget.getX(Align.bottomLeft) + getScaleWidth(gestureTarget),
                        gestureTarget.getY(Align.bottomLeft) + getScaleHeight(gestureTarget), Align.topRight);
                pickImage.setPosition(gestureTarget.getX(12),
                        gestureTarget.getY(12), Align.bottomLeft);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Picking a control here is what every later pan and scale gesture acts on.
                gestureTarget = element.actor;
                scaleBtn.setPosition(gestureTarget.getX(Align.bottomLeft) + getScaleWidth(gestureTarget),
                        gestureTarget.getY(Align.bottomLeft) + getScaleHeight(gestureTarget), Align.topRight);
                pickImage.setPosition(gestureTarget.getX(Align.bottomLeft),
                        gestureTarget.getY(Align.bottomLeft), Align.bottomLeft);
                // The frame takes the control's scaled size, so it outlines the control exactly at
                // any scale.
                pickImage.setSize(getScaleWidth(gestureTarget), getScaleHeight(gestureTarget));
                // The frame is always shown on touch; the handle appears only if the element
                // allows scaling.
                setVisibleScaleElements(true, element.canScale);
                
            }
        };
    }

    private void initActors() {
        // All eight controls are registered as scalable. save and setElementsPositions look the
        // controls up under the tag names taken from UiImagesTags.allTags.
        uiActors.put("myMovingPad", new MovingElement(myMovingPad, true));
        uiActors.put("shootPad", new MovingElement(shootPad, true));
        uiActors.put("moveButton", new MovingElement(moveButton, true));
        uiActors.put("jumpButton", new MovingElement(jumpButton, true));
        uiActors.put("shootButton", new MovingElement(shootButton, true));
        uiActors.put("reloadBtn", new MovingElement(reloadBtn, true));
        uiActors.put("switchWeaponButton", new MovingElement(switchWeaponBtn, true));
        uiActors.put("ActiveSkillsView", new MovingElement(activeSkillsView, true));
    }

    private void resetAllUi() {
        // Only the controls placed by resetUi and resetControls get default positions and a scale
        // of 1; the pick frame and handle are then hidden.
        resetUi();
        resetControls();
        setVisibleScaleElements(false,false);
    }

    private void resetControls() {
        SafeArea area = ActionResolver.getSafeAreaInsets();
        // The two pads sit in the bottom corners, just inside the safe-area insets.
        new ImageStats(1, area.left, 0, Align.bottomLeft).setTo(myMovingPad);
        new ImageStats(1, DarkStage.w - area.right, 0, Align.bottomRight).setTo(shootPad);
        new ImageStats(1, area.left + 10, 40, Align.bottomLeft).setTo(moveButton);
        // jumpButton takes moveButton's centre height, and shootButton sits 25 to the left of
        // jumpButton, so these lines must run in this order.
        new ImageStats(1, DarkStage.w - 60 - area.right, moveButton.getY(Align.center), Align.right).setTo(jumpButton);
        new ImageStats(1, jumpButton.getX(Align.left) - 25, jumpButton.getY(Align.center), Align.right).setTo(shootButton);
    }

    private void resetScaleBtnPosition() {
        // Moves the handle over 0.1 s so that its own scaled top-right corner meets the target's
        // scaled top-right corner, which snaps it back after a drag that left it elsewhere.
        scaleBtn.addAction(Actions.moveTo(gestureTarget.getX(12) + getScaleWidth(gestureTarget) - scaleBtn.getScaleWidth(),
                gestureTarget.getY(12) + getScaleHeight(gestureTarget) - scaleBtn.getScaleHeight(), 0.1f));
    }

    private void resetUi() {
        SafeArea area = ActionResolver.getSafeAreaInsets();
        // With Align.right, y is reloadBtn's centre, so its bottom edge lands on the midline; for
        // a height of 720 and a button of 100 the centre is 410 and the bottom is 360. The next
        // two lines stack the other buttons 10 above and below it, so reloadBtn must be placed
        // first.
        new ImageStats(1, DarkStage.w - 10 - area.right, getHeight() / 2 + reloadBtn.getHeight() / 2, Align.right).setTo(reloadBtn);
        new ImageStats(1, DarkStage.w - 10 - area.right, reloadBtn.getY(Align.top) + 10, Align.bottomRight).setTo(switchWeaponBtn);
        new ImageStats(1, DarkStage.w - 10 - area.right, reloadBtn.getY(Align.bottom) - 10, Align.topRight).setTo(activeSkillsView);
    }

    private ActorGestureListener scaleBtnGestureListener() {
        return new ActorGestureListener() {
            float minScale = 0.25f;
            float maxScale = 2f;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                scaleBtn.setPosition(scaleBtn.getX() + deltaX, scaleBtn.getY() + deltaY);

                // The handle's top-right corner, measured from the target's bottom-left, gives the
                // wanted scaled size; dividing by the unscaled size gives the ratio for each axis.
                float deltaW = scaleBtn.getX(Align.right) - gestureTarget.getX(Align.left);
                float deltaH = scaleBtn.getY(Align.top) - gestureTarget.getY(Align.bottom);
                float gestureTargetW = gestureTarget.getWidth();
                float gestureTargetH = gestureTarget.getHeight();
                float sx = deltaW / gestureTargetW;
                float sy = deltaH / gestureTargetH;
                gestureTarget.setScale(sx);

                // uniform scale from the larger axis ratio, kept within limits
                float s = sx < sy ? sy : sx;
                // For a target of 100 by 50 at 0,0 with the handle's corner dragged to 150,50: sx
                // is 1.5, sy is 1.0 and s is 1.5, so the target becomes 150 by 75; a corner at
                // 300,50 would give 3, which clamps to 2.
                s = MathUtils.clamp(s, minScale, maxScale);
                gestureTarget.setScale(s);

                pickImage.setSize(getScaleWidth(gestureTarget), getScaleHeight(gestureTarget));
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // After release the handle snaps back to the target's corner, wherever the finger
                // left it.
                resetScaleBtnPosition();
            }
        };
    }

    /**
     * The first flag controls the pick frame and the second controls the scale handle.
     */
    private void setVisibleScaleElements(boolean pick,boolean visible) {
        pickImage.setVisible(pick);
        scaleBtn.setVisible(visible);
    }

    public void createHandling(int handlingType) {
        myMovingPad.setVisible(false);
        shootPad.setVisible(false);
        moveButton.setVisible(false);
        jumpButton.setVisible(false);
        shootButton.setVisible(false);
        
        // Auto-aim shows move, jump and shoot; the Archero type shows move and jump without shoot;
        // any other type shows the two pads. The reload, weapon-switch and skill controls are left
        // as they are.
        if(handlingType == Const.Handling.AUTO_AIM_HANDLING||handlingType == Const.Handling.ARCHERO_HANDLING) {
            moveButton.setVisible(true);
            jumpButton.setVisible(true);
            shootButton.setVisible(handlingType == Const.Handling.AUTO_AIM_HANDLING);
        }else{
            myMovingPad.setVisible(true);
            shootPad.setVisible(true);
        }
    }

    public void save() {
        // Loops uiActors.size times, which is eight after initActors, and for each index saves the
        // control stored under the tag at that index in UiImagesTags.allTags.
        for (int i = 0; i < uiActors.size; i++) {
            String name = (String) UiImagesTags.allTags.get(i);
            Actor actor = ((MovingElement) uiActors.get(name)).actor;
            PositionSaver.savePosition(actor, name);
        }
    }

    public void setElementsPositions() {
        for (int i = 0; i < uiActors.size; i++) {
            String name = (String) UiImagesTags.allTags.get(i);
            ImageStats position = PositionSaver.loadPosition(name);
            // When nothing was saved under a tag, loadPosition returns a scale of 0, which fails
            // isValid, so that control keeps its current layout.
            if (position.isValid()) position.setTo(((MovingElement) uiActors.get(name)).actor);
        }
    }

    @Override
    public void show() {
        setVisibleScaleElements(false,false);
        // Saved positions are applied before the window is shown, so the window never appears in
        // its default layout first.
        setElementsPositions();
        super.show();
    }
}
