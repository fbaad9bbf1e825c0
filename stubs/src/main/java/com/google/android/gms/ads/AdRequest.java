// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: there is no ad network, so each query for bidding signals is answered at once with a
// new query string for its ad format.
package com.google.android.gms.ads;

/** A request for ads; the stand-in's requests carry nothing. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
