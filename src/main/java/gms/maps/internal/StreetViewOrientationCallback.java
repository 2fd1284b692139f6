/*
 * Delivers a StreetViewPanoramaOrientation through one binder-callable method that may throw
 * RemoteException.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

/**
 * Callback to receive an orientation.
 */
public interface StreetViewOrientationCallback extends IInterface {
  void onOrientationChanged(StreetViewPanoramaOrientation orientation) throws RemoteException;
}
