/*
 * Receiving side of the info-window click listener, bound to the IOnInfoWindowClickListener
 * descriptor; it decodes one request kind and calls onInfoWindowClick.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzai;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

/**
 * An abstract base implementation of {@link InfoWindowClickListener}.
 */
public abstract class InfoWindowClickListenerStub extends zzb implements InfoWindowClickListener {
  /**
   * Creates a new stub.
   */
  public InfoWindowClickListenerStub() {
    super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
  }

  @Override
  public final boolean zza(
      int code, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    if (code == 1) {
      // Code 1 is the only handled request; its single argument is a strong binder, turned by
      // zzai.zzb into the zzaj passed on.
      zzaj window = zzai.zzb(data.readStrongBinder());

      zzc.zzd(data);
      this.onInfoWindowClick(window);
      reply.writeNoException();
      return true;
    }
    // Any other code returns false without writing to the reply.
    return false;
  }
}
