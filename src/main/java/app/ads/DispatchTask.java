/*
 * Bundles many small callbacks into one class, each instance built for one job. Each constructor
 * fixes kind and stores two references in first and second, and the interface methods cast those
 * fields back to the types that constructor stored, switching on kind where one method serves
 * several instance kinds. The jobs are: finishing a measurement upload, reading an MPEG-TS program
 * association table, creating caption tracks, posting video events to a handler, wrapping streams
 * and data sources behind a byte prefix, reporting mediation failures, buffering offline pings,
 * resolving flags and asset pack state, and forwarding request results. Nothing checks that a
 * method is called on an instance of the matching kind, so a caller must only use the method
 * paired with the constructor it called; a mismatch fails with ClassCastException.
 */
package app.ads;

import core.SectionPayloadSink;
import core.LoadListener;
import core.SourceFactory;
import core.DataReader;
import core.PrefixedSource;
import core.BitReader;
import core.MediationAdapterHolder;
import core.PacketBuffer;
import core.InputStreamFactory;
import core.VideoSizeTask;
import core.LoadTracker;
import core.PrefixedStream;
import core.SectionAssembler;
import core.DataStream;
import core.PlaybackListener;
import core.TransportStreamReader;
import core.DecoderInitializedTask;
import core.CompletionCallback;
import core.ContextDataSource;
import core.SampleOutput;
import core.JsonHandler;
import core.HttpSourceFactory;
import core.DroppedFramesTask;
import core.PendingRequest;
import core.FrameRenderedTask;
import core.PingRecord;
import core.PrefixStream;
import core.DatabaseTask;
import core.TimestampCorrector;
import core.VideoEventListener;
import core.AdRequestTask;
import core.StreamFormatBuilder;
import core.EngineHolder;
import core.ListenerHolder;
import core.ProgramMapReader;
import core.NativeJsBridge;
import core.StreamFormat;
import core.ServiceAction;
import core.GmsgHandler;
import core.MediationListener;
import core.RemoteAdService;
import core.EngineError;
import core.TrackIdAllocator;
import core.ExtractorSink;
import core.EngineFailureListener;
import core.OfflinePingStore;
import core.PrefixSource;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;

import androidx.appcompat.widget.PackStatus;

import com.google.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.EngineRequest;

import worker.OfflineWorkScheduler;

import flags.FlagObserver;
import flags.FlagCache;
import flags.ParamSetter;
import flags.FlagReader;
import flags.FlagSource;

import measurement.BundleStore;
import measurement.UploadListener;
import measurement.NetworkMonitor;
import measurement.MeasurementService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import assetpacks.StateCheck;
import assetpacks.SessionTracker;
import assetpacks.PackExtractor;
import assetpacks.ContextModule;
import assetpacks.SessionState;

import org.json.JSONObject;

import inject.ComponentToggle;
import inject.ValueProvider;

public class DispatchTask implements callbacks.TaskCallback, SourceFactory, ServiceAction, com.google.android.gms.ads.mediation.MediationFailureListener, LoadListener, InputStreamFactory, DatabaseTask, SectionPayloadSink, CompletionCallback, EngineFailureListener, FlagSource, ParamSetter, UploadListener, StateCheck, ValueProvider {

    // Selects which behaviour this instance provides; set by the constructor used.
    public final int kind;

    /**
     * First stored reference; its type depends on kind and it is the only one that can be
     * reassigned, though only constructors assign it here.
     */
    public Object first;

    /**
     * Second stored reference, again typed by kind; kind 3 leaves it null when the binder is a
     * plain Messenger.
     */
    public final Object second;

    /**
     * Kind 2 starts with an empty concurrent map and a counter at zero, neither of which any
     * method here reads.
     */
    public DispatchTask() {
        this.kind = 2;
        this.first = new ConcurrentHashMap();
        this.second = new AtomicInteger(0);
    }

