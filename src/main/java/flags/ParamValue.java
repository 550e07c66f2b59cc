/*
 * Wraps one arbitrary value in a final field.
 */
package flags;

public class ParamValue {

    public final Object value;

    public ParamValue(Object value) {
        this.value = value;
    }
}
