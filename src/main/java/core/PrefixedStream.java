/*
 * Reads from a prefix stream until that stream returns -1, and from then on reads from the
 * upstream stream on every call.
 */
package core;

import java.io.IOException;

public class PrefixedStream implements DataStream {

    protected final PrefixStream prefix;

    /**
     * Reads here ignore this value; PrefixedSource adds it to the upstream length.
     */
    protected final int prefixLength;

    protected final DataStream upstream;

    public PrefixedStream(PrefixStream prefix, int prefixLength, DataStream upstream) {
        this.prefix = prefix;
        this.prefixLength = prefixLength;
        this.upstream = upstream;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int count = this.prefix.read(buffer, offset, length);
        // A single read never spans both sources: a short prefix read returns its own count, and
        // only the next call reaches the upstream.
        return count != -1 ? count : this.upstream.read(buffer, offset, length);
    }
}
