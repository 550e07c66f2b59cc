/*
 * Logs under the Ads tag: warn and logFailure at warning level, logError at error level, and the
 * last two include the throwable's stack trace.
 */
package logging;

import android.util.Log;

public class AdLog {

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void logFailure(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
