package com.bradario.dungeon.test.leaderboards;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.common.ActionResolver;
import com.bradario.dungeon.ext.DarkColors;
import com.bradario.dungeon.home.heroes.windows.UIBuilder;
import com.bradario.dungeon.test.GameManager;
import com.bradario.dungeon.test.translation.Tr;
import com.bradario.dungeon.utils.FlatKeeper;

/**
 * Drives a LeaderboardWindow for the battle or the hell leaderboard. Signed out, it offers sign-in;
 * signed in, it asks for the player's score and opens the leaderboard on the leaders button.
 */
public class LeaderboardWindowController implements LeaderboardScoreReceiver {
    public static String BATTLE_LEADERBOARD = "BATTLE_LEADERBOARD_ID_PLACEHOLDER";
    /**
     * The id DungeonHellLogic submits the hell wave to.
     */
    public static String HELL_LEADERBOARD = "LEADERBOARD_ID_PLACEHOLDER";

    /**
     * Stored keys join a prefix and the leaderboard id, so each mode keeps its own last rank and
     * score.
     */
    private static String OLD_RANK_KEY = "leaderOldRank";
    private static String OLD_SCORE_KEY = "leaderOldScore";
    private FlatKeeper keeper = GameManager.getInstance().getKeeper();
    private LeaderboardWindow window;
    private Array<Actor> colorActors = new Array<>();
    private boolean battleMode = true;

    public LeaderboardWindowController(boolean battleMode) {
        this.battleMode = battleMode;
        window = new LeaderboardWindow();
        UIBuilder.setPositionToDarkStageCenter(window);

        // setMode runs first, so the saved rank and score replace the placeholder text that the
        // sign-in view writes.
        setMode(battleMode);
        showOldResult();

        colorActors.addAll(window.back, window.rankLabel, window.scoreLabel);
        window.battleButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setMode(true);
            }
        });
        window.hellButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setMode(false);
            }
        });
    }

    private String getLeaderboardId() {
        return battleMode ? BATTLE_LEADERBOARD : HELL_LEADERBOARD;
    }

    private long getOldRank() {
        return keeper.loadLong(OLD_RANK_KEY + getLeaderboardId(), 0);
    }

    private long getOldScore() {
        return keeper.loadLong(OLD_SCORE_KEY + getLeaderboardId(), 0);
    }

    private String rankToString(long rank) {
        // A negative rank shows the translated "rank_is_low" text; with nothing saved the rank
        // reads 0.
        return rank < 0 ? Tr.get("rank_is_low") : rank + "";
    }

    private void showOldResult() {
        showResult(getOldRank(), getOldScore());
    }

    /**
     * Passing true hides the rank and score labels and shows the gear.
     */
    private void setLoading(boolean loading) {
        window.rankLabel.setVisible(!loading);
        window.scoreLabel.setVisible(!loading);
        window.gearActor.setVisible(loading);
    }

    private void setColor(Color color) {
        for (Actor a : colorActors)
            a.setColor(color);
    }

    private void setMode(boolean battle) {
        battleMode = battle;
        window.setBattleMode(battleMode);
        update();
    }

    private void showSignInButton() {
        setColor(DarkColors.disabledColor);
        window.leadersButton.setText(Tr.get("sign_in"));
        window.leadersButton.setColor(Color.WHITE);
        // Old listeners are cleared first, so repeated updates never stack click handlers.
        window.leadersButton.clearListeners();
        window.leadersButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.signIn(new Runnable() {
                    @Override
                    public void run() {
                        update();
                    }
                });
            }
        });
        window.battleButton.setVisible(false);
        window.hellButton.setVisible(false);
        window.rankLabel.setText(Tr.get("rank"));
        window.scoreLabel.setText(Tr.get("score"));
    }

    private void showLeadersButton(final String leaderboardId) {
        setColor(DarkColors.enabledColor);
        window.leadersButton.setText(Tr.get("leaders"));
        // Cleared so the sign-in handler no longer fires after switching to this view.
        window.leadersButton.clearListeners();
        window.leadersButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ActionResolver.showLeaderboard(leaderboardId);
            }
        });
    }

    private void showResult(long rank, long score) {
        window.rankLabel.setText(Tr.get("rank") + ": " + rankToString(rank));
        window.scoreLabel.setText(Tr.get("score") + ": " + score);
    }

    public LeaderboardWindow getWindow() {
        return window;
    }

    public void show() {
        window.show();
    }

    /**
     * Signed in, shows the leaders button and the gear while the player's score is requested;
     * otherwise shows the sign-in button.
     */
    public void update() {
        String leaderboardId = getLeaderboardId();

        if (ActionResolver.isSignIn()) {
            showLeadersButton(leaderboardId);
            setLoading(true);
            ActionResolver.getCurrentPlayerLeaderboardScore(leaderboardId, this);
            window.battleButton.setVisible(false);
            window.hellButton.setVisible(false);
        } else {
            showSignInButton();
        }
    }
}
