/*
 * Binds a layout whose root is itself an EenTextRow, with no children looked up. bind casts the
 * root and stores it in both rootView and root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornelix.core.component.row.EenTextRow;

/**
 * The TextRowBinding class is responsible for binding the text row layout of a view.
 */
public final class TextRowBinding implements ViewBinding {

  @NonNull
  public final EenTextRow rootView;

  @NonNull
  public final EenTextRow root;

  public TextRowBinding(@NonNull EenTextRow rootView, @NonNull EenTextRow root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public EenTextRow getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view the EenTextRow itself, which the cast in bind
    // relies on.
    View root = inflater.inflate(2131624290, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException naming rootView. A root that is not an
    // EenTextRow fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    EenTextRow root = (EenTextRow) rootView;
    return new TextRowBinding(root, root);
  }
}