    /**
     * Finishes one measurement upload on the worker thread; it expects an instance built with the
     * MeasurementService constructor (kind 26). The row ids captured for the upload must already
     * be set and are cleared at once, so a second response for the same upload fails the null
     * check. Only 200 or 204 with no error counts as success, and the finally block always resets
     * the uploading flag and calls onUploadFinished, whichever path returns.
     */
    @Override
    public void onNetworkResponse(String url, int code, Throwable error, byte[] body, Map<String, List<String>> headers) {
        MeasurementService service = (MeasurementService) this.second;
        service.getScheduler().checkOnWorkerThread();
        service.ensureReady();
        try {
            // A null body is replaced by an empty array so the success log can always read its
            // length.
            if (body == null) {
                body = new byte[0];
            }
            List<Long> list = service.pendingUploadRowIds;
            Objects.requireNonNull(list, "null reference");
            service.pendingUploadRowIds = null;
            // For example code 200 with error null deletes the uploaded rows, while code 200 with
            // a non-null error, or code 500, takes the retry path below.
            if ((code == 200 || code == 204) && error == null) {
                try {
                    service.preferences.lastSuccessfulUpload.set(service.getClock().currentTimeMillis());
                    service.preferences.lastFailedUpload.set(0L);
                    service.updateUploadSchedule();
                    service.getLog().verbose.logPair("Successful upload. Got network response. code, size", code, body.length);
                    BundleStore store = service.store;
                    MeasurementService.requireInitialized(store);
                    // All row deletions share one transaction, and setTransactionSuccessful runs
                    // only after every row is handled, so an exception from the loop reaches
                    // endTransaction without that mark.
                    store.beginTransaction();
                    try {
                        for (Long l : list) {
                            try {
                                BundleStore queueStore = service.store;
                                MeasurementService.requireInitialized(queueStore);
                                long longValue = l.longValue();
                                queueStore.checkOnWorkerThread();
                                queueStore.checkInitialized();
                                String rowId = String.valueOf(longValue);
                                SQLiteDatabase database = queueStore.getDatabase();
                                String[] whereArgs = {rowId};
                                try {
                                    // Each rowid should match exactly one queue row; a count of 0
                                    // is turned into an SQLiteException so a missing row is
                                    // reported like a database error.
                                    if (database.delete("queue", "rowid=?", whereArgs) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException e) {
                                    queueStore.host.getLog().error.logValue("Failed to delete a bundle in a queue table", e);
                                    throw e;
                                }
                            } catch (SQLiteException e2) {
                                // Rows already marked for retry may be gone; anything else is fatal.
                                List<Long> retryIds = service.retryRowIds;
                                // A failed delete is tolerated only for ids listed in retryRowIds;
                                // any other failure escapes the loop and lands in the outer catch,
                                // which logs it and stops uploads from now.
                                if (retryIds == null || !retryIds.contains(l)) {
                                    throw e2;
                                }
                            }
                        }
                        BundleStore commitStore = service.store;
                        MeasurementService.requireInitialized(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        BundleStore endStore = service.store;
                        MeasurementService.requireInitialized(endStore);
                        endStore.endTransaction();
                    }
                    // The retry list is cleared only after the transaction ends; if the outer
                    // catch fires it stays in place.
                    service.retryRowIds = null;
                    NetworkMonitor network = service.network;
                    MeasurementService.requireInitialized(network);
                    // Uploads continue at once only while the network is connected and bundles
                    // remain queued; otherwise the pending upload time is reset to -1 and the
                    // schedule is recomputed.
                    if (network.isConnected() && service.hasQueuedBundles()) {
                        service.startUpload();
                    } else {
                        service.pendingUploadTime = -1;
                        service.updateUploadSchedule();
                    }
                    // Zero means uploads are not blocked; the catch below sets the
                    // elapsed-realtime instant instead.
                    service.uploadBlockedSince = 0;
                    return;
                } catch (SQLiteException e3) {
                    service.getLog().error.logValue("Database error while trying to delete uploaded bundles", e3);
                    service.uploadBlockedSince = service.getClock().elapsedRealtime();
                    service.getLog().verbose.logValue("Disable upload, time", service.uploadBlockedSince);
                    return;
                }
            }
            // Reached for any non-success code or any error: the failure time is stored and the
            // same row ids are handed back to the store as failed.
            service.getLog().verbose.logPair("Network upload failed. Will retry later. code, error", code, error);
            service.preferences.lastFailedUpload.set(service.getClock().currentTimeMillis());
            // Only 503 and 429 also record a server backoff time; for example 500 updates
            // lastFailedUpload but not lastServerBackoff.
            if (code == 503 || code == 429) {
                service.preferences.lastServerBackoff.set(service.getClock().currentTimeMillis());
            }
            BundleStore failedStore = service.store;
            MeasurementService.requireInitialized(failedStore);
            failedStore.recordFailedUpload(list);
            service.updateUploadSchedule();
        } finally {
            service.uploading = false;
            service.onUploadFinished();
        }
    }

    /**
     * Kind 15 sends an htmlLoaded message carrying the id from the stored parameter map over the
     * native JS channel; any other kind marks the tracker loaded and then calls two methods on the
     * web view. The loaded argument is ignored on both paths.
     */
    @Override
    public void onLoaded(boolean loaded) {
        switch (this.kind) {
            case 15:
                NativeJsBridge bridge = (NativeJsBridge) this.first;
                Map params = (Map) this.second;
                Objects.requireNonNull(bridge);
                HashMap payload = new HashMap();
                payload.put("messageType", "htmlLoaded");
                payload.put("id", (String) params.get("id"));
                bridge.channel.send("sendMessageToNativeJs", payload);
                return;
            default:
                LoadTracker tracker = (LoadTracker) this.first;
                AdWebView webView = (AdWebView) this.second;
                tracker.markLoaded();
                webView.r();
                ((h2_2) webView.P0()).t();
                return;
        }
    }

    /**
     * Reads an MPEG-TS program association table section and registers a section reader for each
     * program map PID it lists. It returns early unless the first byte, the table id, is 0 and the
     * section syntax bit (0x80 of the next byte) is set.
     */
    @Override
    public void parsePacket(PacketBuffer buffer) {
        if (buffer.readUnsignedByte() != 0) {
            return;
        }
        if ((buffer.readUnsignedByte() & 128) != 0) {
            // The six skipped bytes are the low section length byte, the two-byte transport stream
            // id, the version byte and the section and last section numbers.
            buffer.skipBytes(6);
            // Each program entry is 4 bytes, so for example 12 bytes left gives 3 entries; a
            // remainder under 4 bytes is not read.
            int programCount = buffer.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                // Each entry is copied into the reused 4-byte BitReader and split into a 16-bit
                // program number, 3 reserved bits and a 13-bit PID.
                buffer.readInto((BitReader) this.first, 4);
                int programNumber = ((BitReader) this.first).readBits(16);
                ((BitReader) this.first).skipBits(3);
                // Program number 0 carries the network PID rather than a program map, so its 13
                // bits are skipped.
                if (programNumber == 0) {
                    ((BitReader) this.first).skipBits(13);
                } else {
                    int pid = ((BitReader) this.first).readBits(13);
                    // A PID that already has a reader keeps it, so a PID listed twice is counted
                    // once in pmtCount.
                    if (((TransportStreamReader) this.second).sectionReaders.get(pid) == null) {
                        Object reader = this.second;
                        ((TransportStreamReader) reader).sectionReaders.put(pid, new SectionAssembler(new ProgramMapReader((TransportStreamReader) reader, pid)));
                        ((TransportStreamReader) this.second).pmtCount++;
                    }
                }
            }
            ((TransportStreamReader) this.second).sectionReaders.remove(0);
        }
    }

    /**
     * Does nothing for this instance, even though it is given the same kind of sink and allocator
     * that initCaptionTracks uses.
     */
    @Override
    public void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdAllocator idAllocator) {
    }

