/*
 * Defers a frame-rendered event as a Runnable that forwards the payload and render time to the
 * VideoEventListener held in the dispatch task's second field.
 */
package core;

import app.ads.DispatchTask;

public class FrameRenderedTask implements Runnable {

    private final DispatchTask task;

    private final Object payload;

    private final long renderTime;

    public FrameRenderedTask(DispatchTask task, Object payload, long renderTime) {
        this.task = task;
        this.payload = payload;
        this.renderTime = renderTime;
    }

    /**
     * The cast throws ClassCastException if that field holds another type.
     */
    @Override
    public void run() {
        ((VideoEventListener) this.task.second).onFrameRendered(this.payload, this.renderTime);
    }
}
