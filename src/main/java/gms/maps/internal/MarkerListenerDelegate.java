/*
 * Declares a listener, extending ListenerBase, that is given a StreetViewLinkInfo when a link is
 * clicked.
 */
package gms.maps.internal;

import dynamic.ListenerBase;
import streetview.StreetViewLinkInfo;

public interface MarkerListenerDelegate extends ListenerBase {
  void onLinkClicked(@annotation.NonNull StreetViewLinkInfo streetViewLinkInfo);
}
