/*
 * Keeps SignalEntry objects in a HashMap keyed by ad unit id; a second put with the same id
 * replaces the first.
 */
package ads.signals;

import java.util.HashMap;
import java.util.Map;

public class SignalStore {
    private Map<String, SignalEntry> signalEntries;

    public SignalStore() {
	this.signalEntries = new HashMap<>();
    }

    /**
     * Returns the map itself, not a copy, so the reporter iterates the same entries the collector
     * adds.
     */
    public Map<String, SignalEntry> getSignalEntries() {
	return this.signalEntries;
    }

    public SignalEntry getSignalEntry(String requestId) {
	return this.signalEntries.get(requestId);
    }

    public void putSignalEntry(String requestId, SignalEntry entry) {
	this.signalEntries.put(requestId, entry);
    }
}
