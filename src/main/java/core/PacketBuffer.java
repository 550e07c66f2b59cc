/*
 * Reads bytes from a fixed array with a forward-only cursor, and can copy a run of bytes into a
 * BitReader's array and rewind that reader to its first bit.
 */
package core;

public class PacketBuffer {

    private final byte[] data;

    private int position;

    public PacketBuffer(byte[] data) {
        this.data = data;
    }

    public int readUnsignedByte() {
        // Masking gives 0 to 255, so the byte 0xFF reads as 255 and not as -1.
        return this.data[this.position++] & 0xFF;
    }

    public void skipBytes(int count) {
        this.position += count;
    }

    public int bytesLeft() {
        return this.data.length - this.position;
    }

    public void readBytes(byte[] target, int offset, int length) {
        System.arraycopy(this.data, this.position, target, offset, length);
        this.position += length;
    }

    public void readInto(BitReader reader, int length) {
        // Copies into the reader's own array from index 0, so that array must hold at least length
        // bytes; the bit cursor then restarts at the first copied bit.
        readBytes(reader.data, 0, length);
        reader.bitPosition = 0;
    }
}
