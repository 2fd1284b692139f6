/*
 * Gives typed access to the user_row_details layout, a ConstraintLayout root with eight required
 * child views: text views, nested LinearLayout containers and an end icon. inflate builds the view
 * from R.layout.user_row_details and passes the root to bind. bind looks up each child in a fixed
 * order, then either returns a binding holding all of them or throws an exception naming the first
 * id it could not find. The binding keeps only these references and adds no behavior of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lornelix.core.R;

public final class UserDetailsBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final TextView header;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView subLoginStatus;

  @NonNull
  public final LinearLayout userDetailsContainer;

  @NonNull
  public final TextView value;

  public UserDetailsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView endIcon, @NonNull TextView header,
      @NonNull LinearLayout headerContainer, @NonNull LinearLayout subContainer,
      @NonNull TextView subHeader, @NonNull TextView subLoginStatus,
      @NonNull LinearLayout userDetailsContainer, @NonNull TextView value) {
    this.rootView = rootView;
    this.endIcon = endIcon;
    this.header = header;
    this.headerContainer = headerContainer;
    this.subContainer = subContainer;
    this.subHeader = subHeader;
    this.subLoginStatus = subLoginStatus;
    this.userDetailsContainer = userDetailsContainer;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means bind receives the inflated root in both
    // cases. A non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.user_row_details, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and that case needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding2 bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.endIcon;
      // endIcon is typed AppCompatImageView. A view with this id but of another class throws
      // ClassCastException at the assignment instead of the missing-id exception.
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.subContainer;
      LinearLayout subContainer = ViewBindings.findChildViewById(rootView, id);
      if (subContainer == null) {
        break missingId;
      }

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      // This is the sixth of eight lookups. Reaching it means the first five views exist, so a
      // message naming subLoginStatus shows exactly where the search stopped.
      id = R.id.subLoginStatus;
      TextView subLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (subLoginStatus == null) {
        break missingId;
      }

      id = R.id.userDetailsContainer;
      LinearLayout userDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (userDetailsContainer == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The root cast is separate from the child lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even when all eight children were found.
      return new UserDetailsBinding2((ConstraintLayout) rootView, endIcon, header, headerContainer,
          subContainer, subHeader, subLoginStatus, userDetailsContainer, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
