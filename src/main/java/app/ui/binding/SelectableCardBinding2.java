/*
 * Binds the selectable_card layout, whose root is a MaterialCardView containing an image and a
 * text value. inflate creates the card and passes it to bind. bind needs both children and throws
 * for the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lornelix.core.R;

import com.google.android.material.card.MaterialCardView;

public final class SelectableCardBinding2 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The field is named selectImg, but bind looks it up by R.id.select_image; renaming one side
   * does not change the other.
   */
  @NonNull
  public final ImageView selectImg;

  @NonNull
  public final TextView value;

  public SelectableCardBinding2(@NonNull MaterialCardView rootView,
      @NonNull ImageView selectImg, @NonNull TextView value) {
    this.rootView = rootView;
    this.selectImg = selectImg;
    this.value = value;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableCardBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableCardBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself; the parent, if given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.selectable_card, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectableCardBinding2 bind(@NonNull View rootView) {
    // id holds the first required view id that could not be found.
    int id;
    // select_image is searched before value, so if both are missing, id is R.id.select_image at
    // the break.
    missingId: {
      id = R.id.select_image;
      ImageView selectImg = ViewBindings.findChildViewById(rootView, id);
      if (selectImg == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView throws ClassCastException here after both children
      // are found.
      return new SelectableCardBinding2((MaterialCardView) rootView, selectImg, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
