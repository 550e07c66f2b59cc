/*
 * Logs under the Measurement tag at two fixed levels, verbose and error, each a Level that formats
 * a message with one or two values.
 */
package measurement;

import android.util.Log;

public class ServiceLog {

    public final Level verbose = new Level(Log.VERBOSE);

    public final Level error = new Level(Log.ERROR);

    public static class Level {

        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void logValue(String message, Object value) {
            // Example: logValue("Upload finished, url", u) prints "Upload finished, url: "
            // followed by u.
            Log.println(this.priority, "Measurement", message + ": " + value);
        }

        public void logPair(String message, Object first, Object second) {
            // Values are joined with a comma and a space, so first 3 and second 4 print "msg: 3,
            // 4".
            Log.println(this.priority, "Measurement", message + ": " + first + ", " + second);
        }
    }
}
