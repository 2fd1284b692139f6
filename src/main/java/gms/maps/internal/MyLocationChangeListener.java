/*
 * Listener contract whose one callback receives the new location wrapped in an ObjectWrapper.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface MyLocationChangeListener extends IInterface {
    void onMyLocationChanged(ObjectWrapper objectWrapper) throws RemoteException;
}
