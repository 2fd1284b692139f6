/*
 * Binds the rounded edit-with-error layout, keeping its ConstraintLayout root, an inner
 * ConstraintLayout, a LinearLayout container, three error text views and a Guideline. bind
 * resolves six ids in a fixed order and only builds the instance once every one is found; the
 * first id that resolves to nothing is named in the thrown exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

public final class RoundedEditErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final LinearLayout containerRoundedEdit;

  @NonNull
  public final TextView firstError;

  /**
   * A Guideline is itself a View, so it is found by id like the others.
   */
  @NonNull
  public final Guideline guidelineUnderline;

  @NonNull
  public final TextView secondError;

  @NonNull
  public final TextView textError;

  public RoundedEditErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout containerRoundedEdit,
      @NonNull TextView firstError, @NonNull Guideline guidelineUnderline,
      @NonNull TextView secondError, @NonNull TextView textError) {
    this.rootLayout = rootView;
    this.constraintLayout2 = constraintLayout2;
    this.containerRoundedEdit = containerRoundedEdit;
    this.firstError = firstError;
    this.guidelineUnderline = guidelineUnderline;
    this.secondError = secondError;
    this.textError = textError;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the root as ConstraintLayout; it is the same object getRoot returns.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static RoundedEditErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedEditErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, which makes it return the layout root that bind needs; a
    // passed parent still shapes layout params and addView attaches on request.
    View root = inflater.inflate(R.layout.rouned_edit_with_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedEditErrorBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks to the throw with id left on that lookup, so the reported id is the
    // first missing one in this order.
    missingId: {
      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.containerRoundedEdit;
      LinearLayout containerRoundedEdit = ViewBindings.findChildViewById(rootView, id);
      if (containerRoundedEdit == null) {
        break missingId;
      }

      id = R.id.firstError;
      TextView firstError = ViewBindings.findChildViewById(rootView, id);
      if (firstError == null) {
        break missingId;
      }

      id = R.id.guidelineUnderline;
      // The typed assignment casts the found view, so a view of another type under this id throws
      // ClassCastException rather than breaking out.
      Guideline guidelineUnderline = ViewBindings.findChildViewById(rootView, id);
      if (guidelineUnderline == null) {
        break missingId;
      }

      id = R.id.secondError;
      TextView secondError = ViewBindings.findChildViewById(rootView, id);
      if (secondError == null) {
        break missingId;
      }

      id = R.id.textError;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      // Requires the outer root to be a ConstraintLayout as well.
      return new RoundedEditErrorBinding((ConstraintLayout) rootView, constraintLayout2,
          containerRoundedEdit, firstError, guidelineUnderline, secondError, textError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
