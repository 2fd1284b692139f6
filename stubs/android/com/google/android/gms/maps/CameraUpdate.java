/* Stand-in for Google Maps SDK (play-services-maps) CameraUpdate: a move of the camera, applied to the position it is given. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public interface CameraUpdate {
    CameraPosition apply(CameraPosition from, int width, int height);
}
