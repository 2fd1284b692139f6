/*
 * A cluster click listener that passes the tapped cluster, together with the stored
 * MapClusterController, to MapsHomeFragment.onClusterClick$lambda$8.
 */
package com.lornelix.core.ui.maps.home;

import clustering.Cluster;
import clustering.ClusterManager;
import maps.MapClusterController;

public final class MapsHomeClusterListener implements ClusterManager.OnClusterClickListener {
    public final MapClusterController clusterManager;

    public MapsHomeClusterListener(MapClusterController mapClusterController) {
        this.clusterManager = mapClusterController;
    }

    @Override
    public final boolean onClusterClick(Cluster cluster) {
        MapsHomeFragment.onClusterClick$lambda$8(this.clusterManager, cluster);
        // Reports the click as handled to the caller, whatever the fragment method did with it.
        return true;
    }
}
