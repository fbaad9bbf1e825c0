// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.api.internal;

/** One call to an API: the RemoteCall to run against its client, and the call's method key. */
public final class TaskApiCall {
    public final RemoteCall remoteCall;
    private final int methodKey;

    private TaskApiCall(RemoteCall remoteCall, int methodKey) {
        this.remoteCall = remoteCall;
        this.methodKey = methodKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public int getMethodKey() {
        return methodKey;
    }

    public static final class Builder {
        private RemoteCall remoteCall;
        private int methodKey;

        public Builder run(RemoteCall remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /** Missing features are not resolved here: the stand-in service has them all. */
        public Builder setAutoResolveMissingFeatures(boolean autoResolve) {
            return this;
        }

        public TaskApiCall build() {
            return new TaskApiCall(remoteCall, methodKey);
        }
    }
}
