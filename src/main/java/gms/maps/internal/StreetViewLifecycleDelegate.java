/*
 * Lifecycle contract for a remote Street View panorama view that receives forwarded lifecycle
 * events. Unlike StreetViewFragmentDelegate it has no initialize, onFragmentCreate, isReady or
 * onCreateView, and exposes its view through getView.
 */
package gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface StreetViewLifecycleDelegate extends IInterface {
  @annotation.NonNull
  StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

  void onPause() throws RemoteException;

  /**
   * Returns the view as a non-null ObjectWrapper.
   */
  @annotation.NonNull
  ObjectWrapper getView() throws RemoteException;

  void onSaveInstanceState(@annotation.NonNull Bundle bundle) throws RemoteException;

  void onResume() throws RemoteException;

  void setOnStreetViewPanoramaReadyCallback(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException;

  void onCreate(@annotation.NonNull Bundle bundle) throws RemoteException;

  void onDestroy() throws RemoteException;

  void onLowMemory() throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;
}
