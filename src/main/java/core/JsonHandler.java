/*
 * Declares an empty interface with no methods.
 */
package core;

public interface JsonHandler {
}
