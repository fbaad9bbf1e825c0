// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: there is no ad network, so each query for bidding signals is answered at once with a
// new query string for its ad format.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;

import java.util.UUID;

/** The bidding signals of one ad request, as a query string for the ad server. */
public final class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    /** Answers at once with a new query for the format; without a context there is none. */
    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        if (context == null) {
            callback.onFailure("Context is null");
            return;
        }
        callback.onSuccess(new QueryInfo(format.name().toLowerCase() + ":" + UUID.randomUUID()));
    }

    public String getQuery() {
        return query;
    }
}
