/*
 * Declares an empty handler type used when registering named messages on an AdWebView.
 */
package core;

public interface GmsgHandler {
}
