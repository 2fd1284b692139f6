/*
 * Wraps the view_filter layout, whose root is itself the chip, so bind does no child lookups and
 * only casts the root; inflate creates the tree and delegates to bind.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.chip.EenFilterChip;

public final class FilterChipBinding2 implements ViewBinding {
  @NonNull
  public final EenFilterChip rootView;

  public FilterChipBinding2(@NonNull EenFilterChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenFilterChip getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChipBinding2 bind(@NonNull View rootView) {
    // This explicit check makes a null root fail with the message "rootView" before the cast is
    // reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ids are checked here; a root of any other type fails with ClassCastException rather than
    // a missing-view error.
    return new FilterChipBinding2((EenFilterChip) rootView);
  }

  @NonNull
  public static FilterChipBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChipBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
