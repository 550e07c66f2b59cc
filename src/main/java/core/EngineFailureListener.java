/*
 * Declares one callback for a failure of the script engine.
 */
package core;

public interface EngineFailureListener {
    void onJsEngineFailure();
}
