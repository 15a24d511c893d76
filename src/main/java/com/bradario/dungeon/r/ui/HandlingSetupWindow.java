/*
 * Lets the player move and resize the on-screen controls over a menu backdrop. Pressing a control
 * selects it, outlines it with padArea and puts the loupe on its top-right corner; dragging the
 * control moves it, and dragging the loupe rescales it. selected3 holds the selection that both
 * drag listeners and the loupe snap read. OK writes each control's center and scale to settings
 * and hides the window, Reset restores the built-in layout, and show2 reloads the saved layout.
 */
package com.bradario.dungeon.r.ui;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.BaseGroup;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.ui.UiImage;
import com.bradario.dungeon.util.GameStates;

public class HandlingSetupWindow extends BaseGroup {

    public static String windowName = "HandlingSetupWindow";

    private UiImage backImage = new UiImage("menu_back");
    private UiImage frontImage = new UiImage("menu_front");

    /**
     * Highlight frame that is moved and resized over whichever control is selected; it is hidden
     * until a control is pressed.
     */
    private UiImage padArea = new UiImage(
            "joystick_quad",
            30, 30, 30, 30,
            CenteredStage.centerX * 0.7f,
            CenteredStage.centerY * 0.5f
    );

    private LabeledIcon okButton = new LabeledIcon("upgrade_btn", Fonts.labelStyle, "OK");
    private LabeledIcon resetButton = new LabeledIcon("upgrade_btn", Fonts.labelStyle, Translator.translate("reset"));
    private UiImage loupeImage = new UiImage("loupe");


    private UiImage movingPad = new UiImage("joystick5");
    private UiImage shootPad = new UiImage("joystick2");
    private UiImage moveButton = new UiImage("move_btn");
    private UiImage jumpButton = new UiImage("jump_btn");
    private UiImage shootButton = new UiImage("atk_btn");
    private UiImage reloadButton = new UiImage("reload");
    private UiImage swapButton = new UiImage("swipe_btn");
    private UiImage skillButton = new UiImage("skill_btn");
    /**
     * Control keys mapped to their images and loupe flags; saveLayout and loadLayout find entries
     * here by the names in ControlKeys.
     */
    private ObjectMap<String, PadEntry> padViews = new ObjectMap<>();
    /**
     * Control pressed last; it is null until the first touchDown on a control.
     */
    private Actor selected3;


    public HandlingSetupWindow() {
        super(CenteredStage.worldWidth, CenteredStage.worldHeight);
        setName(windowName);

        backImage.scaleToFit(CenteredStage.worldWidth, CenteredStage.worldHeight);
        frontImage.scaleToFit(CenteredStage.worldWidth, CenteredStage.worldHeight);
        frontImage.setPosition(0, -100, Align.bottomLeft);
        addActor(backImage);
        addActor(frontImage);
        okButton.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);
        resetButton.setPosition(CenteredStage.centerX, CenteredStage.worldHeight - resetButton.getWidth(), Align.top);

        okButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                saveLayout();
                hide();
            }
        });
        resetButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                resetLayout();
            }
        });

        hide();

        loupeImage.addListener(createLoupeDragListener());

        addActor(padArea);

        // Pads must be registered before bindPadListeners walks padViews, and must have a parent
        // before resetLayout places them; the loupe and buttons are added after the pads so
        // scene2d draws them on top and hits them first.
        registerPads();
        bindPadListeners();
        resetLayout();
        addActor(loupeImage);
        addActor(okButton);
        addActor(resetButton);

    }

    private void snapLoupeToSelected() {
        // Moves the loupe over 0.1 s so its top-right corner meets the selected control's scaled
        // top-right corner; the target is that corner minus the loupe's scaled size, because
        // moveTo sets the bottom-left.
        loupeImage.addAction(Actions.moveTo(
                selected3.getX(Align.bottomLeft) + getScaledWidth(selected3) - loupeImage.getScaledWidth(),
                selected3.getY(Align.bottomLeft) + getScaledHeight(selected3) - loupeImage.getScaledHeight(),
                0.1f
        ));
    }

    /* ------------------------------------------------------------------ */
    /* UI layout helpers                                                  */
    /* ------------------------------------------------------------------ */

    private void layoutButtons() {

        // Align.right anchors reload by its vertical center, which sits half its height above the
        // window's middle; swap goes 10 units above reload's top and skill 10 units below its
        // bottom, all 10 units in from the right edge.
        float yStart = getHeight() / 2 + reloadButton.getHeight() / 2;
        new ImageStats(1, CenteredStage.worldWidth - 10, yStart, Align.right).applyTo(reloadButton);
        new ImageStats(1, CenteredStage.worldWidth - 10, reloadButton.getY(Align.top) + 10, Align.bottomRight).applyTo(swapButton);
        new ImageStats(1, CenteredStage.worldWidth - 10, reloadButton.getY(Align.bottom) - 10, Align.topRight).applyTo(skillButton);
    }

    // Dragging the loupe scales the selected control
    private ActorGestureListener createLoupeDragListener() {
        return new ActorGestureListener() {
            float minScale = 0.25f;
            float maxScale = 2f;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                loupeImage.setPosition(
                        loupeImage.getX() + deltaX,
                        loupeImage.getY() + deltaY);
                // The scale is the span from the control's unscaled bottom-left to the loupe's
                // top-right, divided by the control's unscaled size.
                float xDif = loupeImage.getX(Align.right) - selected3.getX(Align.bottomLeft);
                float yDif = loupeImage.getY(Align.top) - selected3.getY(Align.bottomLeft);
                float w1 = selected3.getWidth();
                float h1 = selected3.getHeight();

                float scaleX = xDif / w1;
                float scaleY = yDif / h1;

                selected3.setScale(scaleX);


                // The larger axis wins so the control scales evenly: a 100×80 control at the
                // origin with the loupe's top-right at (150, 100) gives 1.5 and 1.25, so 1.5,
                // which is then clamped to 0.25–2.
                float scale = MathUtils.clamp(scaleX < scaleY ? scaleY : scaleX, minScale, maxScale);
                selected3.setScale(scale);
                // Keeps the highlight the same size as the scaled control.
                padArea.setSize(getScaledWidth(selected3), getScaledHeight(selected3));


            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                snapLoupeToSelected();
            }
        };
    }

    private void setPadVisibility(boolean isPadActive, boolean showLoupe) {
        padArea.setVisible(isPadActive);
        loupeImage.setVisible(showLoupe);
    }

    private void bindPadListeners() {

        for (PadEntry pad : padViews.values()) {
            // An origin of half a unit lies almost on the bottom-left corner, so scaling grows the
            // control up and to the right, in line with the bottom-left measurements used by the
            // loupe.
            pad.actor.setOrigin(0.5f, 0.5f);
            pad.actor.addListener(createPadDragListener(pad));
            pad.actor.setTouchable(Touchable.enabled);
            addActor(pad.actor);
        }
    }

    private float getScaledHeight(Actor actor) {
        return actor.getHeight() * actor.getScaleY();
    }

    private float getScaledWidth(Actor actor) {
        return actor.getWidth() * actor.getScaleX();
    }

    private ActorGestureListener createPadDragListener(PadEntry padEntry) {
        return new ActorGestureListener() {

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // The drag delta is multiplied by the control's X scale on both axes before it is
                // added to the position.
                float newX = padEntry.actor.getX() + deltaX * padEntry.actor.getScaleX();
                float newY = padEntry.actor.getY() + deltaY * padEntry.actor.getScaleX();

                padEntry.actor.setPosition(newX, newY);

                // The loupe's top-right and the highlight's bottom-left follow the moved control.
                loupeImage.setPosition(selected3.getX(Align.bottomLeft) + getScaledWidth(selected3), selected3.getY(Align.bottomLeft) + getScaledHeight(selected3), Align.topRight);
                padArea.setPosition(selected3.getX(Align.bottomLeft), selected3.getY(Align.bottomLeft), Align.bottomLeft);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressing a control makes it the selection before any pan on it runs, so the pan
                // code reads this control.
                selected3 = padEntry.actor;
                loupeImage.setPosition(selected3.getX(Align.bottomLeft) + getScaledWidth(selected3), selected3.getY(Align.bottomLeft) + getScaledHeight(selected3), Align.topRight);
                padArea.setPosition(selected3.getX(Align.bottomLeft), selected3.getY(Align.bottomLeft), Align.bottomLeft);
                padArea.setSize(getScaledWidth(selected3), getScaledHeight(selected3));
                // Shows the highlight, and shows the loupe only when the entry allows it; each
                // entry registered here passes true.
                setPadVisibility(true, padEntry.showLoupe);

            }
        };
    }

    private void registerPads() {
        // Each key must also be in ControlKeys.names, because saving and loading look entries up
        // by those names and use them as settings prefixes.
        padViews.put("myMovingPad", new PadEntry(movingPad, true));
        padViews.put("shootPad", new PadEntry(shootPad, true));
        padViews.put("moveButton", new PadEntry(moveButton, true));
        padViews.put("jumpButton", new PadEntry(jumpButton, true));
        padViews.put("shootButton", new PadEntry(shootButton, true));
        padViews.put("reloadBtn", new PadEntry(reloadButton, true));
        padViews.put("switchWeaponButton", new PadEntry(swapButton, true));
        padViews.put("ActiveSkillsView", new PadEntry(skillButton, true));
    }

    private void resetLayout() {
        layoutButtons();
        layoutPads();
        // Reset also hides the highlight and loupe, but selected3 still points at the last
        // control.
        setPadVisibility(false, false);
    }

    private void layoutPads() {
        new ImageStats(1, 0, 0, Align.bottomLeft).applyTo(movingPad);
        // The two pads sit in the bottom corners; jumpButton is right-anchored 60 units from the
        // right edge at moveButton's center height, and shootButton's right edge sits 25 units
        // left of jumpButton.
        new ImageStats(1, CenteredStage.worldWidth, 0, Align.bottomRight).applyTo(shootPad);

        new ImageStats(1, 10, 40, Align.bottomLeft).applyTo(moveButton);
        new ImageStats(1, CenteredStage.worldWidth - 60, moveButton.getY(Align.center), Align.right).applyTo(jumpButton);
        new ImageStats(1, jumpButton.getX(Align.left) - 25, jumpButton.getY(Align.center), Align.right).applyTo(shootButton);

    }

    /* ------------------------------------------------------------------ */
    /* Persistence                                                       */
    /* ------------------------------------------------------------------ */

    public void saveLayout() {
        // Walks indices below the pad count and takes each key from ControlKeys.names, so that
        // list needs at least that many names and each must be a padViews key.
        int n = padViews.size;
        for (int i = 0; i < n; i++) {
            String key = ControlKeys.names.get(i);
            ImageStatsStore.saveImageStats(padViews.get(key).actor, key);
        }
    }

    public void loadLayout() {
        int n = padViews.size;
        for (int i = 0; i < n; i++) {
            String key = ControlKeys.names.get(i);
            ImageStats stats = ImageStatsStore.loadImageStats(key);
            // Controls never saved load with scale 0 and are skipped, so they keep their current
            // layout.
            if (stats.hasScale()) {
                stats.applyTo(padViews.get(key).actor);
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /* Show / Hide                                                       */
    /* ------------------------------------------------------------------ */

    @Override
    public void show2() {
        // Hides the highlight and loupe and applies any saved layout before the base class shows
        // the window.
        setPadVisibility(false, false);
        loadLayout();
        super.show2();
    }

    /**
     * Shows the controls used by the given control mode.
     */
    public void updateControlsForMode(int controllerMode) {
        // Only these five are reset; reload, swap and skill keep their visibility.
        movingPad.setVisible(false);
        shootPad.setVisible(false);
        moveButton.setVisible(false);
        jumpButton.setVisible(false);
        shootButton.setVisible(false);

        // Idle and paused show the move and jump buttons, with shoot only when idle; every other
        // mode shows the two pads instead.
        if (controllerMode == GameStates.stateIdle || controllerMode == GameStates.statePaused) {
            moveButton.setVisible(true);
            jumpButton.setVisible(true);
            shootButton.setVisible(controllerMode == GameStates.stateIdle);
        } else {
            movingPad.setVisible(true);
            shootPad.setVisible(true);
        }
    }
}
