/*
 * Lifecycle contract for a remote Street View panorama fragment. The host forwards its own create,
 * start, resume, pause, stop, destroy, low-memory and state-saving events, and asks for a view and
 * for the panorama delegate.
 */
package gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.StreetViewPanoramaOptions;

import dynamic.ObjectWrapper;

public interface StreetViewFragmentDelegate extends IInterface {
  void onFragmentCreate() throws RemoteException;

  /**
   * Receives the host fragment wrapped in an ObjectWrapper; both the panorama options and the
   * bundle may be null.
   */
  void initialize(
      @annotation.NonNull ObjectWrapper wrappedFragment,
      @annotation.Nullable StreetViewPanoramaOptions streetViewPanoramaOptions,
      @annotation.Nullable Bundle bundle)
      throws RemoteException;

  @annotation.NonNull
  StreetViewPanoramaDelegate getStreetViewPanorama() throws RemoteException;

  void onPause() throws RemoteException;

  boolean isReady() throws RemoteException;

  void onSaveInstanceState(@annotation.NonNull Bundle bundle) throws RemoteException;

  void onResume() throws RemoteException;

  void setOnStreetViewPanoramaReadyCallback(StreetViewPanoramaReadyCallback streetViewPanoramaReadyCallback) throws RemoteException;

  void onCreate(@annotation.NonNull Bundle bundle) throws RemoteException;

  void onDestroy() throws RemoteException;

  void onLowMemory() throws RemoteException;

  void onStart() throws RemoteException;

  void onStop() throws RemoteException;

  /**
   * Takes the inflater, the parent view group and the saved state, all non-null, and returns the
   * created view wrapped in an ObjectWrapper.
   */
  @annotation.NonNull
  ObjectWrapper onCreateView(
      @annotation.NonNull ObjectWrapper layoutInflaterWrapper, @annotation.NonNull ObjectWrapper viewGroupWrapper, @annotation.NonNull Bundle savedInstanceStateBundle)
      throws RemoteException;
}
