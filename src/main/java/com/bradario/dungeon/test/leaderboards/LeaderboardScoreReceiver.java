package com.bradario.dungeon.test.leaderboards;

/**
 * Receiver of the player's leaderboard score. LeaderboardWindowController implements it and
 * passes itself to ActionResolver.getCurrentPlayerLeaderboardScore.
 */
public interface LeaderboardScoreReceiver {
}
