/*
 * Declares three ways to report a failed ad load: an error Bundle, a code with a message, or a
 * bare code, each of which may throw RemoteException.
 */
package core;

import android.os.Bundle;
import android.os.RemoteException;

public interface MediationListener {
    void onAdFailedWithError(Bundle error) throws RemoteException;

    void onAdFailedWithMessage(int code, String message) throws RemoteException;

    void onAdFailedToLoad(int code) throws RemoteException;
}
