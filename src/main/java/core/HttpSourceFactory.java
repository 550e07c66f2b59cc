/*
 * Creates data readers that fetch a URI over HttpURLConnection, and each reader keeps its own
 * connection and stream. open connects, takes the input stream and reports the content length;
 * read passes straight through to that stream; close disconnects.
 */
package core;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpSourceFactory implements SourceFactory {

    public LoadListener listener;

    @Override
    public DataReader createDataSource() {
        return new DataReader() {

            private HttpURLConnection connection;

            private InputStream input;

            @Override
            public long open(Uri uri) throws IOException {
                this.connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                this.input = this.connection.getInputStream();
                // getContentLengthLong returns -1 when the server sends no length, the same
                // unknown-length value ContextDataSource returns.
                return this.connection.getContentLengthLong();
            }

            @Override
            public int read(byte[] buffer, int offset, int length) throws IOException {
                // open must run first, because input stays null until then.
                return this.input.read(buffer, offset, length);
            }

            @Override
            public void close() {
                // Guards against close being called before any open.
                if (this.connection != null) {
                    this.connection.disconnect();
                }
            }
        };
    }
}
