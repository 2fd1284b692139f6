/*
 * Wraps a layout whose root is itself an EenSimpleTextRow, exposing it as both rootView and
 * textRow. inflate builds and optionally attaches the view; bind does no child lookups, only a
 * null check and a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenSimpleTextRow;

public final class SimpleTextRowBinding implements ViewBinding {
  @NonNull
  public final EenSimpleTextRow rootView;

  @NonNull
  public final EenSimpleTextRow textRow;

  public SimpleTextRowBinding(@NonNull EenSimpleTextRow rootView,
      @NonNull EenSimpleTextRow textRow) {
    this.rootView = rootView;
    this.textRow = textRow;
  }

  @Override
  @NonNull
  public EenSimpleTextRow getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; with attachToParent true, parent must be non-null for the addView below.
    View root = inflater.inflate(2131624164, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextRowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

    // Both fields refer to the same object; a root of another class fails the cast with
    // ClassCastException.
    return new SimpleTextRowBinding((EenSimpleTextRow) rootView, (EenSimpleTextRow) rootView);
  }
}
