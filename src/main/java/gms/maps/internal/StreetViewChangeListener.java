/*
 * Listener contract whose one callback receives the new StreetViewPanoramaLocation.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public interface StreetViewChangeListener extends IInterface {
    void onStreetViewChange(StreetViewPanoramaLocation streetViewPanoramaLocation) throws RemoteException;
}
