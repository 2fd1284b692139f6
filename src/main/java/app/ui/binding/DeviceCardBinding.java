/*
 * Holds typed references to the views of one device card layout so callers can reach them without
 * repeated lookups. A binding comes either from inflate, which inflates the layout and then hands
 * the new root to bind, or from calling bind on a view that already holds that layout. bind
 * resolves the fourteen children in a fixed order. It either returns a binding whose every field
 * refers to a found view, or throws naming the first view it could not find. The root view itself
 * must be a ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenDeviceAnalyticsView;
import com.lornelix.core.component.preview.EenPreviewView;
import com.lornelix.core.component.snackbar.StreamErrorSnackbar;

/**
 * Implements ViewBinding, whose getRoot contract lets code typed against ViewBinding reach the
 * root without knowing this class.
 */
public final class DeviceCardBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot and getRootLayout both return
     * this same object.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EenDeviceAnalyticsView analyticsView;
    /**
     * Exposed as moreButton, although the constructor parameter and the local in bind call it
     * btnMore; all three names refer to the same view.
     */
    @NonNull
    public final AppCompatImageView moreButton;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final TextView deviceId;
    @NonNull
    public final EenPreviewView devicePreview;
    @NonNull
    public final FrameLayout devicePrivateOverlay;
    @NonNull
    public final TextView devicePrivateText;
    @NonNull
    public final FrameLayout deviceStatusHolder;
    @NonNull
    public final TextView deviceStatusText;
    @NonNull
    public final AppCompatImageView greenDot;
    @NonNull
    public final CardView previewCard;
    @NonNull
    public final TextView previewName;
    @NonNull
    public final StreamErrorSnackbar streamErrorView;
    @NonNull
    public final TextView timestamp;

    /**
     * Stores each view as given, with no checks; bind is the path that guarantees every argument
     * was actually found. Arguments are matched by position, and several of them share a type,
     * such as the TextViews and the two AppCompatImageViews. A call that swaps two of these still
     * compiles but binds them to the wrong fields.
     */
    public DeviceCardBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenDeviceAnalyticsView analyticsView, @NonNull AppCompatImageView btnMore,
            @NonNull ConstraintLayout content, @NonNull TextView deviceId,
            @NonNull EenPreviewView devicePreview, @NonNull FrameLayout devicePrivateOverlay,
            @NonNull TextView devicePrivateText, @NonNull FrameLayout deviceStatusHolder,
            @NonNull TextView deviceStatusText, @NonNull AppCompatImageView greenDot,
            @NonNull CardView previewCard, @NonNull TextView previewName,
            @NonNull StreamErrorSnackbar streamErrorView, @NonNull TextView timestamp) {
        this.rootView = rootView;
        this.analyticsView = analyticsView;
        this.moreButton = btnMore;
        this.content = content;
        this.deviceId = deviceId;
        this.devicePreview = devicePreview;
        this.devicePrivateOverlay = devicePrivateOverlay;
        this.devicePrivateText = devicePrivateText;
        this.deviceStatusHolder = deviceStatusHolder;
        this.deviceStatusText = deviceStatusText;
        this.greenDot = greenDot;
        this.previewCard = previewCard;
        this.previewName = previewName;
        this.streamErrorView = streamErrorView;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same object as getRoot, typed as ConstraintLayout so callers can use layout-specific methods
     * without casting.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Looks up the fourteen child views one by one, each nested inside the previous null check, so
     * the first missing one stops the search. Each lookup overwrites id, so id still holds the ID
     * of the failed lookup when control falls out of the nesting. For example, if analyticsView is
     * found but the more button is absent, id holds the second ID and the exception names that
     * resource.
     */
    @NonNull
    public static DeviceCardBinding bind(@NonNull View view) {
        int id = 2131427555;
        // findChildViewById searches beneath view and returns null when nothing carries the ID.
        // Its result is cast to the declared type, so a view of another class under this ID throws
        // ClassCastException instead of the missing-view exception.
        EenDeviceAnalyticsView analyticsView = ViewBindings.findChildViewById(view, id);
        if (analyticsView != null) {
            id = 2131427656;
            AppCompatImageView btnMore = ViewBindings.findChildViewById(view, id);
            if (btnMore != null) {
                id = 2131427776;
                ConstraintLayout content = ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = 2131427855;
                    TextView deviceId = ViewBindings.findChildViewById(view, id);
                    if (deviceId != null) {
                        id = 2131427858;
                        EenPreviewView devicePreview = ViewBindings.findChildViewById(view, id);
                        if (devicePreview != null) {
                            id = 2131427861;
                            FrameLayout devicePrivateOverlay = ViewBindings.findChildViewById(view, id);
                            if (devicePrivateOverlay != null) {
                                id = 2131427862;
                                TextView devicePrivateText = ViewBindings.findChildViewById(view, id);
                                if (devicePrivateText != null) {
                                    id = 2131427866;
                                    FrameLayout deviceStatusHolder = ViewBindings.findChildViewById(view, id);
                                    if (deviceStatusHolder != null) {
                                        id = 2131427867;
                                        TextView deviceStatusText = ViewBindings.findChildViewById(view, id);
                                        if (deviceStatusText != null) {
                                            id = 2131428126;
                                            AppCompatImageView greenDot = ViewBindings.findChildViewById(view, id);
                                            if (greenDot != null) {
                                                id = 2131428579;
                                                CardView previewCard = ViewBindings.findChildViewById(view, id);
                                                if (previewCard != null) {
                                                    id = 2131428584;
                                                    TextView previewName = ViewBindings.findChildViewById(view, id);
                                                    if (previewName != null) {
                                                        id = 2131428846;
                                                        StreamErrorSnackbar streamErrorView = ViewBindings.findChildViewById(view, id);
                                                        if (streamErrorView != null) {
                                                            id = 2131428963;
                                                            TextView timestamp = ViewBindings.findChildViewById(view, id);
                                                            if (timestamp != null) {
                                                                // Reached only when all fourteen lookups succeed;
                                                                // the cast of view requires the root itself to be a
                                                                // ConstraintLayout.
                                                                return new DeviceCardBinding((ConstraintLayout) view, analyticsView, btnMore, content, deviceId, devicePreview, devicePrivateOverlay, devicePrivateText, deviceStatusHolder, deviceStatusText, greenDot, previewCard, previewName, streamErrorView, timestamp);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a failed lookup reaches this point; getResourceName turns the numeric ID left in id
        // into its resource name for the message.
        var name = view.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException at bind time, before any field of a
        // half-built binding could be used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the root gets no parent-specific layout
        // params until it is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is always false here. Passing parent still lets the inflater build layout
        // params suited to that parent. Attaching is done separately below so that inflate returns
        // the layout root, which bind needs, rather than parent.
        final @NonNull View root = inflater.inflate(2131624323, parent, false);
        if (attachToParent) {
            // Adds the root as parent's last child; addView keeps the layout params already set
            // during inflation.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }
}
