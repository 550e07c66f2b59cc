/*
 * A data reader that serves a prefix byte array before an upstream reader. open rewinds the prefix
 * and opens the upstream; close closes only the upstream, since the prefix holds nothing to
 * release.
 */
package core;

import android.net.Uri;

import java.io.IOException;

public class PrefixedSource extends PrefixedStream implements DataReader {

    /**
     * prefixLength is taken as given and added to the reported length; it is not measured from the
     * prefix array.
     */
    public PrefixedSource(PrefixSource prefix, int prefixLength, DataReader upstream) {
        super(prefix, prefixLength, upstream);
    }

    /** Returns the length of both together, or -1 when the upstream's is unknown. */
    @Override
    public long open(Uri uri) throws IOException {
        ((PrefixSource) this.prefix).open(uri);
        long length = ((DataReader) this.upstream).open(uri);
        // Example: an upstream of 1000 bytes with prefixLength 16 reports 1016.
        return length == -1 ? -1 : length + this.prefixLength;
    }

    @Override
    public void close() throws IOException {
        ((DataReader) this.upstream).close();
    }
}
