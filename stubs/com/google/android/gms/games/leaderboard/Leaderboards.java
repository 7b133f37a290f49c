// Stand-in for Play Games' Leaderboards API: scores are kept locally (the best per leaderboard), and the
// leaderboard screen is an Intent of this stand-in's own action.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {

    public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
    public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

    private final Map<String, Long> bestScores = new HashMap<>();

    /** submitScore: keeps the best score of the leaderboard. */
    public synchronized void a(GoogleApiClient client, String leaderboardId, long score) {
        Long best = bestScores.get(leaderboardId);
        if (best == null || score > best) {
            bestScores.put(leaderboardId, score);
        }
    }

    public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
        return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
    }

    /** The best score submitted to the leaderboard, null if none (read by tests). */
    public synchronized Long getScore(String leaderboardId) {
        return bestScores.get(leaderboardId);
    }
}
