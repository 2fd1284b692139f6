/*
 * Abstract receiver for panorama location changes; subclasses implement onStreetViewChange, and
 * this class turns transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public abstract class StreetViewChangeStub extends zzb implements StreetViewChangeListener {
    public StreetViewChangeStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaChangeListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The location arrives as a parcelable read with StreetViewPanoramaLocation.CREATOR.
        StreetViewPanoramaLocation location = (StreetViewPanoramaLocation) zzc.zza(parcel, StreetViewPanoramaLocation.CREATOR);
        zzc.zzd(parcel);
        onStreetViewChange(location);
        reply.writeNoException();
        return true;
    }
}
