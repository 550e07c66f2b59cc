/*
 * Declares a callback that reports whether something loaded.
 */
package core;

public interface LoadListener {
    void onLoaded(boolean loaded);
}
