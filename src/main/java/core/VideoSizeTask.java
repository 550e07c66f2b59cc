/*
 * Defers a video size change as a Runnable that, when run, forwards width, height, rotation and
 * pixel ratio to the VideoEventListener stored in the dispatch task's second field. All values are
 * captured at construction, so a queued task reports the size as it was when the task was created.
 */
package core;

import app.ads.DispatchTask;

public class VideoSizeTask implements Runnable {

    private final DispatchTask task;

    private final int width;

    private final int height;

    private final int rotationDegrees;

    private final float pixelRatio;

    public VideoSizeTask(DispatchTask task, int width, int height, int rotationDegrees, float pixelRatio) {
        this.task = task;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
        this.pixelRatio = pixelRatio;
    }

    /**
     * The cast throws ClassCastException if that field holds another type.
     */
    @Override
    public void run() {
        ((VideoEventListener) this.task.second).onVideoSizeChanged(this.width, this.height, this.rotationDegrees, this.pixelRatio);
    }
}
