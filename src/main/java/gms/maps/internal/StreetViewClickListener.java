/*
 * Listener contract whose one callback receives the StreetViewPanoramaOrientation that was
 * clicked.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public interface StreetViewClickListener extends IInterface {
    void onStreetViewClick(StreetViewPanoramaOrientation streetViewPanoramaOrientation) throws RemoteException;
}
