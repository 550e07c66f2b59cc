/*
 * Collects mutable format fields that the StreamFormat constructor copies into a format with final
 * fields.
 */
package core;

import java.util.List;

public class StreamFormatBuilder {

    public String id;

    public String mimeType;

    public int selectionFlags;

    public String language;

    public int accessibilityChannel;

    public List<byte[]> initializationData;
}
