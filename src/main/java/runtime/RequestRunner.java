/*
 * Carries the ListenerHolder it was built with in a final field.
 */
package runtime;

import core.ListenerHolder;

public class RequestRunner {

    public final ListenerHolder owner;

    public RequestRunner(ListenerHolder owner) {
        this.owner = owner;
    }
}
