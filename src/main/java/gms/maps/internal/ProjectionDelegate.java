/*
 * Remote contract for converting between LatLng values and screen locations. Screen locations
 * travel as non-null ObjectWrappers in both directions. There is a variant that converts at a
 * given zoom, and a query for the visible region.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import annotation.NonNull;
import dynamic.ObjectWrapper;

public interface ProjectionDelegate extends IInterface {
    @NonNull
    LatLng fromScreenLocation(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    @NonNull
    VisibleRegion getVisibleRegion() throws RemoteException;

    @NonNull
    ObjectWrapper toScreenLocation(@NonNull LatLng latLng) throws RemoteException;

    /**
     * Takes an explicit float zoom instead of converting at whatever zoom toScreenLocation
     * applies.
     */
    @NonNull
    ObjectWrapper toScreenLocationAtZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;
}
