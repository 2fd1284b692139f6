/*
 * Listener contract whose one callback receives the clicked ground overlay as a zzx.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzx;

public interface GroundOverlayClickListener extends IInterface {
    void onGroundOverlayClick(zzx groundOverlay) throws RemoteException;
}
