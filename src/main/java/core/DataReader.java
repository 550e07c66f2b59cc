/*
 * Extends a readable stream with opening by URI, which returns a length, and with closing.
 */
package core;

import android.net.Uri;

import java.io.IOException;

public interface DataReader extends DataStream {
    long open(Uri uri) throws IOException;

    void close() throws IOException;
}
