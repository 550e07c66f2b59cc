/*
 * Robolectric tests for DispatchTask callbacks around ad web views, request listeners and
 * JavaScript engine requests. A recording WebView and anonymous listeners append every call to
 * calls, so each assertion checks which calls happened and in what order. The cases are: page-load
 * notification through a native JS bridge or a load tracker, completion that either registers a
 * handler or reaches a request listener, and engine failure that fails the request and clears the
 * held engine.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.ads.AdWebView;
import com.google.android.gms.internal.ads.h2_2;
import com.google.android.gms.internal.ads.EngineRequest;

import core.EngineError;
import core.EngineHolder;
import core.GmsgHandler;
import core.ListenerHolder;
import core.LoadTracker;
import core.NativeJsBridge;
import core.PendingRequest;
import core.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import runtime.RequestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbacksTest {

    private final List<Object> calls = new ArrayList<>();

    /**
     * Records each interface call in calls: the handler name and handler, the event name and its
     * parameter map, and marker strings for r and for running the object from P0.
     */
    private class WebView implements AdWebView {

        @Override
        public void r() {
            calls.add("r");
        }

        @Override
        public Object P0() {
            // Returns an h2_2 lambda that records "t" only when run, so "t" in calls shows that
            // the returned object was invoked.
            return (h2_2) () -> calls.add("t");
        }

        @Override
        public void registerHandler(String name, GmsgHandler handler) {
            calls.add(name);
            calls.add(handler);
        }

        @Override
        public void send(String event, Map<String, ?> params) {
            calls.add(event);
            calls.add(params);
        }
    }

    @Test
    public void pageLoadNotifiesBridgeOrWebView() {
        new DispatchTask(new NativeJsBridge(new WebView()), Map.of("id", "7")).onLoaded(true);
        // Through the bridge, onLoaded(true) is expected to send one "sendMessageToNativeJs"
        // event. Its parameters are the given id plus messageType "htmlLoaded".
        assertEquals(List.of("sendMessageToNativeJs", Map.of("messageType", "htmlLoaded", "id", "7")), this.calls);

        this.calls.clear();
        LoadTracker tracker = new LoadTracker();
        new DispatchTask(tracker, new WebView()).onLoaded(true);
        assertTrue(tracker.loaded);
        // With a tracker, onLoaded(true) is expected to mark it loaded, call r, and then run the
        // h2_2 that P0 returns.
        assertEquals(List.of("r", "t"), this.calls);
    }

    @Test
    public void completionRegistersHandlerOrReachesRequestListener() {
        GmsgHandler handler = new GmsgHandler() {
        };
        DispatchTask register = new DispatchTask("/loaded", handler);
        register.notifyCompletion(new WebView());
        register.onError(new Exception());
        // notifyCompletion registers the handler under "/loaded" on the given web view. onError is
        // expected to add nothing.
        assertEquals(List.of("/loaded", handler), this.calls);

        this.calls.clear();
        PendingRequest request = new PendingRequest();
        Exception error = new Exception();
        DispatchTask runner = new DispatchTask(new RequestRunner(new ListenerHolder(new RequestListener() {
            @Override
            public void onComplete(PendingRequest completed) {
                calls.add(completed);
            }

            @Override
            public void onFailure(PendingRequest failed, Throwable cause) {
                calls.add(failed);
                calls.add(cause);
            }
        })), request);
        // Completion with a null web view still passes the pending request to onComplete.
        runner.notifyCompletion(null);
        runner.onError(error);
        // onFailure is expected to get the same request together with the exact error passed to
        // onError.
        assertEquals(List.of(request, request, error), this.calls);
    }

    @Test
    public void engineFailureFailsRequestAndReleasesEngine() {
        EngineRequest engineRequest = new EngineRequest();
        EngineHolder holder = new EngineHolder();
        holder.engine = new Object();
        new DispatchTask(engineRequest, holder).onJsEngineFailure();
        // The held engine is expected to be cleared.
        assertNull(holder.engine);
        // The request is expected to fail, so get throws ExecutionException. Its cause is an
        // EngineError with a fixed message.
        Throwable error = assertThrows(ExecutionException.class, engineRequest::get).getCause();
        assertSame(EngineError.class, error.getClass());
        assertEquals("Unable to obtain a JavascriptEngine.", error.getMessage());
    }
}
