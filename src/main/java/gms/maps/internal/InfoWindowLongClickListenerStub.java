/*
 * Receives incoming info-window long-press transactions and turns each into an
 * onInfoWindowLongClick call on a subclass. The descriptor passed to the superclass names the
 * interface callers must match, and zza rebuilds the marker from the strong binder in the data.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class InfoWindowLongClickListenerStub extends zzb implements InfoWindowLongClickListener2 {
  public InfoWindowLongClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowLongClickListener");
  }

  // Transaction 1 carries the marker binder; any other code is not handled here.
  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      zzaj marker = zzai.zzb(data.readStrongBinder());
      // The parcel check runs after the marker is read and before the listener sees it.
      zzc.zzd(data);
      this.onInfoWindowLongClick(marker);
      // This is reached only if the listener returns normally, so an exception from the listener
      // skips the reply.
      reply.writeNoException();
      return true;
    } else {
      // Returning false reports that this code was not consumed.
      return false;
    }
  }
}
