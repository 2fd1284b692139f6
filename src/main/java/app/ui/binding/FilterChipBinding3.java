package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.chip.EenFilterChip;

/**
 * Provides access to the root view of the FilterChip component.
 *
 * This class implements the View Binding interface, making it easier to reference views defined in the
 * corresponding layout file.
 */
public final class FilterChipBinding3 implements ViewBinding {

  @NonNull
  public final EenFilterChip rootView;

  public FilterChipBinding3(@NonNull EenFilterChip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EenFilterChip getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterChipBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterChipBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attached afterwards only when attachToParent is true.
    View root = inflater.inflate(2131624162, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterChipBinding3 bind(@NonNull View rootView) {
    // There are no children to look up, so the only checks are null and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout root is not an EenFilterChip.
    return new FilterChipBinding3((EenFilterChip) rootView);
  }
}
