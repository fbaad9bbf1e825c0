// Stand-in for the ads bidding adapter core (ads.bidding.adapter.core.common), which no registry
// here serves: the batch and callback types that ads/signals is written against.
package ads.bidding.adapter.core.common;

/**
 * Counts requests in flight: each enter() is matched by a leave(), and the runnable given to
 * whenAllDone runs once the count is back at zero (at once when it already is).
 */
public final class SignalBatch {
    private int inFlight;
    private Runnable whenDone;

    public synchronized void enter() {
        inFlight++;
    }

    public void leave() {
        Runnable done;
        synchronized (this) {
            if (inFlight == 0) throw new IllegalStateException("leave() without enter()");
            inFlight--;
            done = inFlight == 0 ? whenDone : null;
            if (done != null) whenDone = null;
        }
        if (done != null) done.run();
    }

    public void whenAllDone(Runnable runnable) {
        synchronized (this) {
            if (inFlight > 0) {
                whenDone = runnable;
                return;
            }
        }
        runnable.run();
    }
}
