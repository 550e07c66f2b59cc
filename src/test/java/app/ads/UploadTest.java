/*
 * Robolectric tests for MeasurementService uploads of rows queued in its SQLite "queue" table to a
 * local HTTP server. The service runs on the main looper and posts back to it, so the tests idle
 * that looper and poll the uploading flag until the exchange ends. The cases are: a success that
 * empties the queue, a 503 that keeps rows with raised retry counts, and direct replies where one
 * pending row id is missing.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import measurement.CollectionServer;
import measurement.MeasurementService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private CollectionServer server;

    private MeasurementService service;

    @Before
    public void setUp() throws Exception {
        this.server = new CollectionServer();
        // The service's handler work runs on the main looper, which Robolectric runs only when a
        // test idles it.
        this.service = new MeasurementService(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), this.server.url());
    }

    @After
    public void tearDown() {
        // Stops the HTTP server so its port and thread do not outlive the test.
        this.server.close();
    }

    private void queue(String data) {
        ContentValues values = new ContentValues();
        values.put("app_id", "app");
        values.put("data", data.getBytes());
        // Writes straight into the service's queue table, skipping the service's own queuing path.
        this.service.store.getDatabase().insert("queue", null, values);
    }

    private long queued() {
        return DatabaseUtils.queryNumEntries(this.service.store.getDatabase(), "queue");
    }

    /**
     * Polls up to 500 times at 10 ms each, about 5 seconds, idling the main looper each round so
     * posted replies can run. It then fails if an upload is still in progress.
     */
    private void startAndAwaitReply() throws InterruptedException {
        this.service.start();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 500 && this.service.uploading; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(this.service.uploading);
    }

    @Test
    public void uploadsQueuedBundlesAndEmptiesQueueOnSuccess() throws Exception {
        queue("one");
        queue("two");
        startAndAwaitReply();
        assertEquals(1, this.server.bodies.size());
        // Both rows are expected to go in one request body, their data joined in queue order.
        assertArrayEquals("onetwo".getBytes(), this.server.bodies.get(0));
        assertEquals(0, queued());
        assertNotEquals(0, this.service.preferences.lastSuccessfulUpload.get());
        // After success the queue is empty, a success time is stored, and pendingUploadTime
        // returns to -1.
        assertEquals(-1, this.service.pendingUploadTime);
    }

    @Test
    public void serverUnavailableKeepsRowsForRetry() throws Exception {
        // Every reply gets status 503, so the upload fails on the server side.
        this.server.status = 503;
        queue("one");
        queue("two");
        startAndAwaitReply();
        assertEquals(1, this.server.bodies.size());
        assertEquals(2, queued());
        // The rows stay, and their retry counts sum to 2 across the two rows.
        assertEquals(2, DatabaseUtils.longForQuery(this.service.store.getDatabase(), "SELECT SUM(retry_count) FROM queue", null));
        assertNotEquals(0, this.service.preferences.lastFailedUpload.get());
        assertNotEquals(0, this.service.preferences.lastServerBackoff.get());
    }

    @Test
    public void missingRowRollsBackUnlessMarkedForRetry() {
        // The service is started and idled before the rows are queued.
        this.service.start();
        shadowOf(Looper.getMainLooper()).idle();
        queue("one");
        queue("two");
        // Feeds replies to the service directly, without a network request.
        DispatchTask reply = new DispatchTask(this.service, "app");

        this.service.pendingUploadRowIds = List.of(1L, 2L, 99L);
        // Row 99 does not exist, so a 200 reply is expected to delete nothing and set
        // uploadBlockedSince.
        reply.onNetworkResponse(this.server.url(), 200, null, null, null);
        assertEquals(2, queued());
        assertNotEquals(0, this.service.uploadBlockedSince);

        this.service.pendingUploadRowIds = List.of(1L, 2L, 99L);
        // Marking the missing row 99 for retry is expected to let the same reply delete both real
        // rows and reset uploadBlockedSince to 0.
        this.service.retryRowIds = List.of(99L);
        reply.onNetworkResponse(this.server.url(), 200, null, null, null);
        assertEquals(0, queued());
        assertEquals(0, this.service.uploadBlockedSince);
    }
}
