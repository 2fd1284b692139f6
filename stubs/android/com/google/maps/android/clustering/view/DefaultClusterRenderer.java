/* Stand-in for android-maps-utils clustering (com.google.maps.android.clustering) view.DefaultClusterRenderer: puts one marker
 * on the map for each cluster shown as a cluster (titled with its size) and one for each item of the others.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private final GoogleMap map;
    private final Map<Marker, Cluster<T>> clusters = new HashMap<>();
    private final Map<Marker, T> items = new HashMap<>();
    private int minClusterSize = 4;

    /**
     * Context and manager are unused here, unlike in the library.
     */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
    }

    public void setMinClusterSize(int size) { minClusterSize = size; }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) { return cluster.getSize() >= minClusterSize; }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {}

    /**
     * The library renders on a background task with animation. This stub replaces every marker
     * synchronously, and a cluster's marker carries the size as its title instead of the library's
     * numbered icon.
     */
    @Override public void onClustersChanged(java.util.Set<? extends Cluster<T>> changed) {
        onRemove();
        for (Cluster<T> cluster : new ArrayList<>(changed)) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions o = new MarkerOptions().position(cluster.getPosition()).title(String.valueOf(cluster.getSize()));
                onBeforeClusterRendered(cluster, o);
                clusters.put(map.addMarker(o), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions o = new MarkerOptions().position(item.getPosition()).title(item.getTitle()).snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, o);
                    items.put(map.addMarker(o), item);
                }
            }
        }
    }

    @Override public Cluster<T> getCluster(Marker marker) { return clusters.get(marker); }
    @Override public T getClusterItem(Marker marker) { return items.get(marker); }

    /** The marker shown for an item, or null when it is inside a cluster or not shown. */
    public Marker getMarker(T item) {
        for (Map.Entry<Marker, T> e : items.entrySet()) if (e.getValue().equals(item)) return e.getKey();
        return null;
    }

    @Override public void onAdd() {}

    @Override public void onRemove() {
        List<Marker> old = new ArrayList<>(clusters.keySet());
        old.addAll(items.keySet());
        for (Marker m : old) m.remove();
        clusters.clear();
        items.clear();
    }
}
