/*
 * Receives incoming info-window-close transactions and turns each into an onInfoWindowClose call
 * on a subclass. The descriptor passed to the superclass names the interface that callers must
 * match, and zza unpacks the marker before calling the listener.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class InfoWindowCloseListenerStub extends zzb implements InfoWindowCloseListener {
  public InfoWindowCloseListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowCloseListener");
  }

  // Transaction 1 carries the marker binder; any other code is not handled here.
  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      zzaj marker = zzai.zzb(data.readStrongBinder());
      // The parcel check runs after the marker is read and before the listener sees it.
      zzc.zzd(data);
      this.onInfoWindowClose(marker);
      // The reply header is written only after the listener returns, so an exception from the
      // listener skips it.
      reply.writeNoException();
      return true;
    } else {
      // Returning false reports that this code was not consumed.
      return false;
    }
  }
}
