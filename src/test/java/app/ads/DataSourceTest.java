/*
 * Robolectric tests for the data sources DispatchTask creates. One case wraps an upstream stream
 * or source so that a fixed prefix is read before its bytes. The other case builds a source from a
 * context that reads a file URI. Both read through the same small-buffer loop.
 */
package app.ads;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.Uri;

import core.DataReader;
import core.DataStream;
import core.PrefixSource;
import core.PrefixStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    /**
     * Reads until -1 through a 3-byte buffer, so the 8 bytes of "headbody" take at least three
     * reads and cross from prefix to upstream inside one read.
     */
    private static String readAll(DataStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[3];
        for (int count; (count = stream.read(buffer, 0, buffer.length)) != -1; ) {
            out.write(buffer, 0, count);
        }
        return out.toString();
    }

    @Test
    public void streamAndSourceReadPrefixThenUpstream() throws IOException {
        // The stream is expected to give the 4 prefix bytes and then the 4 upstream bytes.
        DataStream stream = new DispatchTask(() -> new PrefixStream("body".getBytes()), "head".getBytes()).createInputStream();
        assertEquals("headbody", readAll(stream));
        DataReader source = new DispatchTask(() -> new PrefixSource("body".getBytes()), "head".getBytes()).createDataSource();
        // open is expected to report 8 bytes, 4 from the prefix plus 4 from the upstream source.
        assertEquals(8, source.open(Uri.parse("data://x")));
        assertEquals("headbody", readAll(source));
        // Closed after reading so the source releases what open acquired.
        source.close();
    }

    @Test
    public void contextSourceReadsFileUri() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        File file = new File(context.getCacheDir(), "media.bin");
        Files.write(file.toPath(), "file bytes".getBytes());
        DataReader source = new DispatchTask(context, null, 4).createDataSource();
        source.open(Uri.fromFile(file));
        assertEquals("file bytes", readAll(source));
        source.close();
    }
}
