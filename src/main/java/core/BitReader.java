/*
 * Reads unsigned values bit by bit from a byte array, most significant bit first, through a single
 * bit cursor that PacketBuffer can also refill and rewind.
 */
package core;

public class BitReader {

    final byte[] data;

    /**
     * Absolute bit offset into data: the byte index is bitPosition >> 3 and the bit within that
     * byte is bitPosition & 7.
     */
    int bitPosition;

    public BitReader(byte[] data, int limit, int position) {
        this.data = data;
        this.bitPosition = position * 8;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, this.bitPosition++) {
            // Example: with data[0] = 0xA0 and the cursor at 0, readBits(3) takes bits 1, 0, 1 and
            // returns 5, leaving the cursor at 3.
            value = (value << 1) | ((this.data[this.bitPosition >> 3] >> (7 - (this.bitPosition & 7))) & 1);
        }
        return value;
    }

    public void skipBits(int count) {
        this.bitPosition += count;
    }
}
