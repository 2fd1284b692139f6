/* Stand-in for Google Maps SDK (play-services-maps) MapView: a plain view holding one GoogleMap of its size;
 * the lifecycle calls are kept, and getMapAsync answers once the view is created (at once after that).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private GoogleMap map;
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private boolean resumed;

    public MapView(Context context) { this(context, null); }

    public MapView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void onCreate(Bundle savedInstanceState) {
        if (map == null) {
            android.util.DisplayMetrics dm = getResources().getDisplayMetrics();
            map = new GoogleMap(dm.widthPixels, dm.heightPixels);
        }
        for (OnMapReadyCallback c : new ArrayList<>(waiting)) c.onMapReady(map);
        waiting.clear();
    }

    public void onStart() {}
    public void onResume() { resumed = true; }
    public void onPause() { resumed = false; }
    public void onStop() {}
    public void onDestroy() { waiting.clear(); }
    public void onLowMemory() {}
    public void onSaveInstanceState(Bundle out) {}

    public boolean isResumed() { return resumed; }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (map != null) callback.onMapReady(map);
        else waiting.add(callback);
    }
}
