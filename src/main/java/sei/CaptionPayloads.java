/*
 * Walks the SEI messages in a buffer and hands the caption bytes of matching user-data payloads to
 * every output. Each message's type and size come from readCoded. Afterwards the buffer is moved
 * to the end of that payload, however much of it was read, so an ignored or partly read payload
 * does not shift the next message. Only a payload of type 4 that is at least 8 bytes long, and
 * whose header fields match fixed values, yields captions.
 */
package sei;

import core.PacketBuffer;
import core.SampleOutput;

public class CaptionPayloads {

    // "GA94", the ATSC user identifier.
    private static final int USER_ID_GA94 = 0x47413934;

    public static void consume(long timeUs, PacketBuffer sei, SampleOutput[] outputs) {
        // One remaining byte ends the loop, since a message needs at least a type byte and a size
        // byte.
        while (sei.bytesLeft() > 1) {
            int type = readCoded(sei);
            int size = readCoded(sei);
            // With 20 bytes left after type and size, and a size of 17, leftAfter is 3.
            int leftAfter = sei.bytesLeft() - size;
            if (type == 4 && size >= 8) {
                int country = sei.readUnsignedByte();
                int provider = (sei.readUnsignedByte() << 8) | sei.readUnsignedByte();
                int userId = (sei.readUnsignedByte() << 24) | (sei.readUnsignedByte() << 16) | (sei.readUnsignedByte() << 8) | sei.readUnsignedByte();
                int userDataType = sei.readUnsignedByte();
                if (country == 0xB5 && provider == 0x31 && userId == USER_ID_GA94 && userDataType == 3) {
                    // The low five bits give the triplet count: 0x42 & 0x1F is 2, so 6 bytes are
                    // read.
                    int ccCount = sei.readUnsignedByte() & 0x1F;
                    sei.skipBytes(1);
                    byte[] ccData = new byte[ccCount * 3];
                    sei.readBytes(ccData, 0, ccData.length);
                    // Every output receives the same array instance.
                    for (SampleOutput output : outputs) {
                        output.sample(timeUs, ccData);
                    }
                }
            }
            // Continuing the example above: after 10 header and caption bytes are read, 10 remain,
            // so 10 - 3 = 7 bytes are skipped.
            sei.skipBytes(sei.bytesLeft() - leftAfter);
        }
    }

    // Type and size are each a run of 0xFF bytes plus a last byte, all added up.
    private static int readCoded(PacketBuffer sei) {
        // For example, the bytes 0xFF, 0xFF, 0x02 add up to 255 + 255 + 2 = 512.
        int value = 0;
        int b;
        do {
            b = sei.readUnsignedByte();
            value += b;
        } while (b == 0xFF);
        return value;
    }
}
