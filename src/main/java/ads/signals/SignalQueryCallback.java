package ads.signals;

import ads.bidding.adapter.core.common.SignalBatch;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Callback handed to QueryInfo.generate for one ad unit: it gives the entry its query or error,
 * then leaves the batch.
 */
public class SignalQueryCallback extends QueryInfoGenerationCallback {
    private final SignalEntry signalEntry;
    private final SignalBatch counter;

    public SignalQueryCallback(SignalEntry signalEntry, final SignalBatch counter) {
        this.signalEntry = signalEntry;
        this.counter = counter;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        signalEntry.setQueryInfo(queryInfo);
        counter.leave();
    }

    @Override
    public void onFailure(String errorMessage) {
        signalEntry.setSignalValue(errorMessage);
        counter.leave();
    }
}
