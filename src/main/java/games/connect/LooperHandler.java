package games.connect;

import android.os.Handler;
import android.os.Looper;

/** A Handler that runs what is posted to it on the given looper's thread. */
final class LooperHandler extends Handler {
    LooperHandler(Looper looper) {
        // Bound to the given looper, not the constructing thread's, so posted work runs on the
        // looper's thread.
        super(looper);
    }
}
