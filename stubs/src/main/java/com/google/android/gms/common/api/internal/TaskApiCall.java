// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.api.internal;

/** One call to an API: the RemoteCall to run against its client. */
public final class TaskApiCall {
    public final RemoteCall remoteCall;

    private TaskApiCall(RemoteCall remoteCall) {
        this.remoteCall = remoteCall;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private RemoteCall remoteCall;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        /** The stand-in service tells calls apart by what they run, not by a key. */
        public Builder setMethodKey(int methodKey) {
            return this;
        }

        /** Missing features are not resolved here: the stand-in service has them all. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        /**
         * An unset RemoteCall is kept as null; Play services' build throws for it.
         */
        public TaskApiCall build() {
            return new TaskApiCall(remoteCall);
        }
    }
}
