/*
 * Declares setup with a timestamp corrector, an output and a track id allocator, plus parsing of
 * each packet.
 */
package core;

public interface SectionPayloadSink {
    void parsePacket(PacketBuffer buffer);

    void init(TimestampCorrector timestampCorrector, ExtractorSink output, TrackIdAllocator idAllocator);
}
