/*
 * Declares a binder-capable callback for a closed info window; InfoWindowCloseListenerStub
 * implements this variant.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

public interface InfoWindowCloseListener extends IInterface {
  void onInfoWindowClose(zzaj marker) throws RemoteException;
}
