/*
 * Binds the info_row layout to nine typed fields covering icons, header and sub-header texts, a
 * header container and a value text. An inflate overload builds the view tree and passes its root
 * to bind, which looks up seven children by id in a fixed order and then calls the constructor.
 * The root ConstraintLayout is stored twice, as root and as textRow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

/**
 * ViewBinding class of the info_row layout file.
 */
public final class InfoRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final TextView header;

    @NonNull
    public final LinearLayout headerContainer;

    @NonNull
    public final AppCompatImageView headerIcon;

    @NonNull
    public final AppCompatImageView statusIcon;

    @NonNull
    public final TextView subHeader;

    /**
     * The root view itself; root and textRow are the same object when built through bind.
     */
    @NonNull
    public final ConstraintLayout textRow;

    @NonNull
    public final TextView value;

    /**
     * Takes the views as given with no null checks; bind supplies them only after each lookup has
     * succeeded.
     */
    public InfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView endIcon,
            @NonNull TextView header, @NonNull LinearLayout headerContainer,
            @NonNull AppCompatImageView headerIcon, @NonNull AppCompatImageView statusIcon,
            @NonNull TextView subHeader, @NonNull ConstraintLayout textRow,
            @NonNull TextView value) {
        this.root = rootView;
        this.endIcon = endIcon;
        this.header = header;
        this.headerContainer = headerContainer;
        this.headerIcon = headerIcon;
        this.statusIcon = statusIcon;
        this.subHeader = subHeader;
        this.textRow = textRow;
        this.value = value;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached row; the caller adds getRoot to a parent when ready.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the row gets matching layout params; the later addView is the
        // sole attach step, so attachToParent true with a null parent fails.
        View root = inflater.inflate(R.layout.info_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoRowBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Lookups follow the order below, so if end_icon and value are both missing the
            // exception names end_icon.
            id = R.id.end_icon;
            AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
            if (endIcon == null) {
                break missingId;
            }

            id = R.id.header;
            TextView header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.header_container;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
            if (headerContainer == null) {
                break missingId;
            }

            id = R.id.header_icon;
            AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
            if (headerIcon == null) {
                break missingId;
            }

            id = R.id.status_icon;
            AppCompatImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.sub_header;
            TextView subHeader = ViewBindings.findChildViewById(rootView, id);
            if (subHeader == null) {
                break missingId;
            }

            // Cast midway through the lookups: it throws ClassCastException if the root is not a
            // ConstraintLayout, even when value would also be missing.
            ConstraintLayout textRow = (ConstraintLayout) rootView;

            id = R.id.value;
            TextView value = ViewBindings.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new InfoRowBinding(textRow, endIcon, header, headerContainer,
                    headerIcon, statusIcon, subHeader, textRow, value);
        }
        // id holds whichever lookup failed, e.g. R.id.value, giving package:id/value in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
