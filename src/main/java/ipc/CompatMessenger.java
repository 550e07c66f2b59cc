/*
 * Keeps the IBinder it was built with in a final field.
 */
package ipc;

import android.os.IBinder;

public class CompatMessenger {

    public final IBinder binder;

    public CompatMessenger(IBinder binder) {
        this.binder = binder;
    }
}
