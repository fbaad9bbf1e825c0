// Stand-in for Google Play services' common API (com.google.android.gms.common), which no
// registry here serves: clients are built and called in this process, and the services they bind
// to are the Play Games stand-in (com.google.android.gms.games.internal.GamesService).
package com.google.android.gms.common.api;

/** A call that failed, with the service's Status. */
public class ApiException extends Exception {
    public ApiException(Status status) {
        super(status.getStatusCode() + ": " + status);
    }
}
