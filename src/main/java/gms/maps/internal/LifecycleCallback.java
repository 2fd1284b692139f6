/*
 * Declares start and stop callbacks that can be delivered across a binder interface.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface LifecycleCallback extends IInterface {

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
