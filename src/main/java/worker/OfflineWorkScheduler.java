/*
 * Single-method callback that schedules work for a wrapped object and may throw RemoteException.
 */
package worker;

import android.os.RemoteException;

import wrappers.WrappedObject;

public interface OfflineWorkScheduler {
    void schedule(WrappedObject context) throws RemoteException;
}
