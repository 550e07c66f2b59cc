/*
 * Declares an empty marker interface with no methods.
 */
package callbacks;

public interface TaskCallback {
}
