// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves: there is no ad network, so each query for bidding signals is answered at once with a
// new query string for its ad format.
package com.google.android.gms.ads;

/**
 * The Mobile Ads SDK also has BANNER and NATIVE.
 */
public enum AdFormat {
    INTERSTITIAL,
    REWARDED
}
