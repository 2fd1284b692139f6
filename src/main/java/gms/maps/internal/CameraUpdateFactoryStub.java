/*
 * Proxy that sends each CameraUpdateFactoryDelegate call to a remote binder as one transaction.
 * Each method takes a Parcel from zza() and writes its arguments in parameter order. It then sends
 * the Parcel through zzJ with a fixed code and passes the reply to X_2.a to obtain the
 * ObjectWrapper. The codes are zoomIn 1, zoomOut 2, scrollBy 3, zoomTo 4, zoomBy 5,
 * zoomByWithFocus 6, newCameraPosition 7, newLatLng 8, newLatLngZoom 9, newLatLngBounds 10 and
 * newLatLngBoundsWithSize 11. Binder picks the remote method by code, so these codes and the write
 * order must match the receiver.
 */
package gms.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import dynamic.ObjectWrapper;

public final class CameraUpdateFactoryStub extends zza implements CameraUpdateFactoryDelegate {
    /**
     * Binds the proxy to the given remote binder; the descriptor string names the interface these
     * transactions belong to.
     */
    public CameraUpdateFactoryStub(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public final ObjectWrapper newLatLngBoundsWithSize(LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException {
        Parcel parcel = zza();
        // Bounds first, then width, height and padding as ints. A Parcel is read back in write
        // order, so reordering these writes would shift every value. Code 11 separates this call
        // from the padding-only variant.
        zzc.zze(parcel, latLngBounds);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeInt(padding);
        return com.google.android.gms.common.internal.X_2.a(zzJ(11, parcel));
    }

    @Override
    public final ObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, latLng);
        // Zoom follows the target point and is sent under code 9, whereas newLatLng sends the
        // point alone under code 8.
        parcel.writeFloat(zoom);
        return com.google.android.gms.common.internal.X_2.a(zzJ(9, parcel));
    }

    @Override
    public final ObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException {
        Parcel parcel = zza();
        // x is written before y; swapping these writes would transpose the scroll.
        parcel.writeFloat(xPixel);
        parcel.writeFloat(yPixel);
        return com.google.android.gms.common.internal.X_2.a(zzJ(3, parcel));
    }

    @Override
    public final ObjectWrapper zoomBy(float amount) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeFloat(amount);
        return com.google.android.gms.common.internal.X_2.a(zzJ(5, parcel));
    }

    @Override
    public final ObjectWrapper zoomOut() throws RemoteException {
        // There are no arguments, so the Parcel from zza() is sent as it is under code 2.
        return com.google.android.gms.common.internal.X_2.a(zzJ(2, zza()));
    }

    @Override
    public final ObjectWrapper zoomTo(float zoom) throws RemoteException {
        Parcel parcel = zza();
        parcel.writeFloat(zoom);
        return com.google.android.gms.common.internal.X_2.a(zzJ(4, parcel));
    }

    @Override
    public final ObjectWrapper zoomIn() throws RemoteException {
        return com.google.android.gms.common.internal.X_2.a(zzJ(1, zza()));
    }

    @Override
    public final ObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException {
        Parcel parcel = zza();
        // A float followed by two ints; writing them out of order would make the receiver read raw
        // bits as the wrong type, not merely swap the values.
        parcel.writeFloat(amount);
        parcel.writeInt(focusX);
        parcel.writeInt(focusY);
        return com.google.android.gms.common.internal.X_2.a(zzJ(6, parcel));
    }

    @Override
    public final ObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, cameraPosition);
        return com.google.android.gms.common.internal.X_2.a(zzJ(7, parcel));
    }

    @Override
    public final ObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, latLng);
        return com.google.android.gms.common.internal.X_2.a(zzJ(8, parcel));
    }

    @Override
    public final ObjectWrapper newLatLngBounds(LatLngBounds latLngBounds, int padding) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, latLngBounds);
        parcel.writeInt(padding);
        return com.google.android.gms.common.internal.X_2.a(zzJ(10, parcel));
    }
}
