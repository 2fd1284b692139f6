/*
 * Listener contract whose one callback receives the clicked PointOfInterest.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.PointOfInterest;

public interface PoiClickListener extends IInterface {
    void onPoiClick(PointOfInterest poi) throws RemoteException;
}
