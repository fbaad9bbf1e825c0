// Stand-in for the ads bidding adapter core (ads.bidding.adapter.core.common), which no registry
// here serves: the batch and callback types that ads/signals is written against.
package ads.bidding.adapter.core.common.signals;

import android.content.Context;

/** Collects bidding signals for interstitial and rewarded ad units. */
public interface SignalCollector {
    void collectSignals(Context context, String[] interstitialAdUnits, String[] rewardedAdUnits, SignalCallback callback);
}
