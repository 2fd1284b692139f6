/*
 * Binds the magnifier search layout, whose root is a MaterialCardView holding an edit text, a hint
 * text and an icon. bind resolves these three ids in order and returns an instance, or throws
 * naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;
import com.google.android.material.card.MaterialCardView;

public final class MagnifierSearchBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView magniferIcon;

  public MagnifierSearchBinding(@NonNull MaterialCardView rootView, @NonNull EditText editText,
      @NonNull TextView hint, @NonNull ImageView magniferIcon) {
    this.rootLayout = rootView;
    this.editText = editText;
    this.hint = hint;
    this.magniferIcon = magniferIcon;
  }

  @NonNull
  public MaterialCardView getRootLayout() {
    // Typed root accessor; getRoot hands back this same card as a View.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static MagnifierSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card is inflated detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnifierSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card itself; when attachToParent is set, addView
    // attaches it to the parent afterward.
    View root = inflater.inflate(R.layout.magnifier_search_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnifierSearchBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup returns null the break exits here with id still on that lookup, feeding its
    // resource name into the exception.
    missingId: {
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.magnifer_icon;
      ImageView magniferIcon = ViewBindings.findChildViewById(rootView, id);
      if (magniferIcon == null) {
        break missingId;
      }

      // Succeeds only if the inflated root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new MagnifierSearchBinding((MaterialCardView) rootView, editText, hint, magniferIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
