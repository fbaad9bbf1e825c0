// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: there is no ad network, so each query for bidding signals is answered at once with a
// new query string for its ad format.
package com.google.android.gms.ads.query;

/** Told the result of QueryInfo.generate: the query, or why there is none. */
public abstract class QueryInfoGenerationCallback {
    public void onSuccess(QueryInfo queryInfo) {
    }

    public void onFailure(String errorMessage) {
    }
}
