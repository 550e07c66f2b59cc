/*
 * A format whose fields are all final, copied one by one from a builder at construction: id, mime
 * type, selection flags, language, accessibility channel and initialization data.
 */
package core;

import java.util.List;

public class StreamFormat {

    public final String id;

    public final String mimeType;

    public final int selectionFlags;

    public final String language;

    public final int accessibilityChannel;

    public final List<byte[]> initializationData;

    public StreamFormat(StreamFormatBuilder builder) {
        this.id = builder.id;
        this.mimeType = builder.mimeType;
        this.selectionFlags = builder.selectionFlags;
        this.language = builder.language;
        this.accessibilityChannel = builder.accessibilityChannel;
        // Only the list reference is copied, so later edits to the builder's list also show up in
        // this format, while the other fields stay as they were.
        this.initializationData = builder.initializationData;
    }
}
