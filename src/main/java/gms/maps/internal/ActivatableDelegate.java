/*
 * Callback contract with an activate call that receives an ActivationCallback and a deactivate
 * call that takes nothing.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface ActivatableDelegate extends IInterface {
    void activate(ActivationCallback activationCallback) throws RemoteException;

    void deactivate() throws RemoteException;
}
