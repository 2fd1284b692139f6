/* Stand-in for appolica interactive-info-window (not served by the registry) InfoWindowManager: shows one
 * InfoWindow at a time by putting its fragment into the map fragment's window container, and tells the
 * listener when a window shows and hides.
 */
package com.appolica.interactiveinfowindow;

import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.GoogleMap;

public class InfoWindowManager {
    public interface WindowShowListener {
        void onWindowShowStarted(InfoWindow infoWindow);
        void onWindowShown(InfoWindow infoWindow);
        void onWindowHideStarted(InfoWindow infoWindow);
        void onWindowHidden(InfoWindow infoWindow);
    }

    private final FragmentManager fragmentManager;
    private final int containerId;
    private GoogleMap map;
    private InfoWindow current;
    private WindowShowListener listener;
    private boolean hideOnFling;

    public InfoWindowManager(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void onMapReady(GoogleMap map) { this.map = map; }
    public GoogleMap getMap() { return map; }
    public void setHideOnFling(boolean hide) { hideOnFling = hide; }
    public void setWindowShowListener(WindowShowListener l) { listener = l; }

    /** The window on screen, or null. */
    public InfoWindow getCurrentWindow() { return current; }

    /** Shows the window, or hides it when it is the one on screen. */
    public void toggle(InfoWindow window, boolean animated) {
        if (window == current) hide(window, animated);
        else show(window, animated);
    }

    public void show(InfoWindow window, boolean animated) {
        if (current != null) hide(current, animated);
        if (listener != null) listener.onWindowShowStarted(window);
        fragmentManager.beginTransaction().replace(containerId, window.getWindowFragment()).commitNowAllowingStateLoss();
        current = window;
        if (listener != null) listener.onWindowShown(window);
    }

    public void hide(InfoWindow window) { hide(window, true); }

    public void hide(InfoWindow window, boolean animated) {
        if (window != current) return;
        if (listener != null) listener.onWindowHideStarted(window);
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction().remove(window.getWindowFragment()).commitNowAllowingStateLoss();
        }
        current = null;
        if (listener != null) listener.onWindowHidden(window);
    }
}
