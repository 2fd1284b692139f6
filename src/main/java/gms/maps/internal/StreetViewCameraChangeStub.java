/*
 * Abstract receiver for panorama camera changes; subclasses implement onStreetViewCameraChange,
 * and this class turns transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;

public abstract class StreetViewCameraChangeStub extends zzb implements StreetViewCameraChangeListener {
    public StreetViewCameraChangeStub() {
        super("com.google.android.gms.maps.internal.IOnStreetViewPanoramaCameraChangeListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            // Any other code returns false without reading the parcel.
            return false;
        }
        // The camera arrives as a parcelable read with StreetViewPanoramaCamera.CREATOR.
        StreetViewPanoramaCamera camera = (StreetViewPanoramaCamera) zzc.zza(parcel, StreetViewPanoramaCamera.CREATOR);
        zzc.zzd(parcel);
        onStreetViewCameraChange(camera);
        reply.writeNoException();
        return true;
    }
}
