/*
 * Abstract receiver for ground-overlay clicks. Subclasses implement onGroundOverlayClick, and this
 * class decodes an incoming transaction into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.maps.zzw;
import com.google.android.gms.internal.maps.zzx;

public abstract class GroundOverlayClickStub extends zzb implements GroundOverlayClickListener {
    public GroundOverlayClickStub() {
        super("com.google.android.gms.maps.internal.IOnGroundOverlayClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Only code 1 is handled; any other code returns false without reading the parcel.
        if (code != 1) {
            return false;
        }
        // The overlay arrives as a binder rather than a parcelable, and zzw.zzb converts it before
        // the listener sees it.
        zzx groundOverlay = zzw.zzb(parcel.readStrongBinder());
        zzc.zzd(parcel);
        onGroundOverlayClick(groundOverlay);
        // Reached only if the listener returns normally; if the listener throws, this reply header
        // is never written.
        reply.writeNoException();
        return true;
    }
}
