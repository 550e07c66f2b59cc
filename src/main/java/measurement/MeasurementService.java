/*
 * Schedules and sends batched uploads of queued measurement bundles on a worker looper. start
 * marks the service ready on the worker and computes the first schedule. updateUploadSchedule
 * posts startUpload after the latest of three back-off intervals, and startUpload reads up to 100
 * queued rows in rowid order, joins their blobs and hands them to NetworkMonitor with a
 * DispatchTask for the response. The fields uploading, pendingUploadRowIds and retryRowIds record
 * the batch in flight, and both scheduling and upload check that they run on the worker thread.
 */
package measurement;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Looper;

import app.ads.DispatchTask;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class MeasurementService {

    /**
     * The most rows sent per upload, used as the query's LIMIT.
     */
    static final int BATCH_SIZE = 100;

    /**
     * One hour after the last successful upload.
     */
    static final long UPLOAD_INTERVAL = 60 * 60 * 1000L;

    /**
     * Fifteen minutes after the last failed upload.
     */
    static final long RETRY_INTERVAL = 15 * 60 * 1000L;

    /**
     * Six hours after the last server backoff stamp.
     */
    static final long BACKOFF_INTERVAL = 6 * 60 * 60 * 1000L;

    // How long uploads stay off after a database error, measured by elapsedRealtime.
    static final long BLOCK_PERIOD = 60 * 60 * 1000L;

    public final UploadPreferences preferences;

    public final BundleStore store;

    public final NetworkMonitor network;

    /**
     * Row ids of the batch most recently handed to the network, set only when an upload starts.
     */
    public List<Long> pendingUploadRowIds;

    /**
     * The part of that batch with retry_count above 0, or null when no row in it was a retry.
     */
    public List<Long> retryRowIds;

    /**
     * Wall-clock time of the next scheduled upload, or -1 when the queue was empty at the last
     * scheduling.
     */
    public long pendingUploadTime = -1;

    /**
     * An elapsedRealtime stamp; 0 means no block applies.
     */
    public long uploadBlockedSince;

    /**
     * True while an upload is in flight; startUpload returns early while it is set.
     */
    public boolean uploading;

    private final Context context;

    private final String uploadUrl;

    private final WorkerScheduler scheduler;

    private final ServiceClock clock = new ServiceClock();

    private final ServiceLog log = new ServiceLog();

    /**
     * One fixed Runnable instance, so removeCallbacks can cancel the exact task that postDelayed
     * queued.
     */
    private final Runnable uploadTask = this::startUpload;

    /**
     * Written only on the worker thread, by the task that start posts.
     */
    private boolean ready;

    public MeasurementService(Context context, Looper worker, String uploadUrl) {
        this.context = context;
        this.uploadUrl = uploadUrl;
        this.scheduler = new WorkerScheduler(worker);
        this.preferences = new UploadPreferences(context);
        this.store = new BundleStore(this, context);
        this.network = new NetworkMonitor(this, context);
    }

    public void start() {
        // Posting defers readiness to the worker, so ensureReady throws for any call that runs
        // before this task does.
        this.scheduler.post(() -> {
            this.ready = true;
            updateUploadSchedule();
        });
    }

    public void ensureReady() {
        if (!this.ready) {
            throw new IllegalStateException("Measurement service not started");
        }
    }

    /**
     * A static guard for any component reference, throwing IllegalStateException on null.
     */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public WorkerScheduler getScheduler() {
        return this.scheduler;
    }

    public ServiceClock getClock() {
        return this.clock;
    }

    public ServiceLog getLog() {
        return this.log;
    }

    public boolean hasQueuedBundles() {
        // Counts the rows in queue; a single row is enough for an upload to be scheduled.
        return DatabaseUtils.queryNumEntries(this.store.getDatabase(), "queue") > 0;
    }

    public void startUpload() {
        // The thread and ready checks come first, so a call off the worker or before start throws
        // instead of touching the database.
        this.scheduler.checkOnWorkerThread();
        ensureReady();
        // Returns silently while uploading, while offline, or within BLOCK_PERIOD of the block
        // stamp. Example: blocked at 1,000,000 ms elapsed, a call at 3,000,000 is 2,000,000 ms
        // later, under 3,600,000, so it returns.
        if (this.uploading || !this.network.isConnected()
                || (this.uploadBlockedSince != 0 && this.clock.elapsedRealtime() - this.uploadBlockedSince < BLOCK_PERIOD)) {
            return;
        }
        List<Long> rowIds = new ArrayList<>();
        List<Long> retries = new ArrayList<>();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Takes the oldest rows first by rowid, at most BATCH_SIZE of them; try-with-resources
        // closes the cursor when the block ends.
        try (Cursor cursor = this.store.getDatabase().query("queue", new String[]{"rowid", "data", "retry_count"}, null, null, null, null, "rowid", String.valueOf(BATCH_SIZE))) {
            while (cursor.moveToNext()) {
                rowIds.add(cursor.getLong(0));
                // Blobs are appended back to back, with no separator or length prefix.
                body.writeBytes(cursor.getBlob(1));
                // Rows that were already retried are also noted in a separate list.
                if (cursor.getInt(2) > 0) {
                    retries.add(cursor.getLong(0));
                }
            }
        }
        // An empty queue leaves every field untouched and sends nothing.
        if (rowIds.isEmpty()) {
            return;
        }
        this.pendingUploadRowIds = rowIds;
        // null, not an empty list, marks a batch with no retries.
        this.retryRowIds = retries.isEmpty() ? null : retries;
        // Set before the hand-off, so any startUpload that runs before the response sees an upload
        // in flight and returns.
        this.uploading = true;
        // The request runs on its own thread, and NetworkMonitor posts the response back to this
        // worker through the DispatchTask listener.
        this.network.upload(this.uploadUrl, body.toByteArray(), new DispatchTask(this, this.context.getPackageName()));
    }

    /**
     * The next upload waits for the latest of the three intervals, each counted from its own
     * stamp; a stamp of 0 was never set and holds nothing back.
     */
    public void updateUploadSchedule() {
        this.scheduler.checkOnWorkerThread();
        // Cancels any queued upload first, so each call leaves at most one pending.
        this.scheduler.removeCallbacks(this.uploadTask);
        if (!hasQueuedBundles()) {
            // -1 marks that nothing is scheduled.
            this.pendingUploadTime = -1;
            return;
        }
        // Example: a success at 10,000,000 ms gives 13,600,000, a failure at 12,000,000 gives
        // 12,900,000 and no backoff gives 0, so next is 13,600,000.
        long next = Math.max(after(this.preferences.lastSuccessfulUpload, UPLOAD_INTERVAL),
                Math.max(after(this.preferences.lastFailedUpload, RETRY_INTERVAL), after(this.preferences.lastServerBackoff, BACKOFF_INTERVAL)));
        this.pendingUploadTime = next;
        // A time already past clamps to a delay of 0, as does next being 0 when every stamp is 0,
        // so the upload is posted at once.
        this.scheduler.postDelayed(this.uploadTask, Math.max(0, next - this.clock.currentTimeMillis()));
    }

    private static long after(UploadPreferences.Stamp stamp, long interval) {
        long time = stamp.get();
        return time == 0 ? 0 : time + interval;
    }

    public void onUploadFinished() {
        // Only logs the upload URL at verbose level.
        this.log.verbose.logValue("Upload finished, url", this.uploadUrl);
    }
}
