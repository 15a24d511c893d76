/*
 * Two-step rating prompt that pauses the game while it is visible. show2 opens step one with yes
 * and no buttons; yes switches to step two, where never, later and yes appear and yes opens the
 * store page. Every answer records a value through setFireRate and hides the window, which resumes
 * the game.
 */
package com.bradario.dungeon.rate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.debug.Config;
import com.bradario.dungeon.debug.Fonts;
import com.bradario.dungeon.progress.AssetPaths;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.r.hud2.OverlayPanel;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.ui.AnimatedActor;
import com.bradario.dungeon.ui.LabeledIcon;
import com.bradario.dungeon.util.IndexConstants;

public class RateWindow extends OverlayPanel {

    public static String windowName = "LangSelectWindow";

    private static String storeUrl = "https://play.google.com/store/apps/details?id=com.example.game";

    /**
     * Captured once at construction; all answers are written to this instance.
     */
    private GameData game = GameData.getInstance();

    public LabeledIcon neverButton = new LabeledIcon("sell_btn", Fonts.mainStyle, Translator.translate("never"));
    public LabeledIcon laterButton = new LabeledIcon("upgrade_btn", Fonts.mainStyle, Translator.translate("later"));
    public LabeledIcon yesButton = new LabeledIcon("upgrade_btn", Fonts.mainStyle, Translator.translate("yes"));
    public LabeledIcon noButton = new LabeledIcon("sell_btn", Fonts.mainStyle, Translator.translate("no"));

    protected Label likeLabel = new Label("Like game?", Fonts.mainStyle);
    /**
     * The mascot follows the yes button in both steps; see updateMascotPosition.
     */
    protected AnimatedActor mascot = AnimatedActor.create(AssetPaths.petCatyTexture);

    public RateWindow() {
        super(700, 400);

        setName(windowName);
        setHintVisible(false);

        likeLabel.setAlignment(Align.center);
        likeLabel.setPosition(getWidth() / 2, getHeight() / 2, Align.center);

        addActor(likeLabel);

        addActor(neverButton);
        addActor(laterButton);
        addActor(yesButton);
        addActor(noButton);

        addActor(mascot);
        mascot.play("idle", true);
        // This runs the hide override below, so Config.gameController must already exist when the
        // window is built.
        hide();

        neverButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Never records firstIndex, the same value as no and the store tap; only later
                // records noneIndex.
                game.setFireRate(IndexConstants.firstIndex);
                hide();
            }
        });

        laterButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setFireRate(IndexConstants.noneIndex);
                hide();
            }
        });

        noButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setFireRate(IndexConstants.firstIndex);
                hide();
            }
        });
    }

    /**
     * Yes in step one; showStepOne puts it on yesButton.
     */
    private ClickListener nextStepListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showStepTwo();
        }
    };

    /**
     * Yes in step two opens the store page, then records the answer and closes the window,
     * resuming the game.
     */
    private ClickListener openStoreListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.net.openURI(storeUrl);
            game.setFireRate(IndexConstants.firstIndex);
            hide();
        }
    };

    private void showStepTwo() {
        neverButton.setVisible(true);
        laterButton.setVisible(true);
        yesButton.setVisible(true);
        noButton.setVisible(false);

        likeLabel.setText(Translator.translate("rate_step2"));

        // Step two places three buttons 30 px from the bottom: never at the left edge, later
        // centred at 350 on the 700-wide panel, yes against the right edge.
        neverButton.setPosition(30, 30, Align.bottomLeft);
        laterButton.setPosition(getWidth() / 2f, 30, Align.bottom);
        yesButton.setPosition(getWidth() - 30, 30, Align.bottomRight);

        // Clearing before adding keeps exactly one listener on yes; without it, moving between
        // steps would stack listeners and one tap could both advance and open the store.
        yesButton.clearListeners();
        yesButton.addListener(openStoreListener);
        updateMascotPosition();
    }

    @Override
    public void show2() {
        // Step one is laid out after the base show, so every reopening starts at step one with its
        // yes listener.
        super.show2();
        showStepOne();
        Config.gameController.pause();
    }

    @Override
    public void hide() {
        super.hide();
        Config.gameController.resume();
    }

    /**
     * Hide 'later' and 'never' buttons
     */
    protected void showStepOne() {
        neverButton.setVisible(false);
        laterButton.setVisible(false);
        yesButton.setVisible(true);
        noButton.setVisible(true);

        likeLabel.setText(Translator.translate("rate_step1"));

        yesButton.clearListeners();
        yesButton.addListener(nextStepListener);

        // On the 700-wide panel, no is centred at 175 and yes at 525.
        noButton.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yesButton.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        updateMascotPosition();
    }

    protected void updateMascotPosition() {
        // Must run after yesButton is positioned: the mascot's bottom centre sits 20 px left of
        // the button's centre and 20 px below its top.
        mascot.setPosition(yesButton.getX(Align.center) - 20, yesButton.getY(Align.top) - 20, Align.bottom);
    }
}
