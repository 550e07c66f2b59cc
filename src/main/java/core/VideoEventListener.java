/*
 * Declares callbacks for decoder setup, video size changes, dropped frames and rendered frames.
 */
package core;

public interface VideoEventListener {
    void onDecoderInitialized(String decoderName, long initializedTimestamp, long initializationDuration);

    void onVideoSizeChanged(int width, int height, int rotationDegrees, float pixelRatio);

    void onDroppedFrames(int count, long elapsed);

    void onFrameRendered(Object payload, long renderTime);
}
