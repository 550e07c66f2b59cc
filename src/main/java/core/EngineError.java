/*
 * An exception that carries an integer error code alongside its message.
 */
package core;

public class EngineError extends Exception {

    public final int code;

    public EngineError(String message, int code) {
        super(message);
        this.code = code;
    }
}
