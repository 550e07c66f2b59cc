/*
 * Robolectric tests for two DispatchTask paths in transport stream parsing. In the first, a
 * program association section is parsed: it should replace the reader at PID 0 with one section
 * reader per listed program map PID, each counted once, while another section adds nothing. In the
 * second, caption formats set up one output track per format, and a sample's SEI bytes become a
 * single caption sample. The sample passes only the caption byte triplets to that track.
 */
package app.ads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import core.PacketBuffer;
import core.SampleOutput;
import core.SectionAssembler;
import core.StreamFormat;
import core.StreamFormatBuilder;
import core.TrackIdAllocator;
import core.TransportStreamReader;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportStreamTest {

    /**
     * Narrows each int to a byte, so values above 0x7F can be written without a cast each.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void programAssociationAddsOneReaderPerProgramMapPid() {
        TransportStreamReader reader = new TransportStreamReader();
        // A reader is placed at PID 0 so the test can check that parsing removes it.
        reader.sectionReaders.put(0, new SectionAssembler(null));
        new DispatchTask(reader).parsePacket(new PacketBuffer(bytes(0x00, 0xB0, 0x15, 0x00, 0x01, 0xC1, 0x00, 0x00,
                0x00, 0x00, 0xE0, 0x10,
                0x00, 0x01, 0xE1, 0x00,
                0x00, 0x02, 0xE1, 0x01,
                0x00, 0x03, 0xE1, 0x00)));
        // Exactly two readers are expected, keyed 0x100 and 0x101 in ascending order, and pmtCount
        // 2, although the section lists more entries.
        assertEquals(2, reader.sectionReaders.size());
        assertEquals(0x100, reader.sectionReaders.keyAt(0));
        assertEquals(0x101, reader.sectionReaders.keyAt(1));
        assertEquals(2, reader.pmtCount);
        // The reader at PID 0 is expected to be gone after the section is handled.
        assertNull(reader.sectionReaders.get(0));

        TransportStreamReader other = new TransportStreamReader();
        new DispatchTask(other).parsePacket(new PacketBuffer(bytes(0x01, 0xB0, 0x0D, 0x00, 0x01, 0xC1, 0x00, 0x00, 0x00, 0x01, 0xE1, 0x00)));
        // This section is expected to add no reader and leave pmtCount at 0.
        assertEquals(0, other.sectionReaders.size());
        assertEquals(0, other.pmtCount);
    }

    /**
     * Builds a format with the given MIME type, language "en" and accessibility channel 2, so the
     * test can check that the track copies these.
     */
    private static StreamFormat format(String mimeType) {
        StreamFormatBuilder builder = new StreamFormatBuilder();
        builder.mimeType = mimeType;
        builder.language = "en";
        builder.accessibilityChannel = 2;
        return new StreamFormat(builder);
    }

    /**
     * Records setFormat as the format, and each sample as its time followed by its data, so got
     * holds the format first.
     */
    private static class Recorder implements SampleOutput {

        final List<Object> got = new ArrayList<>();

        @Override
        public void setFormat(StreamFormat format) {
            this.got.add(format);
        }

        @Override
        public void sample(long timeUs, byte[] data) {
            this.got.add(timeUs);
            this.got.add(data);
        }
    }

    @Test
    public void captionTrackReceivesCcDataOfSeiPayload() {
        Recorder output = new Recorder();
        List<Integer> types = new ArrayList<>();
        TrackIdAllocator allocator = new TrackIdAllocator();
        DispatchTask captions = new DispatchTask(List.of(format("application/cea-608")));
        // The factory records the track type it is asked for and always returns the same recorder.
        captions.initCaptionTracks((id, type) -> {
            types.add(type);
            return output;
        }, allocator);
        StreamFormat track = (StreamFormat) output.got.get(0);
        // One caption format is expected to request one track, of type 3.
        assertEquals(List.of(3), types);
        // The track's format takes its id from the allocator and copies the language and
        // accessibility channel.
        assertEquals(allocator.currentFormatId(), track.id);
        assertEquals("en", track.language);
        assertEquals(2, track.accessibilityChannel);

        captions.writeSample(1000L, new PacketBuffer(bytes(0x04, 0x11, 0xB5, 0x00, 0x31, 'G', 'A', '9', '4', 0x03, 0x42, 0xFF,
                0xFC, 0x94, 0x2C, 0xFC, 0x80, 0x80, 0xFF, 0x80)));
        // One sample is expected, so got holds the format, the time and the data.
        assertEquals(3, output.got.size());
        assertEquals(1000L, output.got.get(1));
        // Only the six caption bytes are expected, with none of the header bytes.
        assertArrayEquals(bytes(0xFC, 0x94, 0x2C, 0xFC, 0x80, 0x80), (byte[]) output.got.get(2));

        DispatchTask invalid = new DispatchTask(List.of(format("text/vtt")));
        // A MIME type that is not a caption format is expected to be rejected with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> invalid.initCaptionTracks((id, type) -> new Recorder(), new TrackIdAllocator()));
    }
}
