/*
 * Forwards location updates to a remote listener binder wrapped at construction. Each call takes a
 * fresh parcel from zza, writes the Location into it through zzc.zze, and sends it as transaction
 * 2.
 */
package gms.maps.internal;

import android.location.Location;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;

public final class LocationChangeListenerStub extends zza implements ActivationCallback {
  public LocationChangeListenerStub(IBinder binder) {
    super(binder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
  }

  @Override
  public final void onLocationChanged(Location location) throws RemoteException {
    Parcel data = this.zza();
    zzc.zze(data, location);
    this.zzc(2, data);
  }
}
