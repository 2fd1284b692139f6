/*
 * Remote contract for controlling a single map. It covers lifecycle forwarding, camera and zoom
 * queries and limits, layer toggles, adding drawn objects, and registering listeners and
 * callbacks. Each add method takes its own options type and returns an object of a distinct
 * maps-internal type. Every setOn listener setter marks its argument @Nullable, so null is an
 * accepted value for each of them. Every method declares RemoteException, so any call can fail on
 * the remote side.
 */
package gms.maps.internal;

import android.location.Location;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.maps.zzaa;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.internal.maps.zzaj;
import com.google.android.gms.internal.maps.zzao;
import com.google.android.gms.internal.maps.zzar;
import com.google.android.gms.internal.maps.zzaw;
import com.google.android.gms.internal.maps.zzn;
import com.google.android.gms.internal.maps.zzu;
import com.google.android.gms.internal.maps.zzx;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.FeatureLayerOptions;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import annotation.NonNull;
import annotation.Nullable;
import dynamic.ObjectWrapper;
import maps.MapTypeDef;

public interface MapDelegate extends IInterface {
    @NonNull
    CameraPosition getCameraPosition() throws RemoteException;

    boolean isBuildingsEnabled() throws RemoteException;

    boolean isCompassEnabled() throws RemoteException;

    boolean isIndoorEnabled() throws RemoteException;

    boolean isMyLocationEnabled() throws RemoteException;

    boolean isTrafficEnabled() throws RemoteException;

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

    /**
     * onStopView has no counterpart in MapViewDelegate or MapFragmentDelegate.
     */
    void onStopView() throws RemoteException;

    /**
     * Among the enable setters, only this one returns a boolean; setBuildingsEnabled,
     * setMyLocationEnabled, setTrafficEnabled and setCompassEnabled all return void.
     */
    boolean setIndoorEnabled(boolean enabled) throws RemoteException;

    /**
     * Accepts null for the style and reports a boolean result.
     */
    boolean setMapStyle(@Nullable MapStyleOptions mapStyleOptions) throws RemoteException;

    /**
     * The marker, tile overlay, feature layer and circle adders here, and the polygon, polyline
     * and ground overlay adders further down, each return their own maps-internal type.
     */
    zzaj addMarker(MarkerOptions markerOptions) throws RemoteException;

    zzaw addTileOverlay(TileOverlayOptions tileOverlayOptions) throws RemoteException;

    zzu addFeatureLayer(FeatureLayerOptions featureLayerOptions) throws RemoteException;

    zzn addCircle(CircleOptions circleOptions) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * Returns an android.location.Location, while the callback registered through
     * setOnMyLocationChangeListener receives an ObjectWrapper instead.
     */
    @NonNull
    Location getMyLocation() throws RemoteException;

    zzaa getMapView() throws RemoteException;

    /**
     * Zoom limits are floats, matching the arguments of setMaxZoomPreference and
     * setMinZoomPreference.
     */
    float getMaxZoomLevel() throws RemoteException;

    @MapTypeDef
    int getMapType() throws RemoteException;

    int getMarkerLimit() throws RemoteException;

    float getMinZoomLevel() throws RemoteException;

    /**
     * ProjectionDelegate is itself an IInterface, so each projection query is a further remote
     * call.
     */
    @NonNull
    ProjectionDelegate getProjection() throws RemoteException;

    @NonNull
    UiSettingsDelegate getUiSettings() throws RemoteException;

    zzag getUiSettingsView() throws RemoteException;

    /**
     * Takes a SnapshotReadyCallback plus an optional ObjectWrapper; setMapInitializer takes the
     * same callback type on its own.
     */
    void initialize(SnapshotReadyCallback snapshotReadyCallback, @Nullable ObjectWrapper objectWrapper) throws RemoteException;

    void setBuildingsEnabled(boolean enabled) throws RemoteException;

    /**
     * Null is an accepted value for the map id.
     */
    void setMapId(@Nullable String mapId) throws RemoteException;

    /**
     * The int mode is what sets this apart from setInfoWindowAdapterWithStyle, which has no mode;
     * in both, the LifecycleCallback may be null.
     */
    void setInfoWindowAdapter(ObjectWrapper objectWrapper, int mode, @Nullable LifecycleCallback lifecycleCallback) throws RemoteException;

    void setInfoWindowAdapterWithStyle(ObjectWrapper objectWrapper, @Nullable LifecycleCallback lifecycleCallback) throws RemoteException;

    /**
     * Null is an accepted value for the camera-target bounds.
     */
    void setLatLngBoundsForCameraTarget(@Nullable LatLngBounds latLngBounds) throws RemoteException;

