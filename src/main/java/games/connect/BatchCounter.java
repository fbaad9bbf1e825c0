package games.connect;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Collects increments per key and flushes them about once a second on the looper's thread.
 */
public abstract class BatchCounter {

	    /**
	     * Guards pending and flushScheduled; onFlush runs while this lock is held.
	     */
	    final Object lock = new Object();
	    private final Handler handler;
	    private final HashMap<String, AtomicInteger> pending;

	    /**
	     * Constructs a new instance
	     *
	     * @param looper            the Looper whose thread is used to run the flush
	     * @param batchIntervalInMs not used
	     */
	    public BatchCounter(Looper looper, int batchIntervalInMs) {
	      handler = new LooperHandler(looper);
	      pending = new HashMap<>();

	    }

	    protected abstract void onFlush(String counterName, int pendingIncrement);

	    static void runFlush(BatchCounter counter) {
	      synchronized (counter.lock) {
	        // Cleared before flushing, so an increment made during onFlush schedules a new flush.
	        counter.flushScheduled = false;
	        counter.flush();
	      }
	    }

	    private boolean flushScheduled;

	    /**
	     * Increment the local counter by the provided amount
	     *
	     * @param key       the counter key
	     * @param increment the amount to increment
	     */
	    public final void increment(String key, int increment) {
	      synchronized (lock) {
	        // Only one delayed flush is queued at a time; later increments join the same batch.
	        if (!flushScheduled) {
	          flushScheduled = true;
	          // The delay is always 1000 ms; the batchIntervalInMs argument is ignored.
	          handler.postDelayed(new DelayedReset(this), 1000);
	        }
	        AtomicInteger counter = pending.get(key);
	        if (counter == null) {
	          counter = new AtomicInteger();
	          pending.put(key, counter);
	        }
	        // Adding can overflow past Integer.MAX_VALUE and wrap around.
	        counter.addAndGet(increment);
	      }
	    }

	    /**
	     * Immediately runs the call back for any pending increments, and reset the local counter.
	     */
	    public final void flush() {
	      synchronized (lock) {
	        // Entries are flushed in HashMap order, which is not defined; onFlush must not change
	        // pending.
	        for (Map.Entry<String, AtomicInteger> entry : pending.entrySet()) {
	          onFlush(entry.getKey(), entry.getValue().get());
	        }
	        // Clears every key, so the next increment of a key starts again at 0.
	        pending.clear();
	      }
	    }

}
