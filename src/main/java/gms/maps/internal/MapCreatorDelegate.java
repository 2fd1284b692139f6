/*
 * Declares the remote entry point that builds the map and street-view delegates and sets up the
 * remote side. Most methods take an ObjectWrapper for the caller's object. The initialize methods
 * carry a key or a level, and getApiVersion reports the remote side's version as an int.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzk;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;

import j.Nullable;
import ja.ObjectWrapper;

public interface MapCreatorDelegate extends IInterface {

  /**
   * Despite its name, this method returns a CameraUpdateFactoryDelegate.
   */
  CameraUpdateFactoryDelegate newMapDelegate() throws RemoteException;

  /**
   * Options are marked nullable, so an implementation has to accept a call that carries no
   * options.
   */
  MapViewDelegate newMapViewDelegate(ObjectWrapper wrapper, @Nullable GoogleMapOptions options) throws RemoteException;

  /**
   * Options may be null here as well.
   */
  StreetViewLifecycleDelegate newStreetViewPanoramaViewDelegate(ObjectWrapper wrapper, @Nullable StreetViewPanoramaOptions options) throws RemoteException;

  MapFragmentDelegate newMapFragmentDelegate(ObjectWrapper wrapper) throws RemoteException;

  StreetViewFragmentDelegate newStreetViewPanoramaDelegate(ObjectWrapper wrapper) throws RemoteException;

  void initializeWithKey(ObjectWrapper wrapper, String key) throws RemoteException;

  void initializeWithLevel(ObjectWrapper wrapper, int level) throws RemoteException;

  void onCreateMap(ObjectWrapper wrapper) throws RemoteException;

  zzk getMapOptionsFactory() throws RemoteException;

  void setMapType(ObjectWrapper wrapper, int type) throws RemoteException;

  int getApiVersion() throws RemoteException;
}
