/*
 * Listener contract whose one callback receives the new StreetViewPanoramaCamera.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public interface StreetViewCameraChangeListener extends IInterface {
    void onStreetViewCameraChange(StreetViewPanoramaCamera streetViewPanoramaCamera) throws RemoteException;
}
