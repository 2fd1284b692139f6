/*
 * Remote contract for a map hosted in a fragment. It has every lifecycle call of MapViewDelegate,
 * plus createView, initMap, isReady and an onLayoutView hook. createView takes two ObjectWrappers
 * and a Bundle and returns an ObjectWrapper. The MapDelegate is reached either directly through
 * getMap or later through getMapAsync with a MapReadyCallback.
 */
package gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;
import annotation.NonNull;
import annotation.Nullable;
import dynamic.ObjectWrapper;

public interface MapFragmentDelegate extends IInterface {
    @NonNull
    ObjectWrapper createView(@NonNull ObjectWrapper objectWrapper, @NonNull ObjectWrapper objectWrapper2, @NonNull Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;

    /**
     * GoogleMapOptions is the only nullable parameter in this interface; the wrapped object and
     * the Bundle are non-null.
     */
    void initMap(@NonNull ObjectWrapper objectWrapper, @Nullable GoogleMapOptions googleMapOptions, @NonNull Bundle bundle) throws RemoteException;

    boolean isReady() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onInflate(@NonNull Bundle bundle) throws RemoteException;

    void onLayoutView() throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;
}
