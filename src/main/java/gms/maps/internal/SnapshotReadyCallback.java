/*
 * Callback contract for a finished map snapshot, delivered either as a Bitmap or as an
 * ObjectWrapper.
 */
package gms.maps.internal;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import dynamic.ObjectWrapper;

public interface SnapshotReadyCallback extends IInterface {
  void onSnapshotReady(Bitmap bitmap) throws RemoteException;

  void onSnapshotWrapperReady(ObjectWrapper wrapper) throws RemoteException;
}
