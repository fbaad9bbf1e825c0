// Stand-in for the Play Games service on the phone, which no registry here serves: the far end
// of the games client (e, through its interface j) and of the connect service's binder. It
// answers a connect with a new run token (or, when the player declines to sign in, with
// SIGN_IN_REQUIRED and no token), and keeps event counts, achievements, stats and times in memory.
package com.google.android.gms.games.internal;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.v.b_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class GamesService {
    static final String CONNECT_SERVICE = "com.google.android.gms.games.internal.connect.IGamesConnectService";
    static final String CONNECT_CALLBACKS = "com.google.android.gms.games.internal.connect.IGamesConnectCallbacks";

    private static final Games games = new Games();
    private static final Connect connect = new Connect();

    private GamesService() {
    }

    /** The binder of the service that answers the given interface descriptor. */
    public static IBinder bind(String descriptor) {
        if (descriptor.equals(j.DESCRIPTOR)) return games;
        if (descriptor.equals(CONNECT_SERVICE)) return connect;
        throw new IllegalArgumentException("No Play services service answers " + descriptor);
    }

    /** The connect service: transaction 2 takes the callbacks' binder and a connect request. */
    private static final class Connect extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 2) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(CONNECT_SERVICE);
            IBinder callbacks = data.readStrongBinder();
            String packageName = null;
            if (data.readInt() != 0) {
                int end = SafeParcelReader.validateObjectHeader(data);
                while (data.dataPosition() < end) {
                    int header = SafeParcelReader.readHeader(data);
                    if (SafeParcelReader.getFieldId(header) == 1) packageName = SafeParcelReader.createString(data, header);
                    else SafeParcelReader.skipUnknownField(data, header);
                }
            }
            boolean signedIn = packageName != null && !GamesSignInClient.playerDeclines;
            Parcel answer = Parcel.obtain();
            Parcel answerReply = Parcel.obtain();
            try {
                answer.writeInterfaceToken(CONNECT_CALLBACKS);
                answer.writeInt(1);
                new Status(signedIn ? Status.SUCCESS : Status.SIGN_IN_REQUIRED, signedIn ? null : "SIGN_IN_REQUIRED").writeToParcel(answer, 0);
                if (signedIn) {
                    answer.writeInt(1);
                    int begin = SafeParcelWriter.beginObjectHeader(answer);
                    SafeParcelWriter.writeString(answer, 1, packageName + ":" + UUID.randomUUID(), false);
                    SafeParcelWriter.finishObjectHeader(answer, begin);
                } else {
                    answer.writeInt(0);
                }
                callbacks.transact(2, answer, answerReply, 0);
            } finally {
                answer.recycle();
                answerReply.recycle();
            }
            reply.writeNoException();
            return true;
        }
    }

    /** The games service, called in this process through its interface. */
    private static final class Games extends Binder implements j {
        private final Map<String, Long> events = new HashMap<>();
        private final Map<String, Integer> achievementSteps = new HashMap<>();
        private final Set<String> unlocked = new HashSet<>();
        private final Map<String, Integer> stats = new HashMap<>();
        private final Map<String, Long> times = new HashMap<>();

        Games() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public synchronized int s0(String key, int value, int identifier) {
            Integer previous = stats.put(key + "/" + identifier, value);
            return previous == null ? 0 : previous;
        }

        @Override
        public synchronized void incrementEvent(String eventId, int incrementBy) {
            events.merge(eventId, (long) incrementBy, Long::sum);
        }

        @Override
        public synchronized b_2 loadEvents(String[] eventIds) {
            b_2 loaded = new b_2();
            for (String id : eventIds) loaded.put(id, events.getOrDefault(id, 0L));
            return loaded;
        }

        @Override
        public synchronized void incrementAchievement(String achievementId, int numSteps) {
            achievementSteps.merge(achievementId, numSteps, Integer::sum);
        }

        @Override
        public synchronized void unlockAchievement(String achievementId) {
            unlocked.add(achievementId);
        }

        @Override
        public synchronized Intent getAchievementsIntent() {
            return AchievementsClient.screen(unlocked, achievementSteps);
        }

        @Override
        public synchronized long addTime(String key, long millis) {
            return times.merge(key, millis, Long::sum);
        }
    }
}
