/*
 * Holds direct references to the views of the player_debug layout, so callers use typed fields
 * instead of repeated id lookups. A binding comes from inflate, which inflates the layout and
 * hands the new root to bind, or from calling bind on a tree that is already inflated. bind must
 * find all six required child views before it builds the object; if any is absent it throws, and
 * no binding exists. getRoot and getRootLayout both return the same root FrameLayout.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.AnimatedImageView;

public final class PlayerDebugBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayoutCompat debugModeInfoBox;

    @NonNull
    public final TextView error;

    @NonNull
    public final TextView framesDrops;

    @NonNull
    public final PlayerView mediaPlayer;

    @NonNull
    public final AnimatedImageView progressBar;

    @NonNull
    public final TextView resolution;

    public PlayerDebugBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayoutCompat debugModeInfoBox, @NonNull TextView error,
            @NonNull TextView framesDrops, @NonNull PlayerView mediaPlayer,
            @NonNull AnimatedImageView progressBar, @NonNull TextView resolution) {
        this.rootView = rootView;
        this.debugModeInfoBox = debugModeInfoBox;
        this.error = error;
        this.framesDrops = framesDrops;
        this.mediaPlayer = mediaPlayer;
        this.progressBar = progressBar;
        this.resolution = resolution;
    }

    /**
     * Returns the same object as getRoot, typed as FrameLayout so callers can use it without a
     * cast.
     */
    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's own
        // layout_ attributes from XML take effect only once the view is added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false lets the inflater build layout params of the
        // parent's type. The view is attached by hand below, so bind always receives the layout
        // root rather than parent.
        View root = inflater.inflate(R.layout.player_debug, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerDebugBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its id.
        int id;
        // Every break skips the return and lands on the throw below, and id still holds the id
        // that was tried last.
        missingId: {
            id = R.id.debug_mode_info_box;
            // findChildViewById is generic, so a view that has this id but a different class fails
            // with ClassCastException at this assignment rather than being reported as missing.
            LinearLayoutCompat debugModeInfoBox = ViewBindings.findChildViewById(rootView, id);
            if (debugModeInfoBox == null) {
                break missingId;
            }

            // The order of the checks decides which id is reported when several are absent. If
            // both error and resolution are missing, error is named because it is tried first.
            id = R.id.error;
            TextView error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.frames_drops;
            TextView framesDrops = ViewBindings.findChildViewById(rootView, id);
            if (framesDrops == null) {
                break missingId;
            }

            id = R.id.media_player;
            PlayerView mediaPlayer = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            AnimatedImageView progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.resolution;
            TextView resolution = ViewBindings.findChildViewById(rootView, id);
            if (resolution == null) {
                break missingId;
            }

            // The root is cast only after all six lookups succeed, so a root that is not a
            // FrameLayout fails here with ClassCastException even when every child was found.
            return new PlayerDebugBinding((FrameLayout) rootView, debugModeInfoBox, error,
                    framesDrops, mediaPlayer, progressBar, resolution);
        }
        // getResourceName gives the package:type/entry form, so a missing error view produces a
        // message that ends in :id/error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