    /**
     * Creates one text track (type 3) per caption format in the kind 21 list and stores its output
     * at the same index in the array built by the constructor. It must run before writeSample,
     * whose array slots are null until then.
     */
    public void initCaptionTracks(ExtractorSink output, TrackIdAllocator idAllocator) {
        for (int i = 0; i < ((SampleOutput[]) this.second).length; i++) {
            idAllocator.nextId();
            SampleOutput trackOutput = output.track(idAllocator.currentTrackId(), 3);
            StreamFormat captionFormat = (StreamFormat) ((List) this.first).get(i);
            String mimeType = captionFormat.mimeType;
            // Only CEA-608 and CEA-708 mime types are accepted; any other type throws before that
            // slot is filled, leaving later slots null.
            com.google.android.gms.internal.ads.Preconditions.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            String str = captionFormat.id;
            // A format without an id takes the allocator's current format id, read after nextId
            // advanced it.
            if (str == null) {
                str = idAllocator.currentFormatId();
            }
            StreamFormatBuilder builder = new StreamFormatBuilder();
            builder.id = str;
            builder.mimeType = mimeType;
            builder.selectionFlags = captionFormat.selectionFlags;
            builder.language = captionFormat.language;
            builder.accessibilityChannel = captionFormat.accessibilityChannel;
            builder.initializationData = captionFormat.initializationData;
            trackOutput.setFormat(new StreamFormat(builder));
            ((SampleOutput[]) this.second)[i] = trackOutput;
        }
    }

