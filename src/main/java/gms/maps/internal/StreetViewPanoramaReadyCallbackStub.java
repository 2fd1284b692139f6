/*
 * Receiving side of IOnStreetViewPanoramaReadyCallback. It turns the incoming binder into a
 * StreetViewPanoramaDelegate and passes that to the subclass's onStreetViewPanoramaReady.
 */
package gms.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class StreetViewPanoramaReadyCallbackStub
    extends zzb
    implements StreetViewPanoramaReadyCallback {
  public StreetViewPanoramaReadyCallbackStub() {
    super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaReadyCallback");
  }

  @Override
  public final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    if (code == 1) {
      IBinder binder = data.readStrongBinder();
      StreetViewPanoramaDelegate obj;
      // A null binder yields a null delegate rather than a proxy, so onStreetViewPanoramaReady can
      // receive null.
      if (binder == null) {
        obj = null;
      } else {
        // Use the in-process implementation when there is one, otherwise wrap the remote binder.
        IInterface localInterface =
            binder.queryLocalInterface("com.google.android.gms.maps.internal.IStreetViewPanoramaDelegate");
        // The instanceof test also covers a null lookup result or a local object of another type;
        // both take the proxy path.
        obj = localInterface instanceof StreetViewPanoramaDelegate
            ? (StreetViewPanoramaDelegate) localInterface
            : new StreetViewPanoramaProxy(binder);
      }

      zzc.zzd(data);
      this.onStreetViewPanoramaReady(obj);

      reply.writeNoException();
      return true;
    }
    // Codes other than 1 return false without writing a reply.
    return false;
  }
}
