/*
 * Abstract receiver for point-of-interest clicks; subclasses implement onPoiClick, and this class
 * turns transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.PointOfInterest;

public abstract class PoiClickStub extends zzb implements PoiClickListener {
    public PoiClickStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The point of interest arrives as a parcelable and is read with PointOfInterest.CREATOR.
        PointOfInterest poi = (PointOfInterest) zzc.zza(parcel, PointOfInterest.CREATOR);
        zzc.zzd(parcel);
        onPoiClick(poi);
        reply.writeNoException();
        return true;
    }
}
