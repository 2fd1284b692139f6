/*
 * Exposes the body, card, header and image views of a layout whose root is a LinearLayout. The
 * inflate overloads create the view tree and defer to bind. bind resolves the four ids in the
 * order body, card, header, image and throws a NullPointerException carrying the resource name of
 * the first one that is absent. The card is looked up like any other child, so the other three
 * only need to be somewhere under the root, inside the card or beside it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.R;

public final class InfoCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView header;

  @NonNull
  public final AppCompatImageView image;

  public InfoCardBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull MaterialCardView card, @NonNull TextView header, @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.body = body;
    this.card = card;
    this.header = header;
    this.image = image;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters here, and the layout's own root is what bind receives.
    // Attaching happens in the next step, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(2131624320, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass; a root of another type
      // throws ClassCastException instead of the missing-view error.
      return new InfoCardBinding((LinearLayout) rootView, body, card, header, image);
    }
    // getResourceName turns the numeric id left by the failed lookup into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
