/*
 * Serves reads from a fixed byte array, moving a position forward and returning -1 once every byte
 * has been read.
 */
package core;

public class PrefixStream implements DataStream {

    protected final byte[] data;

    protected int position;

    public PrefixStream(byte[] data) {
        this.data = data;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (this.position == this.data.length) {
            return -1;
        }
        // Example: with 10 bytes, position 8 and a request for 5, it copies 2 bytes and returns 2,
        // and the next read returns -1.
        int count = Math.min(length, this.data.length - this.position);
        System.arraycopy(this.data, this.position, buffer, offset, count);
        this.position += count;
        return count;
    }
}
