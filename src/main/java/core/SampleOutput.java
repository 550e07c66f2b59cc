/*
 * Declares calls that accept a stream format and timed sample byte arrays.
 */
package core;

public interface SampleOutput {
    void setFormat(StreamFormat format);

    void sample(long timeUs, byte[] data);
}
