/*
 * Android Handler bound to a given Looper; checkOnWorkerThread throws IllegalStateException unless
 * called on that looper's own thread.
 */
package measurement;

import android.os.Handler;
import android.os.Looper;

public class WorkerScheduler extends Handler {

    public WorkerScheduler(Looper looper) {
        super(looper);
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != getLooper().getThread()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
