/*
 * Declares one call that creates a new data reader.
 */
package core;

public interface SourceFactory {
    DataReader createDataSource();
}