    void setMapInitializer(SnapshotReadyCallback snapshotReadyCallback) throws RemoteException;

    void setMapType(@MapTypeDef int mapType) throws RemoteException;

    void setMaxZoomPreference(float zoom) throws RemoteException;

    void setMinZoomPreference(float zoom) throws RemoteException;

    zzao addPolygon(PolygonOptions polygonOptions) throws RemoteException;

    zzar addPolyline(PolylineOptions polylineOptions) throws RemoteException;

    zzx addGroundOverlay(GroundOverlayOptions groundOverlayOptions) throws RemoteException;

    void setOnCameraChangeListener(@Nullable CameraChangeListener cameraChangeListener) throws RemoteException;

    void setOnCameraIdleListener(@Nullable IInfoWindowCloseListener iInfoWindowCloseListener) throws RemoteException;

    void setOnCameraMoveStartedListener(@Nullable CameraMoveStartedListener cameraMoveStartedListener) throws RemoteException;

    void setOnCircleClickListener(@Nullable CircleClickListener circleClickListener) throws RemoteException;

    void setOnGroundOverlayClickListener(@Nullable GroundOverlayClickListener groundOverlayClickListener) throws RemoteException;

    void setOnIndoorStateChangeListener(@Nullable IndoorStateListener indoorStateListener) throws RemoteException;

    void setOnInfoWindowCloseListener(@Nullable InfoWindowCloseListener2 infoWindowCloseListener2) throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable InfoWindowCloseListener infoWindowCloseListener) throws RemoteException;

    void setOnInfoWindowLongClickListener(@Nullable InfoWindowLongClickListener infoWindowLongClickListener) throws RemoteException;

    void setOnMapClickListener(@Nullable IndoorStateChangeListener indoorStateChangeListener) throws RemoteException;

    void setOnMapLoadedCallback(@Nullable MapLoadedCallback mapLoadedCallback) throws RemoteException;

    void setOnMapLongClickListener(@Nullable MapLongClickListener mapLongClickListener) throws RemoteException;

    void setOnMarkerClickListener(@Nullable InfoWindowLongClickListener2 infoWindowLongClickListener2) throws RemoteException;

    void setOnMarkerDragListener(@Nullable MarkerDragListener markerDragListener) throws RemoteException;

    void setOnMarkerInfoWindowListener(@Nullable MarkerInfoWindowListener markerInfoWindowListener) throws RemoteException;

    void setOnPoiClickListener(@Nullable PoiClickListener poiClickListener) throws RemoteException;

    void setOnPolygonClickListener(@Nullable PolygonClickListener polygonClickListener) throws RemoteException;

    void setOnPolylineClickListener(@Nullable PolylineClickListener polylineClickListener) throws RemoteException;

    void setOnIndoorListener(@Nullable IndoorListener indoorListener) throws RemoteException;

    void setOnMyLocationButtonClickListener(@Nullable MyLocationButtonClickListener myLocationButtonClickListener) throws RemoteException;

    void setOnMyLocationChangeListener(@Nullable MyLocationChangeListener myLocationChangeListener) throws RemoteException;

    void setOnMyLocationClickListener(@Nullable MyLocationClickListener myLocationClickListener) throws RemoteException;

    void setLocationSource(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    void setMyLocationEnabled(boolean enabled) throws RemoteException;

    void stopAnimation() throws RemoteException;

    /**
     * Takes an ActivatableDelegate, the interface that declares the activate and deactivate calls.
     */
    void setActivationListener(@Nullable ActivatableDelegate activatableDelegate) throws RemoteException;

    void setTrafficEnabled(boolean enabled) throws RemoteException;

    /**
     * The four ints are positional, in the order left, top, right, bottom; swapping arguments
     * silently pads a different edge.
     */
    void setPadding(int left, int top, int right, int bottom) throws RemoteException;

    void setOverlayWrapper(@NonNull ObjectWrapper objectWrapper) throws RemoteException;

    void setOnBuildingStateListener(@Nullable BuildingStateListener buildingStateListener) throws RemoteException;

    /**
     * The color scheme is a bare int with no type annotation, unlike the map type.
     */
    void setColorScheme(int colorScheme) throws RemoteException;

    /**
     * getMapAsync, getSnapshot and setSnapshotCallback take unannotated callbacks; the last two
     * share the SnapshotCallback type.
     */
    void getMapAsync(MapReadyCallback mapReadyCallback) throws RemoteException;

    void getSnapshot(SnapshotCallback snapshotCallback) throws RemoteException;

    void setSnapshotCallback(SnapshotCallback snapshotCallback) throws RemoteException;

    void setCompassEnabled(boolean enabled) throws RemoteException;
}
