/* Stand-in for android-maps-utils clustering (com.google.maps.android.clustering) ClusterManager: keeps the items; cluster()
 * groups them by a grid of 100 screen pixels at the map's zoom and hands the groups to the renderer; a marker
 * tap on the map is answered with the cluster or item behind that marker.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterClickListener<T extends ClusterItem> { boolean onClusterClick(Cluster<T> cluster); }
    public interface OnClusterItemClickListener<T extends ClusterItem> { boolean onClusterItemClick(T item); }

    private final GoogleMap map;
    private final Set<T> items = new LinkedHashSet<>();
    private ClusterRenderer<T> renderer;
    private OnClusterClickListener<T> clusterClick;
    private OnClusterItemClickListener<T> itemClick;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public boolean addItem(T item) { return items.add(item); }
    public boolean removeItem(T item) { return items.remove(item); }
    public void clearItems() { items.clear(); }
    public Collection<T> getItems() { return new ArrayList<>(items); }

    public ClusterRenderer<T> getRenderer() { return renderer; }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> l) { clusterClick = l; }
    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> l) { itemClick = l; }
    OnClusterClickListener<T> clusterClick() { return clusterClick; }

    /** Groups the items at the map's present zoom and renders the groups. */
    public void cluster() {
        // The library's default algorithm groups items by their distance from one another, not by
        // fixed cells, and it clusters on a background thread. This stub clusters synchronously on
        // the calling thread.
        double cell = 100 * 360.0 / (256 * Math.pow(2, map.getCameraPosition().zoom));
        Map<String, List<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = Math.floor(p.latitude / cell) + ":" + Math.floor(p.longitude / cell);
            cells.computeIfAbsent(key, k -> new ArrayList<>()).add(item);
        }
        java.util.Set<Cluster<T>> clusters = new java.util.LinkedHashSet<>();
        for (List<T> group : cells.values()) clusters.add(new StaticCluster<>(group));
        renderer.onClustersChanged(clusters);
    }

    @Override public void onCameraIdle() { cluster(); }

    @Override public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = renderer.getCluster(marker);
        if (cluster != null) return clusterClick != null && clusterClick.onClusterClick(cluster);
        T item = renderer.getClusterItem(marker);
        return item != null && itemClick != null && itemClick.onClusterItemClick(item);
    }

    static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> items;

        StaticCluster(List<T> items) { this.items = items; }

        /**
         * The library's StaticCluster is given a fixed centre when it is built. This one
         * recomputes the mean of its items' positions on each call.
         */
        @Override public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T i : items) { lat += i.getPosition().latitude; lng += i.getPosition().longitude; }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override public Collection<T> getItems() { return items; }
        @Override public int getSize() { return items.size(); }
    }
}
