/*
 * Declares an empty interface with no methods.
 */
package customevent;

public interface CustomEventListener {
}
