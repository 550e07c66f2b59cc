/*
 * Declares a read into a buffer range that returns a byte count.
 */
package core;

import java.io.IOException;

public interface DataStream {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
