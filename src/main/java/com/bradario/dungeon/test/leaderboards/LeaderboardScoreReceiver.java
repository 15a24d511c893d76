package com.bradario.dungeon.test.leaderboards;

/**
 * Has no members; LeaderboardWindowController implements it and passes itself to
 * ActionResolver.getCurrentPlayerLeaderboardScore.
 */
public interface LeaderboardScoreReceiver {
}
