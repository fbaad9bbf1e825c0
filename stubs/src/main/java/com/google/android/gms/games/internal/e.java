// Stand-in for Google Play Games services (com.google.android.gms.games), which no registry here
// serves, under the shortened names that games/connect uses; what each one is comes from its
// callers there.
package com.google.android.gms.games.internal;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.d_2;
import com.google.android.gms.tasks.TaskCompletionSource;

/** The games client: bound to the Play Games service (j), it runs the games calls against it. */
public class e extends d_2 {
    public e(Context context, Looper looper, ClientSettings clientSettings, ConnectionCallbacks connectionCallbacks,
             OnConnectionFailedListener connectionFailedListener) {
    }

    @Override
    protected String getServiceDescriptor() {
        return j.DESCRIPTOR;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return binder.queryLocalInterface(j.DESCRIPTOR);
    }

    private j service() {
        return (j) C();
    }

    /** Loads the events with the given ids into the source, as a b_2 of their counts. */
    public void l0(TaskCompletionSource source, boolean forceReload, String[] eventIds) {
        source.setResult(new com.google.android.gms.games.b_2<>(service().loadEvents(eventIds)));
    }

    /** Increments an event. */
    public void v0(String eventId, int incrementBy) {
        service().incrementEvent(eventId, incrementBy);
    }

    public void incrementAchievement(String achievementId, int numSteps) {
        service().incrementAchievement(achievementId, numSteps);
    }

    public void unlockAchievement(String achievementId) {
        service().unlockAchievement(achievementId);
    }

    public void getAchievementsIntent(TaskCompletionSource<Intent> source) {
        source.setResult(service().getAchievementsIntent());
    }

    public void addTime(TaskCompletionSource<Long> source, String key, long millis) {
        source.setResult(service().addTime(key, millis));
    }
}
