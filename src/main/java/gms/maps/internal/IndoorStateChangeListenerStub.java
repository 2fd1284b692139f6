/*
 * Receiving side of the indoor-state listener, bound to the IOnIndoorStateChangeListener
 * descriptor. It decodes each incoming request by its code and forwards it to the subclass's
 * onIndoorStateChanged or onIndoorBuildingFocused.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzz;

public abstract class IndoorStateChangeListenerStub extends zzb implements IndoorStateChangeListener {
  public IndoorStateChangeListenerStub() {
    super("com.google.android.gms.maps.internal.IOnIndoorStateChangeListener");
  }

  @Override
  public final boolean zza(
      int transactionCode, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    // Code 1 carries no arguments, while code 2 carries one strong binder that becomes the focused
    // building.
    switch (transactionCode) {
      case 1:
        this.onIndoorStateChanged();
        break;

      case 2:
        zzaa obj = zzz.zzb(data.readStrongBinder());

        zzc.zzd(data);
        this.onIndoorBuildingFocused(obj);
        break;

      default:
        // Unknown codes return false, so the request is reported as not handled and the reply is
        // left untouched.
        return false;
    }
    reply.writeNoException();
    return true;
  }
}
