/*
 * Callback contract for indoor changes: a bare state-change notice and a focused-building notice
 * carrying a zzaa.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;

public interface IndoorStateChangeListener extends IInterface {
  void onIndoorStateChanged() throws RemoteException;

  void onIndoorBuildingFocused(zzaa indoorBuilding) throws RemoteException;
}
