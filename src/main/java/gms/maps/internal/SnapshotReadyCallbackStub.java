/*
 * Receiving side of ISnapshotReadyCallback: code 1 unpacks a Bitmap through Bitmap.CREATOR, code 2
 * a strong binder turned into an ObjectWrapper, and each is passed to the matching subclass
 * method.
 */
package gms.maps.internal;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

import dynamic.ObjectWrapper;

public abstract class SnapshotReadyCallbackStub extends zzb implements SnapshotReadyCallback {
  public SnapshotReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
  }

  @Override
  public final boolean zza(
      int transactionCode, Parcel request, Parcel reply, int flags)
      throws RemoteException {
    Bitmap bitmap;
    ObjectWrapper obj;
    switch (transactionCode) {
      case 1:
        bitmap = (Bitmap) zzc.zza(request, Bitmap.CREATOR);
        // zzc.zzd runs on the request after its arguments are read and before the callback, in
        // both branches.
        zzc.zzd(request);
        this.onSnapshotReady(bitmap);
        break;

      case 2:
        obj = ObjectWrapper.Stub.asInterface(request.readStrongBinder());
        zzc.zzd(request);
        this.onSnapshotWrapperReady(obj);
        break;

      default:
        // Unrecognised codes return false and leave the reply untouched.
        return false;
    }
    reply.writeNoException();
    return true;
  }
}
