/*
 * Gives typed access to the twenty views of the live player layout, whose root is a
 * ConstraintLayout. Callers either use inflate, which inflates the layout and passes the new root
 * to bind, or call bind on an existing root. bind resolves every child before it builds the
 * instance and throws on the first one it cannot find, naming its resource. Three views can be
 * reached under two names each: the public fields, and getters named after the constructor
 * parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenIconButton;
import com.lornelix.core.component.history_browser.EenIOPortsPanel;
import com.lornelix.core.component.talkdown.EenTalkdownView;
import com.lornelix.core.ui.history_browser.components.EenHistoryBrowserToolbar;
import com.lornelix.core.ui.history_browser.components.EenLivePlayer;
import com.lornelix.core.ui.history_browser.components.EenMechanicalZoomController;
import com.lornelix.core.ui.history_browser.components.EenPtzController;
import com.lornelix.core.ui.history_browser.components.LiveStreamActionBar;
import com.otaliastudios.zoom.ZoomLayout;

public final class LivePlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LiveStreamActionBar actionBar;
    @NonNull
    public final LinearLayout bottomActionBar;
    @NonNull
    public final TextView cameraStatus;
    @NonNull
    public final EenIOPortsPanel ioPortsPanel;
    /**
     * The field name differs from the constructor parameter mechanicalZoomControlButton;
     * getMechanicalZoomControlButton returns this same view.
     */
    @NonNull
    public final EenIconButton mechanicalZoomButton;
    @NonNull
    public final EenMechanicalZoomController mechanicalZoomController;
    @NonNull
    public final ListView optionsListView;
    @NonNull
    public final EenLivePlayer player;
    /**
     * Typed as plain View, so bind accepts any view class under this ID without a cast failure.
     */
    @NonNull
    public final View playerPlaceholder;
    /**
     * Receives the constructor argument previewVideoConstraintLayout; unlike three other renamed
     * views, it has no getter under the parameter name.
     */
    @NonNull
    public final ConstraintLayout previewVideoContainer;
    /**
     * This is an EenIconButton, although the parameter it comes from is named ptzConstraintLayout;
     * getPtzConstraintLayout returns it.
     */
    @NonNull
    public final EenIconButton ptzButton;
    @NonNull
    public final EenPtzController ptzController;
    /**
     * Stored from ptzTouchConstraintLayout and also returned by getPtzTouchConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout ptzTouchContainer;
    @NonNull
    public final AppCompatImageView ptzTouchImageView;
    @NonNull
    public final AppCompatImageView ptzTouchView;
    @NonNull
    public final TextView streamTimestamp;
    @NonNull
    public final EenTalkdownView talkdown;
    @NonNull
    public final ConstraintLayout timestampContainer;
    @NonNull
    public final EenHistoryBrowserToolbar toolbar;
    @NonNull
    public final ZoomLayout zoomLayout;

    /**
     * Assigns each argument to one field, with no checks. Several parameters are named differently
     * from their fields, so match by position, counting rootView as first. The sixth goes to
     * mechanicalZoomButton, the eleventh to previewVideoContainer, the twelfth to ptzButton and
     * the fourteenth to ptzTouchContainer. ptzTouchImageView and ptzTouchView share a type and sit
     * side by side, so swapping them still compiles.
     */
    public LivePlayerBinding(@NonNull ConstraintLayout rootView,
            @NonNull LiveStreamActionBar actionBar, @NonNull LinearLayout bottomActionBar,
            @NonNull TextView cameraStatus, @NonNull EenIOPortsPanel ioPortsPanel,
            @NonNull EenIconButton mechanicalZoomControlButton,
            @NonNull EenMechanicalZoomController mechanicalZoomController,
            @NonNull ListView optionsListView, @NonNull EenLivePlayer player,
            @NonNull View playerPlaceholder, @NonNull ConstraintLayout previewVideoConstraintLayout,
            @NonNull EenIconButton ptzConstraintLayout, @NonNull EenPtzController ptzController,
            @NonNull ConstraintLayout ptzTouchConstraintLayout, @NonNull AppCompatImageView ptzTouchImageView,
            @NonNull AppCompatImageView ptzTouchView, @NonNull TextView streamTimestamp,
            @NonNull EenTalkdownView talkdown, @NonNull ConstraintLayout timestampContainer,
            @NonNull EenHistoryBrowserToolbar toolbar, @NonNull ZoomLayout zoomLayout) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.bottomActionBar = bottomActionBar;
        this.cameraStatus = cameraStatus;
        this.ioPortsPanel = ioPortsPanel;
        this.mechanicalZoomButton = mechanicalZoomControlButton;
        this.mechanicalZoomController = mechanicalZoomController;
        this.optionsListView = optionsListView;
        this.player = player;
        this.playerPlaceholder = playerPlaceholder;
        this.previewVideoContainer = previewVideoConstraintLayout;
        this.ptzButton = ptzConstraintLayout;
        this.ptzController = ptzController;
        this.ptzTouchContainer = ptzTouchConstraintLayout;
        this.ptzTouchImageView = ptzTouchImageView;
        this.ptzTouchView = ptzTouchView;
        this.streamTimestamp = streamTimestamp;
        this.talkdown = talkdown;
        this.timestampContainer = timestampContainer;
        this.toolbar = toolbar;
        this.zoomLayout = zoomLayout;
    }

    /** The fragment's names for three of the views. */
    @NonNull
    public EenIconButton getMechanicalZoomControlButton() {
        // Returns mechanicalZoomButton, the same object the field exposes.
        return mechanicalZoomButton;
    }

    /**
     * Alias for ptzButton; both names reach one view, so changes made through either affect the
     * same button.
     */
    @NonNull
    public EenIconButton getPtzConstraintLayout() {
        return ptzButton;
    }

    /**
     * Alias for ptzTouchContainer; both names reach the same view.
     */
    @NonNull
    public ConstraintLayout getPtzTouchConstraintLayout() {
        return ptzTouchContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Same root as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    /**
     * Resolves all twenty children in a fixed nested chain, each lookup guarded by the previous
     * null check, so the search stops at the first absence. id is overwritten before each lookup
     * and left unchanged when one fails, which is how the exception below knows which view was
     * missing. For example, if the first seven are found and player is not, id still holds
     * player's ID.
     */
    @NonNull
    public static LivePlayerBinding bind(@NonNull View view) {
        int id = 2131427445;
        // findChildViewById searches below view and yields null when no view has the ID. Its
        // result is cast to the local's type, so a view of another class under this ID throws
        // ClassCastException rather than the missing-view error.
        LiveStreamActionBar actionBar = ViewBindings.findChildViewById(view, id);
        if (actionBar != null) {
            id = 2131427622;
            LinearLayout bottomActionBar = ViewBindings.findChildViewById(view, id);
            if (bottomActionBar != null) {
                id = 2131427694;
                TextView cameraStatus = ViewBindings.findChildViewById(view, id);
                if (cameraStatus != null) {
                    id = 2131428215;
                    EenIOPortsPanel ioPortsPanel = ViewBindings.findChildViewById(view, id);
                    if (ioPortsPanel != null) {
                        id = 2131428326;
                        EenIconButton mechanicalZoomControlButton = ViewBindings.findChildViewById(view, id);
                        if (mechanicalZoomControlButton != null) {
                            id = 2131428328;
                            EenMechanicalZoomController mechanicalZoomController = ViewBindings.findChildViewById(view, id);
                            if (mechanicalZoomController != null) {
                                id = 2131428507;
                                ListView optionsListView = ViewBindings.findChildViewById(view, id);
                                if (optionsListView != null) {
                                    id = 2131428553;
                                    EenLivePlayer player = ViewBindings.findChildViewById(view, id);
                                    if (player != null) {
                                        id = 2131428556;
                                        // Any View subclass satisfies this lookup, so only absence
                                        // can make it fail.
                                        View playerPlaceholder = ViewBindings.findChildViewById(view, id);
                                        if (playerPlaceholder != null) {
                                            id = 2131428577;
                                            ConstraintLayout previewVideoContainer = ViewBindings.findChildViewById(view, id);
                                            if (previewVideoContainer != null) {
                                                id = 2131428612;
                                                EenIconButton ptzButton = ViewBindings.findChildViewById(view, id);
                                                if (ptzButton != null) {
                                                    id = 2131428618;
                                                    // ptzController is looked up before
                                                    // ptzTouchContainer and the two touch image views,
                                                    // so if several of these are missing, the
                                                    // controller's ID is the one reported.
                                                    EenPtzController ptzController = ViewBindings.findChildViewById(view, id);
                                                    if (ptzController != null) {
                                                        id = 2131428613;
                                                        ConstraintLayout ptzTouchContainer = ViewBindings.findChildViewById(view, id);
                                                        if (ptzTouchContainer != null) {
                                                            id = 2131428614;
                                                            AppCompatImageView ptzTouchImageView = ViewBindings.findChildViewById(view, id);
                                                            if (ptzTouchImageView != null) {
                                                                id = 2131428615;
                                                                AppCompatImageView ptzTouchView = ViewBindings.findChildViewById(view, id);
                                                                if (ptzTouchView != null) {
                                                                    id = 2131428847;
                                                                    TextView streamTimestamp = ViewBindings.findChildViewById(view, id);
                                                                    if (streamTimestamp != null) {
                                                                        id = 2131428898;
                                                                        EenTalkdownView talkdown = ViewBindings.findChildViewById(view, id);
                                                                        if (talkdown != null) {
                                                                            id = 2131428964;
                                                                            ConstraintLayout timestampContainer = ViewBindings.findChildViewById(view, id);
                                                                            if (timestampContainer != null) {
                                                                                id = 2131428985;
                                                                                EenHistoryBrowserToolbar toolbar = ViewBindings.findChildViewById(view, id);
                                                                                if (toolbar != null) {
                                                                                    id = 2131429110;
                                                                                    // Resolved last, so the absence of the ZoomLayout is
                                                                                    // reported only when every other view is present.
                                                                                    ZoomLayout zoomLayout = ViewBindings.findChildViewById(view, id);
                                                                                    if (zoomLayout != null) {
                                                                                        // Arguments follow the constructor's positional
                                                                                        // order; the root must itself be a ConstraintLayout
                                                                                        // for this cast to succeed.
                                                                                        return new LivePlayerBinding((ConstraintLayout) view, actionBar, bottomActionBar, cameraStatus, ioPortsPanel, mechanicalZoomControlButton, mechanicalZoomController, optionsListView, player, playerPlaceholder, previewVideoContainer, ptzButton, ptzController, ptzTouchContainer, ptzTouchImageView, ptzTouchView, streamTimestamp, talkdown, timestampContainer, toolbar, zoomLayout);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup; getResourceName turns the ID left in id into a
        // readable name for the message.
        var name = view.getResources().getResourceName(id);
        // A layout lacking any required view fails here as a NullPointerException, before any
        // field of the binding can be used.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @NonNull
    public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root carries no parent-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the layout root rather than parent;
        // parent still shapes the root's layout params.
        final @NonNull View root = inflater.inflate(2131624082, parent, false);
        if (attachToParent) {
            // Added as parent's last child, keeping the params built during inflation.
            parent.addView(root);
        }
        // Binds after attaching, so a missing view throws while the root is already in parent.
        return bind(root);
    }
}
