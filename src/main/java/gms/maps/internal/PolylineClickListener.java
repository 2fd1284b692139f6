/*
 * Listener contract whose one callback receives the clicked polyline as a zzar.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzar;

public interface PolylineClickListener extends IInterface {
    void onPolylineClick(zzar polyline) throws RemoteException;
}
