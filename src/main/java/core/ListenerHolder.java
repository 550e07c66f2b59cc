/*
 * Keeps one request listener in a final field.
 */
package core;

public class ListenerHolder {

    public final RequestListener listener;

    public ListenerHolder(RequestListener listener) {
        this.listener = listener;
    }
}
