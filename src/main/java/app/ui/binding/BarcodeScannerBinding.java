/*
 * Turns the barcode_scanner layout into typed view fields. An inflate overload builds the view
 * tree and passes its root to bind, which looks up each required child by id and hands the views
 * to the constructor. The FrameLayout root fills both root and content, so through bind those two
 * fields hold one object. The fields never change after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.component.EenToolbar;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * ViewBinding class of the barcode_scanner layout file.
 */
public final class BarcodeScannerBinding implements ViewBinding {
    /**
     * Same view as content when built by bind; getRoot and getRootLayout both return it.
     */
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final TextView textManually;

    @NonNull
    public final EenToolbar toolbar;

    @NonNull
    public final DecoratedBarcodeView zxingBarcodeScanner;

    public BarcodeScannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout content,
            @NonNull TextView textManually, @NonNull EenToolbar toolbar,
            @NonNull DecoratedBarcodeView zxingBarcodeScanner) {
        this.root = rootView;
        this.content = content;
        this.textManually = textManually;
        this.toolbar = toolbar;
        this.zxingBarcodeScanner = zxingBarcodeScanner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BarcodeScannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets it supply layout params while attaching happens by hand below;
        // parent must be non-null whenever attachToParent is true, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.barcode_scanner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeScannerBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Throws ClassCastException before any lookup if the layout root is not a FrameLayout.
            FrameLayout content = (FrameLayout) rootView;

            id = R.id.text_manually;
            // Null when no view under rootView has this id, which breaks out of the block to the
            // throw.
            TextView textManually = ViewBindings.findChildViewById(rootView, id);
            if (textManually == null) {
                break missingId;
            }

            id = R.id.toolbar;
            EenToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.zxing_barcode_scanner;
            DecoratedBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
            if (zxingBarcodeScanner == null) {
                break missingId;
            }

            return new BarcodeScannerBinding(content, content, textManually, toolbar,
                    zxingBarcodeScanner);
        }
        // id still holds the failed lookup, so a missing toolbar yields a message ending in its
        // resource name, in the form package:id/toolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
