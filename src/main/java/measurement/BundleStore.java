/*
 * A SQLite queue of measurement bundles, one row per bundle with an app id, a data blob and a
 * retry count, which MeasurementService reads in upload batches. Its check methods defer to the
 * owning service, and each transaction method fetches the writable database and delegates to it,
 * so callers must pair begin and end themselves.
 */
package measurement;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

public class BundleStore extends SQLiteOpenHelper {

    public final MeasurementService host;

    public BundleStore(MeasurementService host, Context context) {
        super(context, "measurement.db", null, 1);
        this.host = host;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // retry_count starts at 0, and startUpload treats any row above 0 as a retry.
        db.execSQL("CREATE TABLE queue (app_id TEXT NOT NULL, data BLOB NOT NULL, retry_count INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void checkOnWorkerThread() {
        // Delegates to the owning service's scheduler, which checks that the call runs on the
        // worker thread.
        this.host.getScheduler().checkOnWorkerThread();
    }

    public void checkInitialized() {
        // Throws IllegalStateException until the task posted by MeasurementService.start has run.
        this.host.ensureReady();
    }

    public SQLiteDatabase getDatabase() {
        // getWritableDatabase opens or creates the file on first use and returns the same open
        // database after that.
        return getWritableDatabase();
    }

    public void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public void endTransaction() {
        getDatabase().endTransaction();
    }

    public void recordFailedUpload(List<Long> rowIds) {
        // Runs one UPDATE per row id; an id no longer in the queue matches nothing and is passed
        // over. Example: ids 3 and 7 each have their count raised by one.
        for (Long rowId : rowIds) {
            getDatabase().execSQL("UPDATE queue SET retry_count = retry_count + 1 WHERE rowid = ?", new Object[]{rowId});
        }
    }
}
