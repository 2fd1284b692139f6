/*
 * Contract for producing camera updates across a Binder boundary. Each method describes one camera
 * change: an absolute position, a target with or without zoom, bounds with padding, a pixel scroll
 * or a zoom step. Each returns the update as a non-null ObjectWrapper rather than a typed object.
 * Every call declares RemoteException, and every object parameter is non-null.
 */
package gms.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import annotation.NonNull;
import dynamic.ObjectWrapper;

public interface CameraUpdateFactoryDelegate extends IInterface {
    @NonNull
    ObjectWrapper newCameraPosition(@NonNull CameraPosition cameraPosition) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLng(@NonNull LatLng latLng) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngBounds(@NonNull LatLngBounds latLngBounds, int padding) throws RemoteException;

    /**
     * Same inputs as newLatLngBounds, plus an explicit integer width and height placed before the
     * padding.
     */
    @NonNull
    ObjectWrapper newLatLngBoundsWithSize(@NonNull LatLngBounds latLngBounds, int width, int height, int padding) throws RemoteException;

    @NonNull
    ObjectWrapper newLatLngZoom(@NonNull LatLng latLng, float zoom) throws RemoteException;

    @NonNull
    ObjectWrapper scrollBy(float xPixel, float yPixel) throws RemoteException;

    @NonNull
    ObjectWrapper zoomBy(float amount) throws RemoteException;

    @NonNull
    ObjectWrapper zoomByWithFocus(float amount, int focusX, int focusY) throws RemoteException;

    @NonNull
    ObjectWrapper zoomIn() throws RemoteException;

    @NonNull
    ObjectWrapper zoomOut() throws RemoteException;

    @NonNull
    ObjectWrapper zoomTo(float zoom) throws RemoteException;
}
