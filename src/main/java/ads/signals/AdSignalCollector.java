/*
 * Collects an ad query string for each interstitial and rewarded ad unit through
 * QueryInfo.generate and reports them all through one SignalCallback. Each request gets a
 * SignalEntry, kept in the SignalStore under its ad unit id, and a SignalQueryCallback that fills
 * the entry and leaves the shared SignalBatch. Once whenAllDone fires, SignalReporter turns the
 * stored entries into JSON, an empty string or a failure.
 */
package ads.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import ads.bidding.adapter.core.common.SignalBatch;
import ads.bidding.adapter.core.common.signals.SignalCallback;
import ads.bidding.adapter.core.common.signals.SignalCollector;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AdSignalCollector implements SignalCollector {

    /**
     * Static, so the store from the latest constructor call is the one every instance and every
     * SignalReporter reads.
     */
    private static SignalStore signalStore;
    private static Map<String, String> signalMap;

    public AdSignalCollector(SignalStore signalStore) {
        this.signalStore = signalStore;
    }

    private void requestSignal(Context context, String adUnitId, AdFormat adFormat, final SignalBatch counter) {
        AdRequest adRequest = new AdRequest.Builder().build();
        SignalEntry signalEntry = new SignalEntry(adUnitId);
        SignalQueryCallback queryCallback = new SignalQueryCallback(signalEntry, counter);

        // The entry is stored before generate starts, so the reporter can find it however early
        // the callback fills it in; a repeated ad unit id replaces the earlier entry, though both
        // requests still count in the batch.
        signalStore.putSignalEntry(adUnitId, signalEntry);

        QueryInfo.generate(context, adFormat, adRequest, queryCallback);
    }

    @Override
    public void collectSignals(Context context, String[] interstitialAdUnits, String[] rewardedAdUnits,
                               SignalCallback callback) {
        SignalBatch signalBatch = new SignalBatch();

        for (String adUnitId: interstitialAdUnits) {
            // Entered before the request, so the batch already counts it when SignalQueryCallback
            // calls leave on success or on failure.
            signalBatch.enter();
            requestSignal(context, adUnitId, AdFormat.INTERSTITIAL, signalBatch);
        }
	
	for (String adUnitId: rewardedAdUnits) {
            signalBatch.enter();
            requestSignal(context, adUnitId, AdFormat.REWARDED, signalBatch);
        }

        signalBatch.whenAllDone(new SignalReporter(callback));
    }

    /**
     * Turns the store into a single callback: JSON when any entry has a query, otherwise an empty
     * string or a failure.
     */
    private class SignalReporter
            implements Runnable {
	private SignalCallback listener;

	public SignalReporter(SignalCallback signalCallback) {
	    listener = signalCallback;
	}

	@Override
	public void run() {
            AdSignalCollector.signalMap = new HashMap<>();
            // Keeps only the last error seen, so when several units failed, the HashMap's
            // iteration order decides which message is reported.
            String errorMessage = null;
	    Iterator<Map.Entry<String, SignalEntry>> it = AdSignalCollector.signalStore.getSignalEntries().entrySet().iterator();

	    while (it.hasNext()) {
	        Map.Entry<String, SignalEntry> signalMapEntry = it.next();
	        SignalEntry signalEntry = signalMapEntry.getValue();
                // Only an entry with a query is reported; one that failed leaves its error.
                if (signalEntry.getQuery() != null)
                    AdSignalCollector.signalMap.put(signalEntry.getRequestId(), signalEntry.getQuery());
                if (signalEntry.getSignalValue() != null) {
                    errorMessage = signalEntry.getSignalValue();
                }
            }

	    // Any query at all counts as success, so the error message is only used when none came.
	    if (AdSignalCollector.signalMap.size() > 0) {
                // Example: one unit with a query and one failed unit give a one-key object mapping
                // the ad unit id to its query; a store with no entries reports the empty string.
                JSONObject json = new JSONObject(AdSignalCollector.signalMap);
                this.listener.onSignalsCollected(json.toString());
            } else if (errorMessage == null) {
                this.listener.onSignalsCollected("");
            } else {
                this.listener.onSignalsCollectionFailed(errorMessage);
            }
	
	}
    }
}
