/*
 * Remote contract for a map embedded as a view. It has lifecycle calls with the same names as
 * MapFragmentDelegate's, and getView returns a non-null ObjectWrapper. The MapDelegate is reached
 * directly through getMap or later through getMapAsync. Every Bundle parameter is non-null, and
 * every call declares RemoteException.
 */
package gms.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import annotation.NonNull;
import dynamic.ObjectWrapper;

public interface MapViewDelegate extends IInterface {
    @NonNull
    ObjectWrapper getView() throws RemoteException;

    void onCreate(@NonNull Bundle bundle) throws RemoteException;

    void onDestroy() throws RemoteException;

    void onDestroyView() throws RemoteException;

    void onInflate(@NonNull Bundle bundle) throws RemoteException;

    void onLowMemory() throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onSaveInstanceState(@NonNull Bundle bundle) throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

    @NonNull
    MapDelegate getMap() throws RemoteException;
}
