package player;

import com.lornelix.player_sdk.model.DataViewport;
import com.lornelix.player_sdk.model.Mount;
import com.lornelix.player_sdk.model.Vector3;

import kotlin.Pair;

public interface PtzControls {

    /**
     * Viewport and mount arguments must not be null.
     */
    void setDataViewport(@wl.k_2 DataViewport dataViewport);

    void setMount(@wl.k_2 Mount mount);

    /**
     * The index selects which view or stream the position applies to.
     */
    void setPosition(int index, @wl.k_2 Vector3 vector3);

    void setVptzEnabled(boolean enabled);

    void setZoom(int index, float zoom);

    /**
     * Pan and tilt are given as a Float pair and are interpreted against the given mount.
     */
    void moveToPanTilt(int index, @wl.k_2 Pair<Float, Float> panTilt, @wl.k_2 Mount mount);

    /**
     * Visibility is nullable, so null is a valid state distinct from false.
     */
    @wl.l_2
    Boolean getGLSurfaceVisible();

    boolean getVptzEnabled();

    void setGLSurfaceVisible(@wl.l_2 Boolean visible);
}
