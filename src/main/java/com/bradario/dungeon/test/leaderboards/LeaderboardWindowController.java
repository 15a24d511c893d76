/*
 * Drives the leaderboard window for two modes, battle and hell, chosen by a boolean. Each mode's
 * key picks both the leaderboard id sent to ActionResolver and the preference keys that hold the
 * last stored rank and score. update checks sign-in. When signed out, it tints the window disabled
 * and turns the main button into a sign-in button whose callback reruns update. When signed in, it
 * makes that button open the mode's leaderboard, shows the overlay in place of the labels and asks
 * for the player's score with this controller as receiver. setMode records the mode, highlights it
 * and always ends in update.
 */
package com.bradario.dungeon.test.leaderboards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.utils.FlatKeeper;
import com.bradario.dungeon.ext.DarkStage;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.common.ActionResolver;

public class LeaderboardWindowController implements LeaderboardScoreReceiver {

    /**
     * Each prefix is joined with the mode key, so every mode has its own stored rank and score,
     * e.g. "leaderOldRank" followed by the battle leaderboard id.
     */
    private static String oldRankKeyPrefix = "leaderOldRank";
    private static String oldScoreKeyPrefix = "leaderOldScore";
    /**
     * The keeper is taken from the GameManager singleton once, when the controller is built.
     */
    private FlatKeeper prefs = GameManager.getInstance().getKeeper();
    private LeaderboardWindow view;
    private Array<Actor> tintedActors = new Array<>();
    private boolean worldMode = true;

    public LeaderboardWindowController(boolean worldMode) {
        this.worldMode = worldMode;
        view = new LeaderboardWindow();
        view.setPosition(DarkStage.halfW, DarkStage.halfH, Align.center);

        // setMode runs update before tintedActors is filled. showOldResult then overwrites the
        // label text that update wrote with the stored rank and score.
        setMode(worldMode);
        showOldResult();

        tintedActors.addAll(view.background, view.rankLabel, view.scoreLabel);
        view.battleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setMode(true);
            }
        });
        view.hellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setMode(false);
            }
        });
    }

    // leaderboard id of the selected mode
    private String getModeKey() {
        return worldMode ? "YOUR_BATTLE_LEADERBOARD_ID" : "YOUR_HELL_LEADERBOARD_ID";
    }

    private long getOldRank() {
        // 0 is returned when nothing has been stored yet for this mode.
        return prefs.loadLong(oldRankKeyPrefix + getModeKey(), 0);
    }

    private long getOldScore() {
        return prefs.loadLong(oldScoreKeyPrefix + getModeKey(), 0);
    }

    private String formatRank(long rank) {
        // A negative rank shows the translated low-rank text; any other value shows the number, so
        // 42 gives "42" and the default 0 gives "0".
        return rank < 0 ? Tr.get("rank_is_low") : rank + "";
    }

    private void showOldResult() {
        showScores(getOldRank(), getOldScore());
    }

    /**
     * true shows the overlay and hides both labels; false does the reverse.
     */
    private void setScoreVisible(boolean b) {
        view.rankLabel.setVisible(!b);
        view.scoreLabel.setVisible(!b);
        view.overlay.setVisible(b);
    }

    private void tintAll(Color color) {
        for (Actor a : tintedActors)
            a.setColor(color);
    }

    private void setMode(boolean mode) {
        worldMode = mode;
        view.setHighlighted(worldMode);
        update();
    }

    private void showSignInButton() {
        tintAll(DarkColors.disabledColor);
        view.leadersButton.setText(Tr.get("sign_in"));
        view.leadersButton.setColor(Color.WHITE);
        // Old listeners are cleared first, so repeated updates never stack tap handlers.
        view.leadersButton.clearListeners();
        view.leadersButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.signIn(new Runnable() {
                    @Override
                    public void run() {
                        // The state is checked again only when the sign-in callback runs.
                        update();
                    }
                });
            }
        });
        // The mode buttons stay hidden in both views that update chooses.
        view.battleButton.setVisible(false);
        view.hellButton.setVisible(false);
        view.rankLabel.setText(Tr.get("rank"));
        view.scoreLabel.setText(Tr.get("score"));
    }

    /**
     * modeKey is captured when the listener is made, so the button keeps opening that mode's board
     * until a later update replaces the listener.
     */
    private void showLeadersButton(final String modeKey) {
        tintAll(DarkColors.enabledColor);
        view.leadersButton.setText(Tr.get("leaders"));
        view.leadersButton.clearListeners();
        view.leadersButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.showLeaderboard(modeKey);
            }
        });
    }

    private void showScores(long rank, long score) {
        setLabels(formatRank(rank), score + "");
    }

    private void setLabels(String rank, String score) {
        // Each label reads as the translated word, a colon and the value, e.g. rank 42 gives
        // "Rank: 42" when "rank" translates to "Rank".
        view.rankLabel.setText(Tr.get("rank") + ": " + rank);
        view.scoreLabel.setText(Tr.get("score") + ": " + score);
    }

    public LeaderboardWindow getWindow() {
        return view;
    }

    public void hideView() {
        view.hide();
    }

    public void show() {
        view.show();
    }

    public void update() {
        boolean multiplayerEnabled = ActionResolver.isSignIn();
        String modeKey = getModeKey();

        if (multiplayerEnabled) {
            showLeadersButton(modeKey);
            setScoreVisible(true);
            // The labels stay hidden behind the overlay after this call; the controller itself is
            // passed as the score receiver.
            ActionResolver.getCurrentPlayerLeaderboardScore(modeKey, this);
            view.battleButton.setVisible(false);
            view.hellButton.setVisible(false);
        } else {
            showSignInButton();
        }
    }
}
