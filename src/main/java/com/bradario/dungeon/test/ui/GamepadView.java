/*
 * Builds the on-screen controls: a movement pad or move and jump buttons on the left, and a shoot
 * pad or shoot button on the right, kept inside the device safe-area insets. The handling type
 * decides which controls are visible. The constructor adds the actors and places default positions
 * before filling controlImages, tinting, and applying saved positions, because those later steps
 * iterate controlImages. Saved positions are paired with controlImages by index against
 * UiImagesTags.controlTags, so the two lists must keep the same order.
 */
package com.bradario.dungeon.test.ui;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.test.SafeArea;
import com.bradario.dungeon.test.settings.ImageStats;
import com.bradario.dungeon.test.settings.PositionSaver;
import com.bradario.dungeon.test.settings.UiImagesTags;

public class GamepadView extends DarkGroup {
    public static String TAG = "GamepadView";

    public DarkImage myMovingPad = new DarkImage("joystick5");
    public DarkImage moveButton = new DarkImage("move_btn");
    public DarkImage jumpButton = new DarkImage("jump_btn");

    public DarkImage shootButton = new DarkImage("atk_btn");
    public DarkImage shootPad = new DarkImage("joystick2");
    public DarkImage shootPadCircle = new DarkImage("joystick_circle");

    /**
     * Order matters: index i here is looked up with controlTags index i when positions are loaded.
     */
    private Array<DarkImage> controlImages = new Array<>();

    public GamepadView() {
        setName(TAG);
        addActor(myMovingPad);
        addActor(shootPad);
        addActor(shootPadCircle);
        addActor(jumpButton);
        addActor(shootButton);

        SafeArea insets = ActionResolver.getSafeAreaInsets();
        float safeLeft = insets.left;
        float safeRight = insets.right;

        // Defaults hug the safe edges; for example, with a left inset of 30 the pad's bottom-left
        // corner sits at x = 30.
        myMovingPad.setPosition(safeLeft, 0, Align.bottomLeft);
        shootPad.setPosition(DarkStage.w - safeRight, 0, Align.bottomRight);
        shootPadCircle.setPosition(shootPad.getX(Align.center), shootPad.getY(Align.center), Align.center);
        shootPadCircle.setTouchable(Touchable.disabled);

        moveButton.setPosition(safeLeft + 15, 40, Align.bottomLeft);
        // The jump button's right edge sits 60 units inside the right safe edge, at the move
        // button's vertical centre, and the shoot button sits 25 units left of the jump button on
        // the same line.
        jumpButton.setPosition(DarkStage.w - 60 - safeRight, moveButton.getY(Align.center), Align.right);
        shootButton.setPosition(jumpButton.getX(Align.left) - 25, jumpButton.getY(Align.center), Align.right);
        // moveButton is added after the others, so it draws above them.
        addActor(moveButton);

        // Both control groups start with handling type 0 until setHandlingType changes them.
        setMoveType(0);
        setShotType(0);
        // initArrays appends each time it runs, so it runs once here, before setImagesColor and
        // updateControlImagesPositions read the array.
        initArrays();
        setImagesColor();
        updateControlImagesPositions();
    }

    private void setImagesColor() {
        for (DarkImage image : controlImages) {
            image.setColor(DarkColors.alphaColor);
        }
        // shootPadCircle is not in controlImages, so it is tinted here and re-centred on shootPad
        // after saved positions load.
        shootPadCircle.setColor(DarkColors.alphaColor);
    }

    public void initArrays() {
        controlImages.add(myMovingPad);
        controlImages.add(shootPad);
        controlImages.add(moveButton);
        controlImages.add(jumpButton);
        controlImages.add(shootButton);
    }

    public void setHandlingType(int newType) {
        setMoveType(newType);
        setShotType(newType);
    }

    /**
     * Every movement control is hidden first, then auto-aim and archero handling show move and
     * jump buttons, and any other type shows the joystick.
     */
    public void setMoveType(int newType) {
        myMovingPad.setVisible(false);
        jumpButton.setVisible(false);
        moveButton.setVisible(false);

        if (newType == Const.Handling.AUTO_AIM_HANDLING || newType == Const.Handling.ARCHERO_HANDLING) {
            moveButton.setVisible(true);
            jumpButton.setVisible(true);
        } else {
            myMovingPad.setVisible(true);
        }
    }

    /**
     * Auto-aim shows the shoot button, terr handling shows the pad with its circle, and any other
     * type leaves all shot controls hidden.
     */
    public void setShotType(int newType) {
        shootButton.setVisible(false);
        shootPad.setVisible(false);
        shootPadCircle.setVisible(false);
        if (newType == Const.Handling.AUTO_AIM_HANDLING) {
            shootButton.setVisible(true);
        } else if (newType == Const.Handling.TERR_HANDLING) {
            shootPad.setVisible(true);
            shootPadCircle.setVisible(true);
        }
    }

    public void updateControlImagesPositions() {
        for (int i = 0; i < controlImages.size; i++) {
            // An entry that is not valid leaves that image at the default position set in the
            // constructor.
            ImageStats ims = PositionSaver.loadPosition(UiImagesTags.controlTags.get(i));
            if (ims.isValid()) {
                ims.setTo(controlImages.get(i));
            }
        }
        // Scaled sizes, as in TerHandling's resetCircle, so a saved pad scale keeps the circle
        // centred.
        shootPadCircle.setPosition(shootPad.getX() + shootPad.getHalfScaleWidth() - shootPadCircle.getHalfScaleWidth(),
                shootPad.getY() + shootPad.getHalfScaleHeight() - shootPadCircle.getHalfScaleHeight());

    }
}
