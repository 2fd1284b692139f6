/*
 * Binds the live_preview layout, whose root is a constraint layout with two required players and
 * up to three optional preview views. bind resolves only the two players and throws when either is
 * absent. The constructor itself looks up popup_anchor, preview and previewContainer, and leaves
 * each one null when it is not found. The optional fields therefore depend on which views the
 * inflated tree contains, while the two player fields always hold a view.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.player.EenLiveStream;
import com.lornelix.core.component.preview.EenImageLivePreview;
import com.lornelix.core.component.preview.EenSimpleMultipartLivePreview;

public final class LivePreviewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final EenSimpleMultipartLivePreview multipartPlayer;
    
    @NonNull
    public final EenLiveStream player;

    /** The long-press preview's views (the former LivePreviewBinding.2.java); null in the live player's layout. */
    @Nullable
    public final View popupAnchor;

    @Nullable
    public final EenImageLivePreview preview;

    @Nullable
    public final FrameLayout previewContainer;
    
    /**
     * Unlike the other fields, the three optional views are searched here, under the given root.
     * Any caller of this public constructor therefore gets them filled, not only bind.
     */
    public LivePreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull EenSimpleMultipartLivePreview multipartPlayer,
            @NonNull EenLiveStream player) {
        this.rootView = rootView;
        this.multipartPlayer = multipartPlayer;
        this.player = player;
        // Finding no view under one of these three ids just leaves that field null; these ids
        // raise no exception.
        this.popupAnchor = ViewBindings.findChildViewById(rootView, R.id.popup_anchor);
        this.preview = ViewBindings.findChildViewById(rootView, R.id.preview);
        this.previewContainer = ViewBindings.findChildViewById(rootView, R.id.previewContainer);
    }
    
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Returns the same root as getRoot, since both read the one final field.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }
    
    @NonNull
    public static LivePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static LivePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent only for layout params and attaches by hand, so the returned view is
        // this layout's root. parent must be non-null when attaching.
        View root = inflater.inflate(R.layout.live_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static LivePreviewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Only the two players are required. If multipart_player is absent, the block is left
        // before player is looked up, and the message names multipart_player.
        missingId: {
            id = R.id.multipart_player;
            EenSimpleMultipartLivePreview multipartPlayer = ViewBindings.findChildViewById(rootView, id);
            if (multipartPlayer == null) {
                break missingId;
            }
            id = R.id.player;
            EenLiveStream player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout or this cast fails.
            return new LivePreviewBinding((ConstraintLayout) rootView, multipartPlayer, player);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
