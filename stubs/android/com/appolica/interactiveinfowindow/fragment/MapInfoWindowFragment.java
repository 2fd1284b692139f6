/* Stand-in for appolica interactive-info-window (not served by the registry) fragment.MapInfoWindowFragment:
 * a fragment holding a MapView (driven through its own lifecycle) and a container over it for the info
 * windows of its InfoWindowManager.
 */
package com.appolica.interactiveinfowindow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * Stacks an info-window container over a MapView, creates the map during onCreateView, and passes
 * lifecycle calls on to the view; the InfoWindowManager, made on first use, gets the map when it
 * is ready.
 */
public class MapInfoWindowFragment extends Fragment {
    private MapView mapView;
    private InfoWindowManager manager;
    private final int windowContainerId = View.generateViewId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        mapView = new MapView(inflater.getContext());
        root.addView(mapView);
        FrameLayout windows = new FrameLayout(inflater.getContext());
        windows.setId(windowContainerId);
        root.addView(windows);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(map -> infoWindowManager().onMapReady(map));
        return root;
    }

    public InfoWindowManager infoWindowManager() {
        if (manager == null) manager = new InfoWindowManager(getChildFragmentManager(), windowContainerId);
        return manager;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        mapView.getMapAsync(callback);
    }

    @Override public void onStart() { super.onStart(); mapView.onStart(); }
    @Override public void onResume() { super.onResume(); mapView.onResume(); }
    @Override public void onPause() { mapView.onPause(); super.onPause(); }
    @Override public void onStop() { mapView.onStop(); super.onStop(); }
    @Override public void onDestroyView() { mapView.onDestroy(); super.onDestroyView(); }
}
