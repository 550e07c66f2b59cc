/*
 * Opens a URI through the upstream reader for http and https, or through the content resolver for
 * any other scheme, then routes reads and close to whichever one was opened. The input field is
 * the switch: while it is non-null, the content stream serves reads and close; otherwise the
 * upstream does.
 */
package core;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ContextDataSource implements DataReader {

    private final Context context;

    private final DataReader upstream;

    private InputStream input;

    public ContextDataSource(Context context, DataReader upstream) {
        this.context = context;
        this.upstream = upstream;
    }

    @Override
    public long open(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // The comparison is case-sensitive, so a scheme written in capitals goes to the content
        // resolver.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return this.upstream.open(uri);
        }
        this.input = this.context.getContentResolver().openInputStream(uri);
        // Content streams report -1, meaning the length is not known to the caller.
        return -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.input != null ? this.input.read(buffer, offset, length) : this.upstream.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        if (this.input != null) {
            this.input.close();
            // Clearing input makes later reads and close fall back to the upstream reader.
            this.input = null;
        } else {
            this.upstream.close();
        }
    }
}
