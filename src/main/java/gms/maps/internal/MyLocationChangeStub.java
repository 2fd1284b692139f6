/*
 * Abstract receiver for location changes; subclasses implement onMyLocationChanged, and this class
 * decodes transaction code 1 into that call.
 */
package gms.maps.internal;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzb;
import com.google.android.gms.internal.maps.zzc;
import dynamic.ObjectWrapper;

public abstract class MyLocationChangeStub extends zzb implements MyLocationChangeListener {
    public MyLocationChangeStub() {
        super("com.google.android.gms.maps.internal.IOnMyLocationChangeListener");
    }

    @Override
    public final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Any other code returns false without reading the parcel.
        if (code != 1) {
            return false;
        }
        // The location arrives as a binder and becomes an ObjectWrapper through
        // BinderFactory.asInterface, not a parcelable Location.
        ObjectWrapper location = ObjectWrapper.BinderFactory.asInterface(parcel.readStrongBinder());
        zzc.zzd(parcel);
        onMyLocationChanged(location);
        reply.writeNoException();
        return true;
    }
}