    /**
     * Passes the sample time and payload to the caption consumer together with every track output
     * created by initCaptionTracks.
     */
    public void writeSample(long timestamp, PacketBuffer buffer) {
        sei.CaptionPayloads.consume(timestamp, buffer, (SampleOutput[]) this.second);
    }

    /**
     * Kind 5 may hold a null handler (its constructor drops the handler when no listener is
     * given), so it is checked; other kinds, such as kind 7 whose constructor rejects a null
     * handler, post without a check and post a different task type that gets only the decoder
     * name.
     */
    public void postDecoderInitialized(String str, long timestamp, long duration) {
        switch (this.kind) {
            case 5:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new DecoderInitializedTask(this, str, timestamp, duration));
                    return;
                }
                return;
            default:
                ((Handler) this.first).post(new events.DecoderNameTask(this, str));
                return;
        }
    }

    /**
     * The null check makes this a no-op for a kind 5 instance built without a listener.
     */
    public void postVideoSize(int width, int height, int rotationDegrees, float pixelRatio) {
        if (this.first != null) {
            ((Handler) this.first).post(new VideoSizeTask(this, width, height, rotationDegrees, pixelRatio));
        }
    }

    /**
     * As with postDecoderInitialized, only kind 5 guards against a missing handler; other kinds
     * post a different DroppedFramesTask overload.
     */
    public void postDroppedFrames(int count, long elapsed) {
        switch (this.kind) {
            case 5:
                Handler handler = (Handler) this.first;
                if (handler != null) {
                    handler.post(new DroppedFramesTask(this, count, elapsed));
                    return;
                }
                return;
            default:
                ((Handler) this.first).post(new DroppedFramesTask(this, count, elapsed, null));
                return;
        }
    }

    public void onEventTime(Object payload) {
        if (this.first != null) {
            // The time is taken when the event arrives, not when the posted task later runs on the
            // handler's thread.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            ((Handler) this.first).post(new FrameRenderedTask(this, payload, elapsedRealtime));
        }
    }

    /**
     * Kind 11 asks the stored factory for a fresh stream on every call and returns it behind a
     * stream that replays the stored prefix first; the prefix length is passed so the wrapper
     * knows where the prefix ends and the upstream data begins.
     */
    @Override
    public DataStream createInputStream() {
        InputStreamFactory factory = (InputStreamFactory) this.first;
        byte[] prefix = (byte[]) this.second;
        DataStream stream = factory.createInputStream();
        PrefixStream prefixStream = new PrefixStream(prefix);
        return new PrefixedStream(prefixStream, prefix.length, stream);
    }

    public DispatchTask(InputStreamFactory factory, byte[] prefix) {
        this.kind = 11;
        this.first = factory;
        this.second = prefix;
    }

    /**
     * Kind 10 initializes the remote service with the wrapped stored context, the stored package
     * name and the context's own package name, in that order.
     */
    @Override
    public void attachPackage(RemoteAdService service) {
        Context appContext = (Context) this.first;
        String packageName = (String) this.second;
        service.initialize(new wrappers.WrappedObject(appContext), packageName, appContext.getPackageName());
    }

    /**
     * Kind 9 logs the adapter class and the error, then reports the failure in three forms, as an
     * internal error, as code plus message and as a bare code, always in that order. A
     * RemoteException from any of them skips the ones after it and is only logged.
     */
    @Override
    public void onAdFailedToLoad(errors.AdLoadError error) {
        try {
            String canonicalName = ((MediationAdapterHolder) this.second).adapter.getClass().getCanonicalName();
            logging.AdLog.warn(canonicalName + "failed to load mediation ad: ErrorCode = " + error.code + ". ErrorMessage = " + error.message + ". ErrorDomain = " + error.domain);
            ((MediationListener) this.first).onAdFailedWithError(error.toInternal());
            ((MediationListener) this.first).onAdFailedWithMessage(error.code, error.message);
            ((MediationListener) this.first).onAdFailedToLoad(error.code);
        } catch (RemoteException e) {
            logging.AdLog.logError("", e);
        }
    }

    /**
     * Kind 17 runs with an open database passed as obj: it inserts the stored ping into
     * offline_buffered_pings, then asks for a scheduler to send buffered pings later. It always
     * returns null.
     */
    @Override
    public Object insertPing(Object obj) {
        OfflinePingStore store = (OfflinePingStore) this.first;
        PingRecord record = (PingRecord) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Objects.requireNonNull(store);
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", record.timestamp);
        contentValues.put("gws_query_id", record.queryId);
        contentValues.put("url", record.url);
        // The stored event state is one less than the record's value; for example an eventState of
        // 2 is written as 1.
        contentValues.put("event_state", record.eventState - 1);
        database.insert("offline_buffered_pings", null, contentValues);
        OfflineWorkScheduler scheduler = com.google.android.gms.ads.internal.util.OfflineScheduling.getScheduler(store.context);
        // With no scheduler the ping stays stored and nothing is scheduled; a RemoteException from
        // scheduling is logged and the insert is not undone.
        if (scheduler != null) {
            try {
                Context context = store.context;
                scheduler.schedule(new wrappers.WrappedObject(context));
            } catch (RemoteException e) {
                logging.AdLog.logFailure("Failed to schedule offline ping sender.", e);
            }
        }
        return null;
    }

    /**
     * Kind 16 treats the result as a web view and registers its stored handler under the stored
     * name; any other kind, such as kind 19, passes the stored pending request to the runner
     * owner's listener.
     */
    @Override
    public void notifyCompletion(Object result) {
        switch (this.kind) {
            case 16:
                ((AdWebView) result).registerHandler((String) this.first, (GmsgHandler) this.second);
                return;
            default:
                ((ListenerHolder) ((runtime.RequestRunner) this.second).owner).listener.onComplete((PendingRequest) this.first);
                return;
        }
    }

    /**
     * Kind 24 changes a copy of the stored builder, never the stored builder itself, so one
     * instance can be applied repeatedly. The key is also marked as explicitly set.
     */
    @Override
    public requests.RequestBuilder putRequestParam(flags.ParamValue value) {
        requests.RequestBuilder copy = ((requests.RequestBuilder) this.first).copy();
        String key = (String) this.second;
        copy.put(key, value);
        copy.explicitKeys.put(key, Boolean.TRUE);
        return copy;
    }

    /**
     * Kind 8 fails the pending engine request with error code 0 before releasing the engine
     * holder.
     */
    @Override
    public void onJsEngineFailure() {
        ((EngineRequest) this.first).fail(new EngineError("Unable to obtain a JavascriptEngine.", 0));
        ((EngineHolder) this.second).release();
    }

    /**
     * Kind 16 ignores errors; any other kind reports the error with the stored pending request to
     * the runner owner's listener.
     */
    @Override
    public void onError(Throwable error) {
        switch (this.kind) {
            case 16:
                return;
            default:
                ((ListenerHolder) ((runtime.RequestRunner) this.second).owner).listener.onFailure((PendingRequest) this.first, error);
                return;
        }
    }

    /**
     * Kind 4 wraps a new HTTP source from the stored factory in a context-aware source; any other
     * kind, such as 12, puts a prefix source holding the stored bytes ahead of a fresh upstream
     * source, as createInputStream does for streams.
     */
    @Override
    public DataReader createDataSource() {
        switch (this.kind) {
            case 4:
                return new ContextDataSource((Context) this.first, ((HttpSourceFactory) this.second).createDataSource());
            default:
                SourceFactory factory = (SourceFactory) this.first;
                byte[] prefix = (byte[]) this.second;
                DataReader upstream = factory.createDataSource();
                PrefixSource prefixSource = new PrefixSource(prefix);
                return new PrefixedSource(prefixSource, prefix.length, upstream);
        }
    }

    /**
     * Kind 25 looks up one flag value through a process-wide cache, kind 27 decides whether an
     * asset pack session update changed anything, and any other kind, such as 28, supplies an
     * extractor after setting the enabled state of two extraction service components.
     */
    @Override
    public Object resolve() {
        switch (this.kind) {
            case 25:
                FlagReader reader = (FlagReader) this.first;
                String key = (String) this.second;
                ContentResolver contentResolver = reader.context.getContentResolver();
                Object version;
                // The cache is created on first use together with a content observer; after that,
                // if the invalidated flag was set, every typed cache is cleared and a new version
                // object is made.
                synchronized (FlagCache.class) {
                    if (FlagCache.values == null) {
                        FlagCache.invalidated.set(false);
                        FlagCache.values = new HashMap<>();
                        FlagCache.version = new Object();
                        contentResolver.registerContentObserver(FlagCache.contentUri, true, new FlagObserver());
                    } else if (FlagCache.invalidated.getAndSet(false)) {
                        FlagCache.values.clear();
                        FlagCache.boolCache.clear();
                        FlagCache.intCache.clear();
                        FlagCache.longCache.clear();
                        FlagCache.floatCache.clear();
                        FlagCache.version = new Object();
                    }
                    version = FlagCache.version;
                    // containsKey is used, not a null check, so a flag that was found missing
                    // (stored as null) returns null without another query.
                    if (FlagCache.values.containsKey(key)) {
                        return FlagCache.values.get(key);
                    }
                }
                // The query runs outside the lock; the version read under the lock is handed to
                // store with the result. The flag key goes in as the only selection argument.
                Cursor cursor = contentResolver.query(FlagCache.contentUri, null, null, new String[]{key}, null);
                if (cursor != null) {
                    try {
                        // No row caches null for the key; a row caches and returns column 1. A
                        // null cursor returns null and caches nothing, so the next call queries
                        // again.
                        if (!cursor.moveToFirst()) {
                            FlagCache.store(version, key, null);
                        } else {
                            String value = cursor.getString(1);
                            FlagCache.store(version, key, value);
                            return value;
                        }
                        return null;
                    } finally {
                        cursor.close();
                    }
                } else {
                    return null;
                }
            case 27:
                SessionTracker tracker = (SessionTracker) this.first;
                Bundle bundle = (Bundle) this.second;
                Objects.requireNonNull(tracker);
                boolean changed = true;
                int sessionId = bundle.getInt("session_id");
                // A session id of 0 or one not being tracked counts as a change and returns TRUE.
                if (sessionId != 0) {
                    if (tracker.sessions.containsKey(sessionId)) {
                        SessionState state = tracker.sessions.get(sessionId);
                        // A tracked session whose snapshot status is 6 always returns FALSE,
                        // whatever the bundle's new status.
                        if (state.snapshot.status == 6) {
                            return Boolean.FALSE;
                        }
                        // The new status is read under a key built from "status" and the pack name
                        // in the bundle, and FALSE is returned only when PackStatus reports the
                        // two statuses unchanged.
                        int status = bundle.getInt(keys.BundleKeys.forPack("status", SessionTracker.packName(bundle)));
                        if (PackStatus.isUnchanged(state.snapshot.status, status)) {
                            changed = false;
                        }
                        return changed;
                    }
                }
                return Boolean.TRUE;
            default:
                Object provided = ((ValueProvider) this.first).resolve();
                Context context = ((ContextModule) this.second).context();
                PackExtractor extractor = (PackExtractor) provided;
                // Both components get their state set before the null check below, so they are
                // changed even when the provider returns null.
                ComponentToggle.setEnabledState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.AssetPackExtractionService"), 4);
                ComponentToggle.setEnabledState(context.getPackageManager(), new ComponentName(context.getPackageName(), "com.google.android.play.core.assetpacks.ExtractionForegroundService"), 4);
                Objects.requireNonNull(extractor, "Cannot return null from a non-@Nullable @Provides method");
                return extractor;
        }
    }

    /**
     * The output array has one slot per caption format; slots stay null until initCaptionTracks
     * fills them.
     */
    public DispatchTask(List list) {
        this.kind = 21;
        this.first = list;
        this.second = new SampleOutput[list.size()];
    }

    public DispatchTask(MediationAdapterHolder holder, MediationListener listener) {
        this.kind = 9;
        this.second = holder;
        this.first = listener;
    }

    public DispatchTask(String str, String[] values) {
        this.kind = 6;
        this.first = str;
        this.second = values;
    }

    public DispatchTask(CustomEventAdapter customEventAdapter, customevent.CustomEventListener listener) {
        this.kind = 1;
        this.first = customEventAdapter;
        this.second = listener;
    }

    public DispatchTask(EngineRequest engineRequest, EngineHolder engineHolder) {
        this.kind = 8;
        this.first = engineRequest;
        this.second = engineHolder;
    }

    public DispatchTask(TransportStreamReader streamReader) {
        this.kind = 22;
        this.second = streamReader;
        // The 4-byte buffer matches one program table entry and is refilled for each entry in
        // parsePacket.
        this.first = new BitReader(new byte[4], 4, 0);
    }

    public DispatchTask(Handler handler, PlaybackListener listener) {
        this.kind = 7;
        Objects.requireNonNull(handler);
        this.first = handler;
        this.second = listener;
    }

    public DispatchTask(NativeJsBridge bridge, Map map) {
        this.kind = 15;
        this.first = bridge;
        this.second = map;
    }

    /**
     * Only second is set; first stays null.
     */
    public DispatchTask(AdRequestTask task) {
        this.kind = 20;
        this.second = task;
    }

    public DispatchTask(UUID uuid, byte[] data) {
        this.kind = 13;
        this.first = uuid;
        this.second = data;
    }

    public DispatchTask(MeasurementService service, String str) {
        this.kind = 26;
        this.second = service;
        this.first = str;
    }

    /**
     * The handler is required only when a listener is given; without a listener the handler is
     * dropped, so every post method of kind 5 skips its work.
     */
    public DispatchTask(Handler handler, VideoEventListener listener) {
        Handler postHandler;
        this.kind = 5;
        if (listener != null) {
            Objects.requireNonNull(handler);
            postHandler = handler;
        } else {
            postHandler = null;
        }
        this.first = postHandler;
        this.second = listener;
    }

    public DispatchTask(runtime.RequestRunner runner, PendingRequest request) {
        this.kind = 19;
        this.second = runner;
        this.first = request;
    }

    public DispatchTask(ValueProvider provider, ValueProvider contextProvider) {
        this.kind = 28;
        this.first = provider;
        this.second = contextProvider;
    }

    public DispatchTask(SourceFactory factory, byte[] prefix) {
        this.kind = 12;
        this.first = factory;
        this.second = prefix;
    }

    public DispatchTask(JSONObject jSONObject, JsonHandler handler) {
        this.kind = 14;
        this.first = jSONObject;
        this.second = handler;
    }

    /**
     * Kind 3 keeps exactly one messenger: a plain Messenger in first or a compat messenger in
     * second, chosen by the binder's interface descriptor. Any other descriptor is logged and
     * throws RemoteException, so no instance is made.
     */
    public DispatchTask(IBinder iBinder) throws RemoteException {
        this.kind = 3;
        String interfaceDescriptor = iBinder.getInterfaceDescriptor();
        if ("android.os.IMessenger".equals(interfaceDescriptor)) {
            this.first = new Messenger(iBinder);
            this.second = null;
        } else if ("com.google.android.gms.iid.IMessengerCompat".equals(interfaceDescriptor)) {
            this.second = new ipc.CompatMessenger(iBinder);
            this.first = null;
        } else {
            Log.w("MessengerIpcClient", "Invalid interface descriptor: " + interfaceDescriptor);
            throw new RemoteException();
        }
    }

    /**
     * Unlike the other constructors, the caller chooses kind here.
     */
    public DispatchTask(Context context, String packageName, int kind) {
        this.kind = kind;
        // Any kind but 10 ignores packageName. It stores the application context and a fresh HTTP
        // source factory for createDataSource. Kind 10 keeps the context and string for
        // attachPackage.
        if (kind != 10) {
            HttpSourceFactory factory = new HttpSourceFactory();
            factory.listener = null;
            this.first = context.getApplicationContext();
            this.second = factory;
            return;
        }
        this.first = context;
        this.second = packageName;
    }

    public DispatchTask(String str, GmsgHandler handler) {
        this.kind = 16;
        this.first = str;
        this.second = handler;
    }

    public DispatchTask(LoadTracker tracker, AdWebView webView) {
        this.kind = 18;
        this.first = tracker;
        this.second = webView;
    }

    public DispatchTask(OfflinePingStore store, PingRecord record) {
        this.kind = 17;
        this.first = store;
        this.second = record;
    }

    public DispatchTask(SessionTracker tracker, Bundle bundle) {
        this.kind = 27;
        this.first = tracker;
        this.second = bundle;
    }

    public DispatchTask(FlagReader reader, String str) {
        this.kind = 25;
        this.first = reader;
        this.second = str;
    }

    public DispatchTask(requests.RequestBuilder builder, String str) {
        this.kind = 24;
        this.first = builder;
        this.second = str;
    }

}
