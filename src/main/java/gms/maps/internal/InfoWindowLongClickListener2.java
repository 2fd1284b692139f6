/*
 * Declares a binder-capable callback that receives the marker whose info window was long-pressed.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaj;

public interface InfoWindowLongClickListener2 extends IInterface {
  void onInfoWindowLongClick(zzaj marker) throws RemoteException;
}
