/*
 * Listener contract whose one callback receives an android Location when it is clicked.
 */
package gms.maps.internal;

import android.location.Location;
import android.os.IInterface;
import android.os.RemoteException;

public interface MyLocationClickListener extends IInterface {
    void onMyLocationClick(Location location) throws RemoteException;
}
