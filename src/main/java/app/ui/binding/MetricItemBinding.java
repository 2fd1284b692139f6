/*
 * Binds a LinearLayout row with two TextView children, metricTimestamp and metricValue. inflate
 * creates the row and hands it to bind. bind requires both children and throws a
 * NullPointerException naming the first one that is absent, so a returned binding always holds two
 * non-null TextViews.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

public final class MetricItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView metricTimestamp;

  @NonNull
  public final TextView metricValue;

  public MetricItemBinding(@NonNull LinearLayout rootView, @NonNull TextView metricTimestamp,
      @NonNull TextView metricValue) {
    this.rootView = rootView;
    this.metricTimestamp = metricTimestamp;
    this.metricValue = metricValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MetricItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MetricItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Passing true here would make inflate return the parent
    // and break the cast in bind, so attaching is done with addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(2131623982, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MetricItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is checked first, so if both TextViews are missing, the error names metricTimestamp.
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

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new MetricItemBinding((LinearLayout) rootView, metricTimestamp, metricValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
