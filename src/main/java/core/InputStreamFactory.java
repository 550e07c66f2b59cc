/*
 * Declares one factory call that produces a new readable data stream.
 */
package core;

public interface InputStreamFactory {
    DataStream createInputStream();
}
