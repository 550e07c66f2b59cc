/*
 * Counts track ids starting from 0 and rising by one with each nextId call, and gives the current
 * id as an int or a decimal string.
 */
package core;

public class TrackIdAllocator {

    private int trackId;

    public void nextId() {
        this.trackId++;
    }

    public int currentTrackId() {
        return this.trackId;
    }

    public String currentFormatId() {
        return String.valueOf(this.trackId);
    }
}
