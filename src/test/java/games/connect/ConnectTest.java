/*
 * Exercises the connection layer for the games service on Robolectric. ConnectClients builds a
 * ConnectApi that hands out run tokens, and a RequestRunner sends requests through a GoogleApi
 * subclass. That subclass records, in calls, whether each request went through e or f. The tests
 * also check client classes built on the runner, the Task helpers that copy results between tasks,
 * a looper-driven BatchCounter, the parcelable token and intent holder, and option equality.
 * GamesSignInClient.playerDeclines is static and shared across tests, so it is reset after each
 * one.
 */
package games.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.c_2;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;

@RunWith(RobolectricTestRunner.class)
public class ConnectTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectApi connect = ConnectClients.create(context, ConnectOptions.builder().setAccountName("player@example.com").build());
    private final ConnectRequest request = new ConnectRequest("com.evnelin.memory_flash");
    /** Which of the games API's calls each request is run through. */
    private final List<String> calls = new ArrayList<>();

    /** The games API as the Play Games SDK gives it to its clients: its client is the games client. */
    private final GoogleApi games = new GoogleApi(context, new Api<Api.ApiOptions>("Games.API", new Api.AbstractClientBuilder() {
        @Override
        public Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
                                      ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
            return new com.google.android.gms.games.internal.e(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
        }
    }, new Api.ClientKey<>()), null, GoogleApi.Settings.DEFAULT_SETTINGS) {
        // Records the route, then lets the real method run the call, so the tests check both the
        // results and the order of routes.
        @Override
        public Task e(TaskApiCall call) {
            calls.add("e");
            return super.e(call);
        }

        @Override
        public Task f(TaskApiCall call) {
            calls.add("f");
            return super.f(call);
        }
    };
    /**
     * The runner uses the recording API, so every request submitted in a test adds to calls.
     */
    private final RequestRunner runner = new RequestRunner(games);

    @After
    public void playerSignsInAgain() {
        GamesSignInClient.playerDeclines = false;
    }

    @Test
    public void aConnectGetsARunTokenOverTheBinderOrFailsWhenThePlayerDeclines() {
        Task<GameRunToken> connected = connect.connect(request, false);
        assertTrue(connected.isSuccessful());
        assertNotNull(connected.getResult().getToken());

        GamesSignInClient.playerDeclines = true;
        Task<GameRunToken> refused = connect.connect(request, true);
        assertFalse(refused.isSuccessful());
    }

    @Test
    public void eventsAchievementsAndSignInRunThroughTheRequestRunner() {
        ConnectGamesClient events = new ConnectGamesClient(runner);
        events.a("games_played", 2);
        events.a("games_played", 3);
        // Two increments of 2 and 3 sum to 5 for the same event name.
        assertEquals(Long.valueOf(5), events.b(false, "games_played", "never").getResult().get().get("games_played"));
        // An event that was never incremented reads as 0.
        assertEquals(Long.valueOf(0), events.b(true, "never").getResult().get().get("never"));

        ConnectDelegate achievements = new ConnectDelegate(runner);
        achievements.c("first_win");
        achievements.a("ten_games", 4);
        achievements.a("ten_games", 1);
        Intent screen = achievements.b().getResult();
        assertEquals("PlayGames.ACHIEVEMENTS", screen.getAction());
        assertEquals(Arrays.asList("first_win"), Arrays.asList(screen.getStringArrayExtra("unlocked")));
        assertEquals(5, screen.getIntExtra("steps:ten_games", 0));
        // In call order, the two event increments went through f and the two reads through e. The
        // achievement unlock and two increments went through f, and the achievements screen
        // through e.
        assertEquals(Arrays.asList("f", "f", "e", "e", "f", "f", "f", "e"), calls);

        ConnectAccessor signIn = new ConnectAccessor(new AuthenticationManager(connect, request), runner);
        // The same two methods give a different result once the player declines sign-in.
        assertSame(c_2.b, signIn.a().getResult());
        assertSame(c_2.b, signIn.b().getResult());
        GamesSignInClient.playerDeclines = true;
        assertSame(c_2.c, signIn.a().getResult());
        assertSame(c_2.c, signIn.b().getResult());
    }

    @Test
    public void statsTimedAndDisconnectRequestsRunThroughTheGamesApi() {
        // The first write of 7 returns 0 and the next write of 9 returns the 7 before it. A third
        // argument of 2 starts its own value at 0.
        assertEquals(0, (int) runner.<Integer>submit(new ConnectStatsRequest("wins", 7, 1)).getResult());
        assertEquals(7, (int) runner.<Integer>submit(new ConnectStatsRequest("wins", 9, 1)).getResult());
        assertEquals(0, (int) runner.<Integer>submit(new ConnectStatsRequest("wins", 1, 2)).getResult());
        assertEquals(1500L, (long) runner.<Long>submit(new ConnectTimedRequest("session", 1500)).getResult());
        // Timed values add up, so 1500 plus 500 returns 2000.
        assertEquals(2000L, (long) runner.<Long>submit(new ConnectTimedRequest("session", 500)).getResult());
        assertTrue(runner.submit(ConnectDisconnectRequest.instance).isSuccessful());
        // After a disconnect the next call binds the service again.
        assertEquals(9, (int) runner.<Integer>submit(new ConnectStatsRequest("wins", 3, 1)).getResult());
        // The stats requests and the disconnect went through e, and the two timed requests through
        // f.
        assertEquals(Arrays.asList("e", "e", "e", "f", "f", "e", "e"), calls);
    }

    @Test
    public void batchCounterSumsOneSecondOfIncrementsOnItsLooper() {
        List<String> flushed = new ArrayList<>();
        BatchCounter counter = new BatchCounter(Looper.getMainLooper(), 5000) {
            @Override
            protected void onFlush(String counterName, int pendingIncrement) {
                // A flush run on any other thread gets a suffix, which would make the equality
                // checks below fail.
                flushed.add(counterName + " " + pendingIncrement + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off the looper"));
            }
        };
        counter.increment("taps", 2);
        counter.increment("taps", 3);
        // At 999 ms nothing has flushed. One more millisecond reaches a full second and flushes
        // the summed 5 at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(flushed.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(Arrays.asList("taps 5"), flushed);

        counter.increment("taps", 1);
        // A manual flush sends the pending 1 at once. The 4 added after it waits for the next
        // second.
        counter.flush();
        counter.increment("taps", 4);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("taps 5", "taps 1", "taps 4"), flushed);
    }

    @Test
    public void resultsAndFailuresMoveFromTaskToTask() {
        // True and false come through the sign-in test; a failed task counts as false.
        TaskCompletionSource<c_2> failed = new TaskCompletionSource<>();
        new BooleanTaskListener(failed).onComplete(done(null, new IllegalStateException("no service")));
        assertSame(c_2.c, failed.getTask().getResult());

        TaskCompletionSource<Object> later = new TaskCompletionSource<>();
        TaskCompletionSource<Object> forwarded = new TaskCompletionSource<>();
        // The forwarded task stays incomplete, and so not successful, until the task it follows
        // completes.
        new TaskForwarder(later::getTask, forwarded).run();
        assertFalse(forwarded.getTask().isSuccessful());
        later.setResult("token");
        assertEquals("token", forwarded.getTask().getResult());

        IllegalStateException failure = new IllegalStateException("no service");
        TaskCompletionSource<Object> failedCopy = new TaskCompletionSource<>();
        new TaskResultForwarder(failedCopy).onComplete(done(null, failure));
        assertSame(failure, failedCopy.getTask().getException());
        // A cancelled task is not successful and has no exception; its copy fails as cancelled.
        TaskCompletionSource<Object> cancelledCopy = new TaskCompletionSource<>();
        new TaskResultForwarder(cancelledCopy).onComplete(new Task<Object>());
        assertTrue(cancelledCopy.getTask().getException() instanceof CancellationException);
        // A source that is already complete keeps its result.
        new TaskResultForwarder(forwarded).onComplete(done("other", null));
        assertEquals("token", forwarded.getTask().getResult());
    }

    /**
     * Builds an already completed task, which fails when an exception is given and succeeds
     * otherwise.
     */
    private static <T> Task<T> done(T result, Exception exception) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        if (exception == null) source.setResult(result);
        else source.setException(exception);
        return source.getTask();
    }

    @Test
    public void tokensAndResultIntentsComeBackFromAParcelSkippingUnknownFields() {
        GameRunToken token = new GameRunToken("run-1");
        ResultIntentHolder holder = ResultIntentHolder.fromIntent(new Intent("PlayGames.ACHIEVEMENTS"));
        // Four objects are written one after another. The last is written by hand with a field 7
        // that the token reader does not know, placed before field 1.
        Parcel parcel = Parcel.obtain();
        token.writeToParcel(parcel, 0);
        new GameRunToken(null).writeToParcel(parcel, 0);
        holder.writeToParcel(parcel, 0);
        int begin = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 7, "from a newer service", false);
        SafeParcelWriter.writeString(parcel, 1, "run-2", false);
        SafeParcelWriter.finishObjectHeader(parcel, begin);
        // Rewinds the parcel so the reads start from the first object written.
        parcel.setDataPosition(0);

        assertEquals(token, GameRunToken.CREATOR.createFromParcel(parcel));
        // A null token round-trips as null.
        assertNull(GameRunToken.CREATOR.createFromParcel(parcel).getToken());
        // Intents compare by identity, so the holder read back matches by what it holds.
        assertEquals(holder.toString(), ResultIntentHolder.CREATOR.createFromParcel(parcel).toString());
        // Field 7 is skipped, and field 1 is read as the token "run-2".
        assertEquals(new GameRunToken("run-2"), GameRunToken.CREATOR.createFromParcel(parcel));
        parcel.recycle();
    }

    @Test
    public void optionsCompareByFlagsAndAccountAndTimeSpansHaveNames() {
        ConnectOptions options = ConnectOptions.builder().setFlags(3).setAccountName("a").build();
        assertEquals(9, options.flags);
        // Options with the same account compare and hash alike, even though only one of them had
        // flags set.
        assertEquals(options, ConnectOptions.builder().setAccountName("a").build());
        assertEquals(options.hashCode(), ConnectOptions.builder().setAccountName("a").build().hashCode());
        assertNotEquals(options, ConnectOptions.builder().setAccountName("b").build());
        // Options with no account differ from options with one.
        assertNotEquals(options, ConnectOptions.builder().build());
        assertFalse(options.equals("a"));

        assertEquals(Arrays.asList("DAILY", "WEEKLY", "ALL_TIME"), Arrays.asList(TimeSpans.toName(0), TimeSpans.toName(1), TimeSpans.toName(2)));
        // Only 0, 1 and 2 have names. Any other value throws, with the value in the message.
        try {
            TimeSpans.toName(3);
            fail("An unknown time span had a name");
        } catch (IllegalArgumentException expected) {
            assertEquals("Unknown time span 3", expected.getMessage());
        }
    }
}
