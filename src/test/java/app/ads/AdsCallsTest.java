/*
 * Robolectric tests that drive DispatchTask through several ad calls and record what reaches
 * callbacks, in order, in the shared calls list. The calls cover: attaching a package, reporting a
 * mediation failure to a listener, buffering an offline ping in its SQLite table, adding a request
 * parameter to a copied builder, and choosing a messenger type from a binder's interface
 * descriptor. Each check builds a fresh DispatchTask with the constructor overload for that call.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Binder;
import android.os.Bundle;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.OfflineScheduling;

import core.MediationAdapterHolder;
import core.MediationListener;
import core.OfflinePingStore;
import core.PingRecord;

import errors.AdLoadError;

import flags.ParamValue;

import ipc.CompatMessenger;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import requests.RequestBuilder;

@RunWith(RobolectricTestRunner.class)
public class AdsCallsTest {

    /**
     * The Robolectric application context, so the expected values can be compared against it and
     * its package name.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Filled by the lambdas and the Listener in call order, so each assertion checks both which
     * calls happened and their sequence.
     */
    private final List<Object> calls = new ArrayList<>();

    @Test
    public void attachPackageInitializesService() {
        // The callback is expected to get the wrapped context, the package string passed in, and
        // the host app's own package name, in that order.
        new DispatchTask(this.context, "com.example.ads", 10).attachPackage((wrapped, packageName, appPackage) -> {
            this.calls.add(wrapped.value);
            this.calls.add(packageName);
            this.calls.add(appPackage);
        });
        assertEquals(List.of(this.context, "com.example.ads", this.context.getPackageName()), this.calls);
    }

    /**
     * When true, the first listener callback throws RemoteException, so the test can see whether
     * the later callbacks still run.
     */
    private boolean failFirst;

    /**
     * Records each of the three failure callbacks as a string or number, so their order is visible
     * in calls.
     */
    private class Listener implements MediationListener {

        @Override
        public void onAdFailedWithError(Bundle error) throws RemoteException {
            calls.add(error.getInt("code") + " " + error.getString("message") + " " + error.getString("domain"));
            if (failFirst) {
                throw new RemoteException();
            }
        }

        @Override
        public void onAdFailedWithMessage(int code, String message) {
            calls.add(code + " " + message);
        }

        @Override
        public void onAdFailedToLoad(int code) {
            calls.add(code);
        }
    }

    @Test
    public void mediationFailureCallsListenerInOrderUntilRemoteException() {
        AdLoadError error = new AdLoadError(3, "No fill", "ads");
        new DispatchTask(new MediationAdapterHolder(new Object()), new Listener()).onAdFailedToLoad(error);
        // One failure is expected to reach all three callbacks in turn: the Bundle form with code,
        // message and domain, then code with message, then code alone.
        assertEquals(List.of("3 No fill ads", "3 No fill", 3), this.calls);

        this.calls.clear();
        this.failFirst = true;
        new DispatchTask(new MediationAdapterHolder(new Object()), new Listener()).onAdFailedToLoad(error);
        // Once the Bundle callback throws, neither later callback is expected to run. The method
        // declares no checked exception, so the RemoteException must not escape it.
        assertEquals(List.of("3 No fill ads"), this.calls);
    }

    @Test
    public void insertPingBuffersRowAndSchedulesSender() {
        OfflinePingStore store = new OfflinePingStore(this.context);
        PingRecord record = new PingRecord();
        record.eventState = 2;
        // The static scheduler hook records the wrapped value; the test expects it to be called
        // once with the app context.
        OfflineScheduling.scheduler = wrapped -> this.calls.add(wrapped.value);
        assertNull(new DispatchTask(store, record).insertPing(store.getWritableDatabase()));
        assertEquals(List.of(this.context), this.calls);
        // The stored event_state is expected to be 1, although the record was given 2.
        assertEquals(1, DatabaseUtils.longForQuery(store.getReadableDatabase(), "SELECT event_state FROM offline_buffered_pings", null));

        // With no scheduler set, insertPing must still add a row and not throw; the table then
        // holds two rows.
        OfflineScheduling.scheduler = null;
        new DispatchTask(store, record).insertPing(store.getWritableDatabase());
        assertEquals(2, DatabaseUtils.queryNumEntries(store.getReadableDatabase(), "offline_buffered_pings"));
    }

    @Test
    public void putRequestParamWorksOnCopy() {
        RequestBuilder original = new RequestBuilder();
        ParamValue kept = new ParamValue("1");
        original.put("kept", kept);
        ParamValue value = new ParamValue("v");
        // putRequestParam is expected to return a copy holding the new value, the original's
        // entry, and the key marked TRUE in explicitKeys, while the original builder stays without
        // the key.
        RequestBuilder copy = new DispatchTask(original, "key").putRequestParam(value);
        assertSame(value, copy.params.get("key"));
        assertSame(kept, copy.params.get("kept"));
        assertEquals(Boolean.TRUE, copy.explicitKeys.get("key"));
        assertFalse(original.params.containsKey("key"));
    }

    /**
     * A Binder whose interface descriptor is the given string and which has no local interface, so
     * only the descriptor decides the branch.
     */
    private static Binder binder(String descriptor) {
        Binder binder = new Binder();
        binder.attachInterface(null, descriptor);
        return binder;
    }

    @Test
    public void binderFillsMessengerByDescriptor() throws RemoteException {
        DispatchTask messenger = new DispatchTask(binder("android.os.IMessenger"));
        // The platform messenger descriptor is expected to fill first with a Messenger and leave
        // second null.
        assertSame(Messenger.class, messenger.first.getClass());
        assertNull(messenger.second);

        Binder compat = binder("com.google.android.gms.iid.IMessengerCompat");
        DispatchTask compatMessenger = new DispatchTask(compat);
        assertNull(compatMessenger.first);
        // The compat descriptor is expected to do the reverse, with second wrapping the very
        // binder passed in.
        assertSame(compat, ((CompatMessenger) compatMessenger.second).binder);

        // Any other descriptor is expected to make the constructor throw RemoteException.
        assertThrows(RemoteException.class, () -> new DispatchTask(binder("other")));
    }
}
