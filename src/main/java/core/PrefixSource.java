/*
 * A byte-array stream that also acts as a data reader: open rewinds to the start and reports the
 * array length, and close does nothing.
 */
package core;

import android.net.Uri;

public class PrefixSource extends PrefixStream implements DataReader {

    public PrefixSource(byte[] data) {
        super(data);
    }

    @Override
    public long open(Uri uri) {
        this.position = 0;
        return this.data.length;
    }

    @Override
    public void close() {
    }
}
