/*
 * Listener contract whose one callback receives the clicked polygon as a zzao.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzao;

public interface PolygonClickListener extends IInterface {
    void onPolygonClick(zzao polygon) throws RemoteException;
}
