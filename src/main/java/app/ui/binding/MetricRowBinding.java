/*
 * Binds the metric_row layout, a LinearLayout root with a timestamp text and a value text, to
 * typed fields. Inflating creates the views and passes the root to bind, which resolves both texts
 * by id and builds the binding, or throws naming the first missing id.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding class of the metric_row layout file.
 */
public final class MetricRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView metricTimestamp;

    @NonNull
    public final TextView metricValue;

    public MetricRowBinding(@NonNull LinearLayout rootView, @NonNull TextView metricTimestamp,
            @NonNull TextView metricValue) {
        this.root = rootView;
        this.metricTimestamp = metricTimestamp;
        this.metricValue = metricValue;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return root;
    }

    @NonNull
    public static MetricRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MetricRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so a null parent is allowed only when
        // attachToParent is false.
        View root = inflater.inflate(R.layout.metric_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MetricRowBinding bind(@NonNull View rootView) {
        // Each id is set before its lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // Checked before metricValue, so this id is the one reported when both are missing.
            id = R.id.metricTimestamp;
            TextView metricTimestamp = ViewBindings.findChildViewById(rootView, id);
            if (metricTimestamp == null) {
                break missingId;
            }

            id = R.id.metricValue;
            TextView metricValue = ViewBindings.findChildViewById(rootView, id);
            if (metricValue == null) {
                break missingId;
            }

            // The LinearLayout cast runs last and throws ClassCastException if the layout root is
            // another type.
            return new MetricRowBinding((LinearLayout) rootView, metricTimestamp, metricValue);
        }
        // A missing metricValue, for instance, gives a message ending in package:id/metricValue.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
