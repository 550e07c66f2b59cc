/*
 * Robolectric tests for video event dispatch through DispatchTask. Events are posted to a
 * main-looper Handler, so a listener sees them only after the looper is idled, in posting order. A
 * task built with the VideoEventListener constructor reports decoder start with timing, size,
 * dropped frames and frame render time. A task built with the PlaybackListener constructor reports
 * decoder start by name only. With a null handler and listener, every call must return without
 * throwing.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import core.PlaybackListener;
import core.VideoEventListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoEventsTest {

    private final List<String> events = new ArrayList<>();

    /**
     * Posts go to the main looper, which runs them only when the test idles it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Implements both listener interfaces; the two onDecoderInitialized overloads show which path
     * a task used.
     */
    private class Recorder implements VideoEventListener, PlaybackListener {

        @Override
        public void onDecoderInitialized(String decoderName, long initializedTimestamp, long initializationDuration) {
            events.add("decoder " + decoderName + " " + initializedTimestamp + " " + initializationDuration);
        }

        @Override
        public void onDecoderInitialized(String decoderName) {
            events.add("decoder " + decoderName);
        }

        @Override
        public void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio) {
            events.add("size " + width + " " + height + " " + rotationDegrees + " " + pixelRatio);
        }

        @Override
        public void onDroppedFrames(int count, long elapsed) {
            events.add("dropped " + count + " " + elapsed);
        }

        @Override
        public void onFrameRendered(Object payload, long renderTime) {
            events.add("frame " + payload + " " + renderTime);
        }
    }

    @Test
    public void videoEventsReachListenerOrAreDroppedWithoutOne() {
        DispatchTask task = new DispatchTask(this.handler, (VideoEventListener) new Recorder());
        task.postDecoderInitialized("dec", 1, 2);
        task.postVideoSize(640, 480, 90, 1.5f);
        task.postDroppedFrames(3, 4);
        task.onEventTime("surface");
        // Robolectric's clock does not advance between onEventTime and this read, so the expected
        // render time matches.
        long renderTime = SystemClock.elapsedRealtime();
        // Nothing is expected yet, because the posts run only when the looper is idled.
        assertEquals(List.of(), this.events);
        shadowOf(Looper.getMainLooper()).idle();
        // All four events are expected in posting order, the frame with its payload and render
        // time.
        assertEquals(List.of("decoder dec 1 2", "size 640 480 90 1.5", "dropped 3 4", "frame surface " + renderTime), this.events);

        // Null handler and listener: each call below must return without throwing.
        DispatchTask silent = new DispatchTask((Handler) null, (VideoEventListener) null);
        silent.postDecoderInitialized("dec", 1, 2);
        silent.postVideoSize(640, 480, 90, 1.5f);
        silent.postDroppedFrames(3, 4);
        silent.onEventTime("surface");
    }

    @Test
    public void playbackEventsReachListener() {
        DispatchTask task = new DispatchTask(this.handler, (PlaybackListener) new Recorder());
        task.postDecoderInitialized("dec", 1, 2);
        task.postDroppedFrames(3, 4);
        shadowOf(Looper.getMainLooper()).idle();
        // The playback path is expected to use the name-only decoder overload and to pass dropped
        // frames unchanged.
        assertEquals(List.of("decoder dec", "dropped 3 4"), this.events);
    }
}
