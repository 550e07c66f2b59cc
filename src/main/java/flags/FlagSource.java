/*
 * Declares a single untyped resolve call for a flag value.
 */
package flags;

public interface FlagSource {
    Object resolve();
}
