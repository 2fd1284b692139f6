/*
 * Contract for controlling a remote Street View panorama. It moves the panorama by position,
 * radius, source or panorama id, and toggles navigation, street names, panning and zoom. It
 * converts between screen points and orientations, animates the camera and registers listeners.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

import dynamic.ObjectWrapper;

/**
 * Series of street view panorama operations.
 */
public interface StreetViewPanoramaDelegate extends IInterface {
  /**
   * Position setters come in four forms, with and without a radius and with and without a
   * StreetViewSource; the source may be null, but the position may not.
   */
  void setPositionWithRadius(@annotation.NonNull LatLng position, int radius) throws RemoteException;

  boolean isUserNavigationEnabled() throws RemoteException;

  void setUserNavigationEnabled(boolean enabled) throws RemoteException;

  void setStreetNamesEnabled(boolean enabled) throws RemoteException;

  void setPositionWithRadiusAndSource(
      @annotation.NonNull LatLng position, int radius, @annotation.Nullable StreetViewSource source)
      throws RemoteException;

  boolean isStreetNamesEnabled() throws RemoteException;

  void setPosition(@annotation.NonNull LatLng position) throws RemoteException;

  /**
   * Selects a panorama directly by its id string instead of by a position.
   */
  void setPanoramaId(@annotation.NonNull String panoramaId) throws RemoteException;

  void setPositionWithSource(@annotation.NonNull LatLng position, @annotation.Nullable StreetViewSource source)
      throws RemoteException;

  boolean isPanningEnabled() throws RemoteException;

  void setZoomEnabled(boolean enabled) throws RemoteException;

  void setPanningEnabled(boolean enabled) throws RemoteException;

  @annotation.NonNull
  StreetViewPanoramaLocation getStreetViewPanoramaLocation() throws RemoteException;

  /**
   * Maps an orientation to a screen point wrapped in an ObjectWrapper; this result may be null,
   * while the reverse getOrientationFromPoint is declared non-null.
   */
  @annotation.Nullable
  ObjectWrapper getPointFromOrientation(@annotation.NonNull StreetViewPanoramaOrientation orientation)
      throws RemoteException;

  /**
   * Each listener setter in this interface accepts null.
   */
  void setOnStreetViewPanoramaClickListener(@annotation.Nullable StreetViewClickListener listener)
      throws RemoteException;

  @annotation.NonNull
  StreetViewPanoramaOrientation getOrientationFromPoint(@annotation.NonNull ObjectWrapper point)
      throws RemoteException;

  void setOnStreetViewPanoramaCameraChangeListener(@annotation.Nullable StreetViewCameraChangeListener listener) throws RemoteException;

  boolean isZoomEnabled() throws RemoteException;

  void setOnStreetViewPanoramaChangeListener(@annotation.Nullable StreetViewChangeListener listener) throws RemoteException;

  /**
   * Moves to the given StreetViewPanoramaCamera over a duration passed as a long.
   */
  void animateTo(@annotation.NonNull StreetViewPanoramaCamera camera, long duration) throws RemoteException;

  @annotation.NonNull
  StreetViewPanoramaCamera getPanoramaCamera() throws RemoteException;

  void setOnStreetViewPanoramaOrientationListener(@annotation.Nullable StreetViewOrientationCallback listener) throws RemoteException;
}
