/*
 * An item click listener for clustered markers. It casts the tapped item to MapClusterItem and
 * passes it, with the fragment, to MapsHomeFragment.onInfoWindowItemSelected$lambda$3.
 */
package com.lornelix.core.ui.maps.home;

import clustering.ClusterItem;
import clustering.ClusterManager;

public final class MapsHomeMarkerListener implements ClusterManager.OnClusterItemClickListener {
    public final MapsHomeFragment fragment;

    public MapsHomeMarkerListener(MapsHomeFragment mapsHomeFragment) {
        this.fragment = mapsHomeFragment;
    }

    @Override
    public final boolean onClusterItemClick(ClusterItem clusterItem) {
        // An item of any other ClusterItem type fails this cast with ClassCastException.
        MapsHomeFragment.onInfoWindowItemSelected$lambda$3(this.fragment, (MapClusterItem) clusterItem);
        return true;
    }
}
