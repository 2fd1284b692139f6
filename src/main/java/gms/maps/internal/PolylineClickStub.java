/*
 * Abstract receiver for polyline clicks; subclasses implement onPolylineClick, and this class
 * turns transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaq;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class PolylineClickStub extends zzb implements PolylineClickListener {
    public PolylineClickStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The polyline arrives as a binder, and zzaq.zzb converts it; the polygon stub uses zzan
        // instead.
        zzar polyline = zzaq.zzb(parcel.readStrongBinder());
        zzc.zzd(parcel);
        onPolylineClick(polyline);
        reply.writeNoException();
        return true;
    }
}
