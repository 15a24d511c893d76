/*
 * Two-step rating prompt that pauses the engine while it is open and records the player's answer
 * in GameManager. show() opens step one with yes and no; yes swaps in step two with never, later
 * and yes, while no stores RATING_NEVER. In step two, yes opens RATE_URL and stores RATING_NEVER,
 * later stores RATING_LATER and never stores RATING_NEVER. Every answer hides the window, and
 * hiding resumes the engine while resumeWhenHide is true.
 */
package com.bradario.dungeon.test.rating;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.common.Const;
import com.bradario.dungeon.engine.Engine;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkButton;
import com.bradario.dungeon.ext.SpineSkeletonActor;
import com.bradario.dungeon.test.AssetPath;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.dungeongame.UIWindow;
import com.bradario.dungeon.test.translation.Tr;

public class RatingWindow extends UIWindow {
    public static String TAG="LangSelectWindow";
    private static String RATE_URL = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    private GameManager gameMan = GameManager.getInstance();

    public DarkButton never = new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, Tr.get("never"));
    public DarkButton later = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("later"));
    public DarkButton yes = new DarkButton("upgrade_btn", LabelStyles.showcard_gothicoutline25, Tr.get("yes"));
    public DarkButton no = new DarkButton("sell_btn", LabelStyles.showcard_gothicoutline25, Tr.get("no"));
    protected Label text = new Label("Like game?", LabelStyles.showcard_gothicoutline25);

    protected SpineSkeletonActor cat;


    /**
     * When false, hide() leaves the engine paused.
     */
    public boolean resumeWhenHide = true;

    public RatingWindow() {
        super(700, 400);
        cat = SpineSkeletonActor.create(AssetPath.PET_CATY);
        setName(TAG);
        setCloseButtonVisible(false);
        text.setAlignment(Align.center);
        // Centered in the 700 by 400 window, so at (350, 200).
        text.setPosition(getWidth() / 2f, getHeight() / 2f, Align.center);
        addActor(text);
        addActor(never);
        addActor(later);
        addActor(yes);
        addActor(no);
        addActor(cat);
        cat.playAnimation("idle", true);
        // Field initializers, including resumeWhenHide and both yes listeners, run before this
        // constructor body, so this hide already calls Engine.instance.resume().
        hide();

        // never and later are visible only in step two, and no only in step one.
        never.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setRatingState(Const.Rating.RATING_NEVER);
                hide();
            }
        });

        later.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setRatingState(Const.Rating.RATING_LATER);
                hide();
            }
        });

        no.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                gameMan.setRatingState(Const.Rating.RATING_NEVER);
                hide();
            }
        });

    }

    /**
     * Attached to yes by showFirstStep.
     */
    private ClickListener yesFirstStep = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            showSecondStep();
        }
    };

    /**
     * Attached to yes by showSecondStep; the state is set to RATING_NEVER after rating, so
     * RatingController stops showing the window.
     */
    private ClickListener yesSecondStep = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            Gdx.net.openURI(RATE_URL);
            gameMan.setRatingState(Const.Rating.RATING_NEVER);
            hide();
        }
    };

    private void showSecondStep() {
        never.setVisible(true);
        later.setVisible(true);
        yes.setVisible(true);
        no.setVisible(false);
        text.setText(Tr.get("rate_step2"));

        // In the 700-wide window, never has its left edge at x=30, later is centered at 350 and
        // yes has its right edge at 670, all with their bottoms at y=30.
        never.setPosition(30, 30, Align.bottomLeft);
        later.setPosition(getWidth() / 2f, 30, Align.bottom);
        yes.setPosition(getWidth() - 30, 30, Align.bottomRight);
        // Clearing first keeps only one step's listener on yes; otherwise a click in step one
        // would also run the step-two action.
        yes.clearListeners();
        yes.addListener(yesSecondStep);

        updateCatAndYesBtnPosition();
    }

    @Override
    public void hide() {
        super.hide();
        if (resumeWhenHide)
            Engine.instance.resume();
    }

    @Override
    public void show() {
        super.show();
        // Resets the layout and the yes listener on each show, so a window closed during step two
        // reopens at step one.
        showFirstStep();
        Engine.instance.pause();
    }

    protected void showFirstStep() {

        never.setVisible(false);
        later.setVisible(false);
        yes.setVisible(true);
        no.setVisible(true);
        text.setText(Tr.get("rate_step1"));
        yes.clearListeners();
        yes.addListener(yesFirstStep);

        // 0.25 and 0.75 of 700 put the button centers at 175 and 525.
        no.setPosition(getWidth() * 0.25f, 30, Align.bottom);
        yes.setPosition(getWidth() * 0.75f, 30, Align.bottom);

        updateCatAndYesBtnPosition();
    }

    protected void updateCatAndYesBtnPosition() {
        // Puts the cat's bottom 20 below the top of yes and 20 left of its center, so the cat
        // overlaps the button; this must run after yes is positioned, as both step methods do.
        cat.setPosition(yes.getX(Align.center) - 20, yes.getY(Align.top) - 20, Align.bottom);
    }
}
