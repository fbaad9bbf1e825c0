/*
 * Holds one ad unit's result from query generation: its id, plus either the QueryInfo from a
 * success or the error message from a failure.
 */
package ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalEntry {
    private String requestId;
    private String signalValue;
    private QueryInfo queryInfo;

    public SignalEntry(String requestId) {
        this.requestId = requestId;
    }

    public String getSignalValue() {
        return signalValue;
    }

    public void setSignalValue(String signalValue) {
        this.signalValue = signalValue;
    }

    public String getRequestId() {
        return requestId;
    }

    public QueryInfo getQueryInfo() {
        return queryInfo;
    }

    public void setQueryInfo(QueryInfo queryInfo) {
        this.queryInfo = queryInfo;
    }

    /**
     * Null both before any callback and after a failure, which is how SignalReporter skips entries
     * that have no query.
     */
    public String getQuery() {
        return queryInfo != null ? queryInfo.getQuery() : null;
    }
}
