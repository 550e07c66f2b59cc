/*
 * Declares one action that receives a remote ad service.
 */
package core;

public interface ServiceAction {
    void attachPackage(RemoteAdService service);
}
