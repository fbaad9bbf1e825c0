package ads.signals;

import ads.bidding.adapter.core.common.SignalBatch;

import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Callback handed to QueryInfo.generate for one ad unit. Its constructor keeps neither argument.
 */
public class SignalQueryCallback extends QueryInfoGenerationCallback {

    public SignalQueryCallback(SignalEntry signalEntry, final SignalBatch counter) {
    }
}
