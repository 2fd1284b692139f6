/*
 * Contract for reading and toggling map UI controls and gestures. The compass, toolbar, indoor
 * level picker, zoom controls and my-location button each have a setter and an is-getter. The
 * rotate, tilt, zoom and scroll gestures do as well.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface UiSettingsDelegate extends IInterface {
  void setCompassEnabled(boolean enabled) throws RemoteException;

  void setMapToolbarEnabled(boolean enabled) throws RemoteException;

  void setIndoorLevelPickerEnabled(boolean enabled) throws RemoteException;

  boolean isCompassEnabled() throws RemoteException;

  boolean isMapToolbarEnabled() throws RemoteException;

  boolean isZoomControlsEnabled() throws RemoteException;

  void setRotateGesturesEnabled(boolean enabled) throws RemoteException;

  void setTiltGesturesEnabled(boolean enabled) throws RemoteException;

  void setZoomGesturesEnabled(boolean enabled) throws RemoteException;

  boolean isRotateGesturesEnabled() throws RemoteException;

  boolean isTiltGesturesEnabled() throws RemoteException;

  boolean isScrollGesturesEnabled() throws RemoteException;

  void setScrollGesturesEnabled(boolean enabled) throws RemoteException;

  boolean isZoomGesturesEnabled() throws RemoteException;

  void setZoomControlsEnabled(boolean enabled) throws RemoteException;

  boolean isIndoorLevelPickerEnabled() throws RemoteException;

  boolean isMyLocationButtonEnabled() throws RemoteException;

  void setMyLocationButtonEnabled(boolean enabled) throws RemoteException;

  /**
   * The all-gestures pair sits beside the four single-gesture pairs, and nothing in this interface
   * ties their values together.
   */
  boolean isAllGesturesEnabled() throws RemoteException;

  void setAllGesturesEnabled(boolean enabled) throws RemoteException;

  /**
   * Indoor display has a setter but, unlike every other setting here, no matching getter.
   */
  void setIndoorEnabled(boolean enabled) throws RemoteException;
}
