/*
 * Declares a single untyped resolve call that yields some state object.
 */
package assetpacks;

public interface StateCheck {
    Object resolve();
}
