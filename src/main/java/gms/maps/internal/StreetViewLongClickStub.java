/*
 * Abstract receiver whose descriptor names the panorama long-click listener. It decodes
 * transaction code 1 into onOrientationChanged from StreetViewOrientationCallback, which
 * subclasses implement.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.StreetViewPanoramaOrientation;

public abstract class StreetViewLongClickStub extends zzb implements StreetViewOrientationCallback {
    public StreetViewLongClickStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaLongClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The orientation is read with StreetViewPanoramaOrientation.CREATOR, the same way as in
        // StreetViewClickStub.
        StreetViewPanoramaOrientation orientation = (StreetViewPanoramaOrientation) zzc.zza(parcel, StreetViewPanoramaOrientation.CREATOR);
        zzc.zzd(parcel);
        onOrientationChanged(orientation);
        // Written only after onOrientationChanged returns normally.
        reply.writeNoException();
        return true;
    }
}
