// Stand-in for Google Play Games services v2 (com.google.android.gms.games), which no registry
// here serves: there is no Play Games server, so the signed-in player, scores, events and
// achievements are kept in memory for the phone.
package com.google.android.gms.games;

import com.google.android.gms.games.event.Event;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public final class EventsClient {
    static final Map<String, Long> values = new HashMap<>();

    EventsClient() {
    }

    public void increment(String eventId, int incrementBy) {
        if (!GamesSignInClient.signedIn) return;
        synchronized (values) {
            Long value = values.get(eventId);
            values.put(eventId, (value == null ? 0 : value) + incrementBy);
        }
    }

    public Task<AnnotatedData<EventBuffer>> loadByIds(boolean forceReload, String... eventIds) {
        return PlayGames.whenSignedIn(() -> {
            EventBuffer buffer = new EventBuffer();
            synchronized (values) {
                for (String id : eventIds) {
                    Long value = values.get(id);
                    buffer.add(new Event(value == null ? 0 : value));
                }
            }
            return new AnnotatedData<>(buffer);
        });
    }
}
