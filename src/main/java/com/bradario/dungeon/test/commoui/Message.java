/*
 * A banner half the stage wide and 150 high that slides down from above the stage top, stays for a
 * set time, then slides back up. Clicking it hides it early. A timer advanced in act, only while
 * working is true, calls hide when it finishes. The slide time from the last show call is reused
 * for the hide slide.
 */
package com.bradario.dungeon.test.commoui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.bradario.dungeon.engine.LabelStyles;
import com.bradario.dungeon.ext.DarkGroup;
import com.bradario.dungeon.ext.DarkImage;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.DarkTimer;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;

public class Message extends DarkGroup {
    private DarkImage back;
    private static float OPEN_TIME = 0.25f;
    private static float SHOW_TIME = 2;

    private Label label;

    private boolean working = false;
    /**
     * The timer starts with a 2 second limit. Each show call overwrites this with its showTime.
     */
    private DarkTimer timer = new DarkTimer(2, new DarkTimer.TimerListener() {
        @Override
        public void onFinish() {
            hide();
        }
    });
    private float openTime = OPEN_TIME;

    public Message() {
        setSize(DarkStage.halfW, 150);
        back = UIBuilder.createRewardCell(getWidth(), getHeight());
        back.setColor(1, 1, 1, 0.7f);
        label = new Label("1", LabelStyles.showcard_gothicoutline25);
        label.setWrap(true);
        label.setSize(getWidth() - 40, getHeight() - 40);
        label.setAlignment(Align.center);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        addActor(back);
        addActor(label);
        // It starts parked with its bottom edge at the stage top, outside the visible area.
        setPosition(0, DarkStage.h, Align.bottomLeft);
        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Clearing actions stops a slide-in that is still running before the slide-out
                // starts.
                clearActions();
                hide();
            }
        });

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The timer only counts while the banner is shown, starting from zero after the reset in
        // show.
        if (working) {
            timer.update(delta);
        }
    }

    @Override
    public void hide() {
        // Sliding the bottom edge back to the stage top hides the banner. Clearing working stops
        // the timer.
        addAction(Actions.moveToAligned(0, DarkStage.h, Align.bottomLeft, openTime));
        working = false;
    }


    /**
     * Each call resets the timer and gives it the new duration, so calling show again while
     * visible restarts the countdown. The countdown also runs during the slide-in. Example:
     * show(text) slides in over 0.25 s and starts hiding 2 s after the call.
     */
    public void show(String text, float openTime, float showTime) {
        this.openTime = openTime;
        label.setText(text);
        label.setPosition(getWidth() / 2, getHeight() / 2, Align.center);
        timer.reset();
        // Aligning the top edge to the stage top brings the whole 150-high banner into view.
        addAction(Actions.moveToAligned(0, DarkStage.h, Align.topLeft, openTime));
        timer.setMaxTimerValue(showTime);
        working = true;
    }


    public void show(String text) {
        show(text, OPEN_TIME, SHOW_TIME);
    }


}
