/*
 * Gives typed access to a layout whose root is a MaterialCardView containing an AppCompatImageView
 * and a TextView. Both inflate overloads end in bind, which looks the two up in order and
 * constructs the binding, or throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class SelectCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView selectImage;

  @NonNull
  public final TextView valueText;

  /**
   * The selectImg and value parameters are stored in selectImage and valueText.
   */
  public SelectCardBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView selectImg, @NonNull TextView value) {
    this.rootView = rootView;
    this.selectImage = selectImg;
    this.valueText = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflation rather than by the inflater.
    View root = inflater.inflate(2131624163, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = 2131428757;
      AppCompatImageView selectImage = ViewBindings.findChildViewById(rootView, id);
      if (selectImage == null) {
        break missingId;
      }

      // This ID number matches the EditText's in EditableFieldBinding; here the view found must be
      // a TextView, or the implicit cast on assignment fails.
      id = 2131429041;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a MaterialCardView.
      return new SelectCardBinding((MaterialCardView) rootView, selectImage, valueText);
    }
    // Example: with selectImage found but valueText absent, id is 2131429041 here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
