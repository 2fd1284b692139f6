/* Stand-in for android-maps-utils clustering (com.google.maps.android.clustering) ClusterItem. */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
    String getTitle();
    String getSnippet();
    default Float getZIndex() { return null; }
}
