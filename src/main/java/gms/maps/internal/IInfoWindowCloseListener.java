/*
 * Declares a callback that can cross a binder boundary and receives the marker whose info window
 * closed.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

public interface IInfoWindowCloseListener extends IInterface {
  void onInfoWindowClose(zzaj marker) throws RemoteException;
}
