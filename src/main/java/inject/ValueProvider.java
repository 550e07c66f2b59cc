/*
 * Declares a single untyped resolve call that supplies a value.
 */
package inject;

public interface ValueProvider {
    Object resolve();
}
