/* Stand-in for android-maps-utils clustering (com.google.maps.android.clustering) view.ClusterRenderer. */
package com.google.maps.android.clustering.view;

import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * The library's interface also declares click-listener setters and more.
 */
public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(java.util.Set<? extends Cluster<T>> clusters);
    Cluster<T> getCluster(Marker marker);
    T getClusterItem(Marker marker);
    void onAdd();
    void onRemove();
}
