/*
 * Defers a dropped-frames report to one of two listener types, and the constructor used picks
 * which one. The three-argument form targets a VideoEventListener; the four-argument form targets
 * a PlaybackListener.
 */
package core;

import app.ads.DispatchTask;

public class DroppedFramesTask implements Runnable {

    private final DispatchTask task;

    private final int count;

    private final long elapsed;

    private final boolean playback;

    public DroppedFramesTask(DispatchTask task, int count, long elapsed) {
        this.task = task;
        this.count = count;
        this.elapsed = elapsed;
        this.playback = false;
    }

    /**
     * The fourth argument only selects this overload; its value is never read.
     */
    public DroppedFramesTask(DispatchTask task, int count, long elapsed, Object unused) {
        this.task = task;
        this.count = count;
        this.elapsed = elapsed;
        this.playback = true;
    }

    @Override
    public void run() {
        // playback is fixed at construction, so a given task always reports to the same listener
        // type.
        if (this.playback) {
            ((PlaybackListener) this.task.second).onDroppedFrames(this.count, this.elapsed);
        } else {
            ((VideoEventListener) this.task.second).onDroppedFrames(this.count, this.elapsed);
        }
    }
}
