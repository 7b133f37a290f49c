// Stand-in for Play Games' Games entry point: only the Leaderboards API is used.
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games {

    public static final Leaderboards Leaderboards = new Leaderboards();
}
