/*
 * Defers a decoder-initialized report as a Runnable that passes only the decoder name to the
 * PlaybackListener held in the dispatch task's second field.
 */
package events;

import app.ads.DispatchTask;

import core.PlaybackListener;

public class DecoderNameTask implements Runnable {

    private final DispatchTask task;

    private final String decoderName;

    public DecoderNameTask(DispatchTask task, String decoderName) {
        this.task = task;
        this.decoderName = decoderName;
    }

    @Override
    public void run() {
        ((PlaybackListener) this.task.second).onDecoderInitialized(this.decoderName);
    }
}
