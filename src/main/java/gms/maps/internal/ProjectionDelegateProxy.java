/*
 * Client-side proxy for IProjectionDelegate that converts between map coordinates and screen
 * points. Each method packs its arguments into a request parcel, passes it with an integer code to
 * zzJ, and reads the result from the parcel zzJ returns.
 */
package gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;

import dynamic.ObjectWrapper;

public final class ProjectionDelegateProxy extends zza implements ProjectionDelegate {
  public ProjectionDelegateProxy(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IProjectionDelegate");
  }

  @Override
  public final ObjectWrapper toScreenLocationAtZoom(LatLng latLng, float zoom)
      throws RemoteException {
    // Argument order is fixed: the LatLng is written first and the zoom float second, under code
    // 4.
    Parcel data = zza();
    zzc.zze(data, latLng);
    data.writeFloat(zoom);

    return com.google.android.gms.common.internal.X_2.a(zzJ(4, data));
  }

  @Override
  public final ObjectWrapper toScreenLocation(LatLng latLng) throws RemoteException {
    Parcel data = zza();
    zzc.zze(data, latLng);

    return com.google.android.gms.common.internal.X_2.a(zzJ(2, data));
  }

  @Override
  public final VisibleRegion getVisibleRegion() throws RemoteException {
    // Code 3 sends an empty request; the reply holds a single VisibleRegion read through its
    // CREATOR.
    Parcel obj = zzJ(3, zza());
    VisibleRegion visibleRegion = (VisibleRegion) zzc.zza(obj, VisibleRegion.CREATOR);
    // The reply is recycled only after its one value has been read, since nothing reads it
    // afterwards.
    obj.recycle();
    return visibleRegion;
  }

  @Override
  public final LatLng fromScreenLocation(ObjectWrapper wrapper) throws RemoteException {
    Parcel data = zza();
    zzc.zzg(data, wrapper);

    // Code 1 sends the wrapped screen point and reads a LatLng back.
    Parcel reply = zzJ(1, data);
    LatLng latLng = (LatLng) zzc.zza(reply, LatLng.CREATOR);
    reply.recycle();
    return latLng;
  }
}
