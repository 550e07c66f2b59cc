/*
 * Declares initialization with a wrapped context and two package name strings.
 */
package core;

import wrappers.WrappedObject;

public interface RemoteAdService {
    void initialize(WrappedObject context, String packageName, String appPackage);
}
