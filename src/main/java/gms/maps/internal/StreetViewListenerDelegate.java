/*
 * Declares a listener, extending ListenerBase, that is given the new StreetViewPanoramaInfo when
 * the panorama changes.
 */
package gms.maps.internal;

import dynamic.ListenerBase;
import streetview.StreetViewPanoramaInfo;

public interface StreetViewListenerDelegate extends ListenerBase {
  void onPanoramaChanged(@annotation.NonNull StreetViewPanoramaInfo streetViewPanoramaInfo);
}
