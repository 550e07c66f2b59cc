/*
 * Declares callbacks for a decoder name and for a dropped-frame count over an elapsed time.
 */
package core;

public interface PlaybackListener {
    void onDecoderInitialized(String decoderName);

    void onDroppedFrames(int count, long elapsed);
}
