/*
 * Callback contract that hands over the StreetViewPanoramaDelegate once the panorama is ready.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface StreetViewPanoramaReadyCallback extends IInterface {
  void onStreetViewPanoramaReady(StreetViewPanoramaDelegate streetViewPanoramaDelegate) throws RemoteException;
}
