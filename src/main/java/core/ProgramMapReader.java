/*
 * Pairs a transport stream reader with the integer pid it was created for.
 */
package core;

public class ProgramMapReader {

    final TransportStreamReader reader;

    final int pid;

    public ProgramMapReader(TransportStreamReader reader, int pid) {
        this.reader = reader;
        this.pid = pid;
    }
}
