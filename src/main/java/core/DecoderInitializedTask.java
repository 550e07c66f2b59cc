/*
 * Captures a decoder-initialized event so it can run later as a Runnable, which casts the dispatch
 * task's second field to a VideoEventListener and passes on the decoder name, timestamp and
 * duration.
 */
package core;

import app.ads.DispatchTask;

public class DecoderInitializedTask implements Runnable {

    private final DispatchTask task;

    private final String decoderName;

    private final long timestamp;

    private final long duration;

    public DecoderInitializedTask(DispatchTask task, String decoderName, long timestamp, long duration) {
        this.task = task;
        this.decoderName = decoderName;
        this.timestamp = timestamp;
        this.duration = duration;
    }

    /**
     * The cast throws ClassCastException if that field holds any other type.
     */
    @Override
    public void run() {
        ((VideoEventListener) this.task.second).onDecoderInitialized(this.decoderName, this.timestamp, this.duration);
    }
}
