/*
 * Declares one call that inserts a ping, given a database object.
 */
package core;

public interface DatabaseTask {
    Object insertPing(Object database);
}
