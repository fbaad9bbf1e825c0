/*
 * Tests AdSignalCollector under Robolectric. collectSignals reports through a SignalCallback,
 * which here appends each report, or a failure prefixed "failed: ", to a list, so a test reads the
 * JSON from the list. The first test checks that each interstitial and rewarded unit gets a key,
 * and that no units gives an empty string. The second test fails one entry through
 * SignalQueryCallback and then checks the report it leads to.
 */
package ads.signals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ads.bidding.adapter.core.common.SignalBatch;
import ads.bidding.adapter.core.common.signals.SignalCallback;

@RunWith(RobolectricTestRunner.class)
public class AdSignalCollectorTest {
    /**
     * JUnit makes a new instance for each test method, so the list starts empty and index 0 is
     * that test's first report.
     */
    private final List<String> reported = new ArrayList<>();
    private final SignalCallback callback = new SignalCallback() {
        @Override
        public void onSignalsCollected(String signals) {
            reported.add(signals);
        }

        @Override
        public void onSignalsCollectionFailed(String errorMessage) {
            reported.add("failed: " + errorMessage);
        }
    };

    @Test
    public void eachAdUnitGetsItsQueryInOneReport() throws JSONException {
        Context context = RuntimeEnvironment.getApplication();
        // Two interstitial units and one rewarded unit go in, and all three must come out as keys
        // with non-null values in a single report.
        new AdSignalCollector(new SignalStore()).collectSignals(context, new String[]{"inter-1", "inter-2"}, new String[]{"reward-1"}, callback);
        assertEquals(1, reported.size());
        JSONObject signals = new JSONObject(reported.get(0));
        assertEquals(3, signals.length());
        for (String unit : new String[]{"inter-1", "inter-2", "reward-1"}) assertFalse(unit, signals.isNull(unit));

        new AdSignalCollector(new SignalStore()).collectSignals(context, new String[0], new String[0], callback);
        // With no units at all, the report is an empty string rather than an empty JSON object.
        assertEquals("", reported.get(1));
    }

    @Test
    public void aUnitWhoseQueryFailedHasNoValueAndItsErrorIsKept() throws JSONException {
        SignalStore store = new SignalStore();
        SignalBatch batch = new SignalBatch();
        SignalEntry failed = new SignalEntry("inter-1");
        store.putSignalEntry("inter-1", failed);
        // The batch is entered once, matching the one query that the callback then fails.
        batch.enter();
        new SignalQueryCallback(failed, batch).onFailure("No fill");
        assertEquals("No fill", failed.getSignalValue());

        // inter-1 is in the store but in neither unit list of this call.
        new AdSignalCollector(store).collectSignals(RuntimeEnvironment.getApplication(), new String[0], new String[]{"reward-1"}, callback);
        JSONObject signals = new JSONObject(reported.get(0));
        // isNull is true both for a missing key and for a JSON null, so this checks only that
        // inter-1 carries no value.
        assertTrue(signals.isNull("inter-1"));
        assertFalse(signals.isNull("reward-1"));
    }
}
