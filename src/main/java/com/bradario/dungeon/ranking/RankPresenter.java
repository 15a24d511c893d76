package com.bradario.dungeon.ranking;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.bradario.dungeon.progress.GameData;
import com.bradario.dungeon.locale.Translator;
import com.bradario.dungeon.storage.SettingsStore;
import com.bradario.dungeon.ui.CenteredStage;
import com.bradario.dungeon.ui.TapListener;
import com.bradario.dungeon.ui.UiColors;
import com.bradario.dungeon.util.GameServices;

public class RankPresenter implements RankItem {

    /**
     * Stored keys join a prefix and the leaderboard id, so each mode keeps its own last rank and
     * score.
     */
    private static String oldRankKeyPrefix = "leaderOldRank";
    private static String oldScoreKeyPrefix = "leaderOldScore";
    private SettingsStore prefs = GameData.getInstance().getFlatKeeper();
    private RankPanel view;
    private Array<Actor> tintedActors = new Array<>();
    private boolean worldMode = true;

    public RankPresenter(boolean worldMode) {
        this.worldMode = worldMode;
        view = new RankPanel();
        view.setPosition(CenteredStage.centerX, CenteredStage.centerY, Align.center);

        // setMode runs first, so the saved rank and score replace the placeholder text that the
        // sign-in view writes.
        setMode(worldMode);
        showOldResult();

        // Filled only after the first setMode, so the tint from that first refresh reaches none of
        // these actors.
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
        return prefs.getLong(oldRankKeyPrefix + getModeKey(), 0);
    }

    private long getOldScore() {
        return prefs.getLong(oldScoreKeyPrefix + getModeKey(), 0);
    }

    private String formatRank(long rank) {
        // A negative rank shows the translated "rank_is_low" text; with nothing saved the rank
        // reads 0.
        return rank < 0 ? Translator.translate("rank_is_low") : rank + "";
    }

    private void showOldResult() {
        showScores(getOldRank(), getOldScore());
    }

    /**
     * Passing true hides the rank and score labels and shows the gear overlay.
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
        refreshState();
    }

    private void showSignInButton() {
        tintAll(UiColors.faint);
        view.leadersButton.setText(Translator.translate("sign_in"));
        view.leadersButton.setColor(Color.WHITE);
        // Old listeners are cleared first, so repeated refreshes never stack tap handlers.
        view.leadersButton.clearListeners();
        view.leadersButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameServices.showRewardedAd(new Runnable() {
                    @Override
                    public void run() {
                        // The state is checked again only when the ad callback runs.
                        refreshState();
                    }
                });
            }
        });
        // The mode buttons stay hidden in both views that refreshState chooses.
        view.battleButton.setVisible(false);
        view.hellButton.setVisible(false);
        view.rankLabel.setText(Translator.translate("rank"));
        view.scoreLabel.setText(Translator.translate("score"));
    }

    private void showLeadersButton(final String modeKey) {
        tintAll(UiColors.white);
        view.leadersButton.setText(Translator.translate("leaders"));
        // Cleared so the sign-in handler no longer fires after switching to this view.
        view.leadersButton.clearListeners();
        view.leadersButton.addListener(new TapListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                GameServices.logError(modeKey);
            }
        });
    }

    private void showScores(long rank, long score) {
        setLabels(formatRank(rank), score + "");
    }

    private void setLabels(String rank, String score) {
        view.rankLabel.setText(Translator.translate("rank") + ": " + rank);
        view.scoreLabel.setText(Translator.translate("score") + ": " + score);
    }

    public RankPanel getView() {
        return view;
    }

    public void hideView() {
        view.close();
    }

    /**
     * Picks the leaders view when multiplayer is enabled, and the sign-in view otherwise.
     */
    public void refreshState() {
        boolean multiplayerEnabled = GameServices.isMultiplayerEnabled();
        String modeKey = getModeKey();

        if (multiplayerEnabled) {
            showLeadersButton(modeKey);
            setScoreVisible(true);
            GameServices.trackEvent(modeKey, this);
            view.battleButton.setVisible(false);
            view.hellButton.setVisible(false);
        } else {
            showSignInButton();
        }
    }
}
