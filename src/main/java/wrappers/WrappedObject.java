/*
 * Holds one arbitrary object in a public final field.
 */
package wrappers;

public class WrappedObject {

    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
