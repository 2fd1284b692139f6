/*
 * Client-side proxy for IStreetViewPanoramaDelegate. Each method packs its arguments into a parcel
 * from zza(), then passes it with a fixed integer code either to zzJ, whose returned reply is
 * read, or to zzc, which yields no reply. The code alone tells the receiving side which operation
 * to run, and arguments are written in the order that side reads them. Both codes and write order
 * must therefore stay in step with that side.
 */
package gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;
import com.google.android.gms.maps.model.StreetViewSource;

import dynamic.ObjectWrapper;

public final class StreetViewPanoramaProxy extends zza implements StreetViewPanoramaDelegate {
  public StreetViewPanoramaProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
  }

  @Override
  public final boolean isUserNavigationEnabled() throws RemoteException {
    boolean result;
    // Flag getters send an empty request and read one boolean with zzc.zzh: code 7 is navigation,
    // 8 street names, 5 panning and 6 zoom.
    Parcel reply = zzJ(7, zza());

    result = zzc.zzh(reply);
    // The reply is recycled only after the boolean has been read from it.
    reply.recycle();
    return result;
  }

  @Override
  public final void setPositionWithRadius(LatLng latLng, int radius) throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, latLng);
    // Position first, radius second, under code 13; a LatLng with radius 50 becomes exactly those
    // two fields in that order.
    data.writeInt(radius);

    zzc(13, data);
  }

  @Override
  public final void setUserNavigationEnabled(boolean enabled) throws RemoteException {
    Parcel data = zza();
    // Booleans travel as an int, 1 for true and 0 for false; this one uses code 3.
    data.writeInt(enabled ? 1 : 0);
    zzc(3, data);
  }

  @Override
  public final void setStreetNamesEnabled(boolean enabled) throws RemoteException {
    Parcel data = zza();
    data.writeInt(enabled ? 1 : 0);
    // Street names use the same 1/0 encoding under code 2.
    zzc(2, data);
  }

  @Override
  public final void setPositionWithRadiusAndSource(
      LatLng latLng, int radius, StreetViewSource streetViewSource)
      throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, latLng);
    data.writeInt(radius);
    // The source follows the radius, so code 22 carries position, radius and source in that
    // sequence, unlike code 13, which stops after the radius.
    zzc.zze(data, streetViewSource);
    zzc(22, data);
  }

  @Override
  public final boolean isStreetNamesEnabled() throws RemoteException {
    boolean result;
    Parcel reply = zzJ(8, zza());

    result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setPosition(LatLng latLng) throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, latLng);

    // Code 12 carries only the position, with no radius or source.
    zzc(12, data);
  }

  @Override
  public final void setPanoramaId(String panoramaId) throws RemoteException {
    Parcel data = zza();
    // Code 11 carries the id as a single Parcel string.
    data.writeString(panoramaId);

    zzc(11, data);
  }

  @Override
  public final void setPositionWithSource(LatLng latLng, StreetViewSource streetViewSource)
      throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, latLng);
    zzc.zze(data, streetViewSource);
    // Code 21 carries position then source, with no radius between them.
    zzc(21, data);
  }

  @Override
  public final boolean isPanningEnabled() throws RemoteException {
    boolean result;
    Parcel reply = zzJ(5, zza());

    result = zzc.zzh(reply);
    reply.recycle();
    return result;
  }

  @Override
  public final void setZoomEnabled(boolean enabled) throws RemoteException {
    Parcel data = zza();
    data.writeInt(enabled ? 1 : 0);
    // Zoom uses code 4 and panning uses code 1 below, both with the 1/0 int encoding.
    zzc(4, data);
  }

  @Override
  public final void setPanningEnabled(boolean enabled) throws RemoteException {
    Parcel data = zza();
    data.writeInt(enabled ? 1 : 0);
    zzc(1, data);
  }

  @Override
  public final StreetViewPanoramaLocation getStreetViewPanoramaLocation()
      throws RemoteException {
    // Code 14 returns a StreetViewPanoramaLocation read through its CREATOR before the reply is
    // recycled.
    Parcel obj = zzJ(14, zza());

    StreetViewPanoramaLocation streetViewPanoramaLocation;
    streetViewPanoramaLocation =
        (StreetViewPanoramaLocation) zzc.zza(obj, StreetViewPanoramaLocation.CREATOR);

    obj.recycle();
    return streetViewPanoramaLocation;
  }

  @Override
  public final ObjectWrapper getPointFromOrientation(
      StreetViewPanoramaOrientation orientation)
      throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, orientation);

    // Code 19 sends the orientation; the reply goes straight to X_2.a, whose result is returned.
    return com.google.android.gms.common.internal.X_2.a(zzJ(19, data));
  }

  @Override
  public final void setOnStreetViewPanoramaClickListener(
      StreetViewClickListener streetViewClickListener)
      throws RemoteException {
    Parcel data = zza();
    // Listeners are written with zzc.zzg, the same call used for ObjectWrapper arguments, rather
    // than zzc.zze; code 17 registers the click listener.
    zzc.zzg(data, streetViewClickListener);

    zzc(17, data);
  }

  @Override
  public final StreetViewPanoramaOrientation getOrientationFromPoint(
      ObjectWrapper point)
      throws RemoteException {
    StreetViewPanoramaOrientation streetViewPanoramaOrientation;
    Parcel data = zza();
    zzc.zzg(data, point);

    // Code 18 sends the wrapped point and reads a StreetViewPanoramaOrientation back.
    Parcel reply = zzJ(18, data);
    streetViewPanoramaOrientation =
        (StreetViewPanoramaOrientation) zzc.zza(reply, StreetViewPanoramaOrientation.CREATOR);

    reply.recycle();
    return streetViewPanoramaOrientation;
  }

  @Override
  public final void setOnStreetViewPanoramaCameraChangeListener(
      StreetViewCameraChangeListener streetViewCameraChangeListener)
      throws RemoteException {
    Parcel data = zza();
    zzc.zzg(data, streetViewCameraChangeListener);
    // Code 16 registers the camera-change listener.
    zzc(16, data);
  }

  @Override
  public final boolean isZoomEnabled() throws RemoteException {
    boolean result;

    Parcel obj = zzJ(6, zza());
    result = zzc.zzh(obj);

    obj.recycle();
    return result;
  }

  @Override
  public final void setOnStreetViewPanoramaChangeListener(
      StreetViewChangeListener streetViewChangeListener)
      throws RemoteException {
    Parcel data = zza();
    zzc.zzg(data, streetViewChangeListener);

    // Code 15 registers the panorama-change listener.
    zzc(15, data);
  }

  @Override
  public final void animateTo(StreetViewPanoramaCamera camera, long duration)
      throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, camera);
    // Camera first, then the duration as a long, under code 9.
    data.writeLong(duration);

    zzc(9, data);
  }

  @Override
  public final StreetViewPanoramaCamera getPanoramaCamera()
      throws RemoteException {
    StreetViewPanoramaCamera streetViewPanoramaCamera;
    // Code 10 reads the current camera from the reply.
    Parcel reply = zzJ(10, zza());
    streetViewPanoramaCamera =
        (StreetViewPanoramaCamera) zzc.zza(reply, StreetViewPanoramaCamera.CREATOR);

    reply.recycle();
    return streetViewPanoramaCamera;
  }

  @Override
  public final void setOnStreetViewPanoramaOrientationListener(
      StreetViewOrientationCallback streetViewOrientationCallback)
      throws RemoteException {
    Parcel obj = zza();
    zzc.zzg(obj, streetViewOrientationCallback);

    // Code 20 registers the orientation listener.
    zzc(20, obj);
  }
}
