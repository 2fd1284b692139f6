/*
 * Binds the counter_text_field layout: a MaterialCardView root that holds a TextView counter and
 * an EditText, both found by id. inflate creates the tree and delegates to bind. bind resolves
 * both children and fails fast if either is absent, so any binding it returns has every field set.
 */
package app.ui.binding;

import com.lornelix.core.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CounterTextFieldBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView counter;

  @NonNull
  public final EditText textField;

  public CounterTextFieldBinding(@NonNull MaterialCardView rootView, @NonNull TextView counter,
      @NonNull EditText textField) {
    this.rootView = rootView;
    this.counter = counter;
    this.textField = textField;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CounterTextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CounterTextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only to get layout params, not attached; addView attaches it
    // afterwards when asked.
    View root = inflater.inflate(R.layout.counter_text_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CounterTextFieldBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still names the view that was
      // not found. For example, if counter resolves but textField does not, the exception names
      // textField.
      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.textField;
      EditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // MaterialCardView.
      return new CounterTextFieldBinding((MaterialCardView) rootView, counter, textField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
