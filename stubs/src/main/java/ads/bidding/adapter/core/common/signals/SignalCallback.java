// Stand-in for the ads bidding adapter core (ads.bidding.adapter.core.common), which no registry
// here serves: the batch and callback types that ads/signals is written against.
package ads.bidding.adapter.core.common.signals;

/** Told the collected signals, as JSON of ad unit to query, or why they could not be collected. */
public interface SignalCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
