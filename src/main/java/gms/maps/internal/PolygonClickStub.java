/*
 * Abstract receiver for polygon clicks; subclasses implement onPolygonClick, and this class turns
 * transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzan;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class PolygonClickStub extends zzb implements PolygonClickListener {
    public PolygonClickStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The polygon arrives as a binder, and zzan.zzb converts it before the listener sees it.
        zzao polygon = zzan.zzb(parcel.readStrongBinder());
        zzc.zzd(parcel);
        onPolygonClick(polygon);
        reply.writeNoException();
        return true;
    }
}
