/*
 * Wraps wall-clock time and SystemClock.elapsedRealtime; the latter keeps counting through deep
 * sleep and is not affected when the wall clock is changed.
 */
package measurement;

import android.os.SystemClock;

public class ServiceClock {

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
