/*
 * Abstract receiver for location clicks; subclasses implement onMyLocationClick, and this class
 * decodes transaction code 1 into that call.
 */
package gms.maps.internal;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;

public abstract class MyLocationClickStub extends zzb implements MyLocationClickListener {
    public MyLocationClickStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            return false;
        }
        // Unlike the change listener, the location here is a parcelable read with
        // Location.CREATOR.
        Location location = (Location) zzc.zza(parcel, Location.CREATOR);
        zzc.zzd(parcel);
        onMyLocationClick(location);
        // Written only after the listener returns normally.
        reply.writeNoException();
        return true;
    }
}
