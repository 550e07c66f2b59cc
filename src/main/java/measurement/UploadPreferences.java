/*
 * Stores three upload timestamps in a private SharedPreferences file, each wrapped in a Stamp that
 * reads and writes one long key. MeasurementService reads them to schedule uploads, and an absent
 * key reads as 0, which the scheduler treats as never set.
 */
package measurement;

import android.content.Context;
import android.content.SharedPreferences;

public class UploadPreferences {

    public final Stamp lastSuccessfulUpload;

    public final Stamp lastFailedUpload;

    public final Stamp lastServerBackoff;

    public UploadPreferences(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("measurement.upload", Context.MODE_PRIVATE);
        this.lastSuccessfulUpload = new Stamp(preferences, "last_successful_upload");
        this.lastFailedUpload = new Stamp(preferences, "last_failed_upload");
        this.lastServerBackoff = new Stamp(preferences, "last_server_backoff");
    }

    public static class Stamp {

        private final SharedPreferences preferences;

        private final String key;

        Stamp(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public void set(long value) {
            // apply writes to disk in the background but updates the in-memory values at once, so
            // a get right after sees the new value.
            this.preferences.edit().putLong(this.key, value).apply();
        }

        public long get() {
            // Gives 0 when the key was never written.
            return this.preferences.getLong(this.key, 0);
        }
    }
}
