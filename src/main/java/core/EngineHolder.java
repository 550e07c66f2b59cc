/*
 * Holds an engine object that release clears to null.
 */
package core;

public class EngineHolder {

    public Object engine;

    public void release() {
        this.engine = null;
    }
}
