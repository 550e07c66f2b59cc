/*
 * Holds a loaded flag that markLoaded sets to true; nothing in this class sets it back to false.
 */
package core;

public class LoadTracker {

    public boolean loaded;

    public void markLoaded() {
        this.loaded = true;
    }
}
