package com.evnelin.library.Services.Leaderboards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LocalLeaderboardTest {
    /**
     * Lists the board in rank order as "name value", each value in the board's own format.
     */
    private static <T extends Comparable & java.io.Serializable> List<String> ranks(LocalLeaderboard<T> board) {
        List<String> ranks = new ArrayList<>();
        for (LocalLeaderboard<T>.LeaderboardEntry entry : board.entries) ranks.add(entry.name + " " + board.format(entry.value));
        return ranks;
    }

    /** Entries made a millisecond apart, so an earlier one is told apart from a later tie. */
    private static <T extends Comparable & java.io.Serializable> Integer submit(LocalLeaderboard<T> board, String name, T value) {
        try {
            Thread.sleep(2);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return board.submitScore(name, value);
    }

    @Test
    public void scoresRankBestFirstTiesGoToTheEarlierEntryAndLimitsKeepTheBest() {
        // With false, higher scores rank first. The times board below passes true, and there lower
        // values rank first.
        LocalLeaderboard<Integer> points = new LocalLeaderboard<>("points", "Points", false);
        points.maxTotalEntires = 3;
        // submitScore returns the new entry's rank, 0 being the top. The second 50 ranks 2, after
        // the earlier 50.
        assertEquals(0, (int) submit(points, "ann", 50));
        assertEquals(0, (int) submit(points, "bob", 70));
        assertEquals(2, (int) submit(points, "cid", 50));
        assertEquals("[bob 70, ann 50, cid 50]", ranks(points).toString());
        // Full: a worse score is refused, a better one pushes out the last.
        assertNull(submit(points, "dan", 40));
        // dan's 60 takes rank 1. Of the tied 50s, the later cid is dropped.
        assertEquals(1, (int) submit(points, "dan", 60));
        assertEquals("[bob 70, dan 60, ann 50]", ranks(points).toString());

        LocalLeaderboard<Float> times = new LocalLeaderboard<>("times", "Best times", true);
        times.maxTotalEntires = 10;
        // Each name may hold at most 2 entries, while the board holds up to 10.
        times.maxPlayerEntries = 2;
        submit(times, "ann", 30f);
        submit(times, "ann", 20f);
        submit(times, "bob", 25f);
        // At her limit, ann's worse time is refused and a better one replaces her worst.
        assertNull(submit(times, "ann", 40f));
        // ann's 10 takes rank 0 and replaces her 30, so she still holds 2 entries.
        assertEquals(0, (int) submit(times, "ann", 10f));
        assertEquals("[ann 10.0, ann 20.0, bob 25.0]", ranks(times).toString());

        // Ties in one millisecond are all kept.
        LocalLeaderboard<Integer> ties = new LocalLeaderboard<>("ties", "Ties", false);
        ties.maxTotalEntires = 10;
        // These are submitted without the sleep, and all of them keep their submission order.
        for (String name : new String[]{"ann", "bob", "cid"}) assertNotNull(ties.submitScore(name, 200));
        assertEquals("[ann 200, bob 200, cid 200]", ranks(ties).toString());
    }
}
